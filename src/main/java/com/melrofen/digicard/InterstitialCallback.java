package com.melrofen.digicard;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * InterstitialCallback: Clears the interstitial ad reference once the ad was shown, dismissed or failed to show
 * <p/>
 * BASE CLASS: FullScreenContentCallback
 */
public final class InterstitialCallback extends FullScreenContentCallback {
    public final ScannerActivity.InterstitialHolder holder;

    public InterstitialCallback(ScannerActivity.InterstitialHolder ih) {
        super();
        holder = ih;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // All three outcomes drop the reference, so interstitialAd is null after any of these
        // callbacks.
        holder.activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        holder.activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        holder.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
