// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback, which no registry serves here (no ad is ever shown, so nothing calls it).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
