package com.melrofen.digicard;

import android.util.Log;

/**
 * InterstitialCallback: Clears the interstitial ad reference once the ad was shown, dismissed or failed to show
 * <p/>
 * BASE CLASS: g6.o_2
 */
public final class InterstitialCallback extends g6.o_2 {
    public final ScannerActivity.InterstitialHolder holder;

    public InterstitialCallback(ScannerActivity.InterstitialHolder ih) {
        super();
        holder = ih;
    }

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        // All three outcomes drop the reference, so interstitialAd is null after any of these
        // callbacks.
        holder.activity.interstitialAd = null;
    }

    @Override
    public void b() {
        Log.d("TAG", "The ad failed to show.");
        holder.activity.interstitialAd = null;
    }

    @Override
    public void c() {
        holder.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
