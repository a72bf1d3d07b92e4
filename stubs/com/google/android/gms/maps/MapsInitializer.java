// Stand-in for the Google Maps SDK's MapsInitializer (the SDK is served, but it needs Play services to run): there is nothing to load.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0 (ConnectionResult.SUCCESS), as the SDK does once it is ready. */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
