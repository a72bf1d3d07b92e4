// Stand-in for the Google Mobile Ads SDK's MobileAds, which no registry serves here: nothing to start, as no ad service can be had.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
