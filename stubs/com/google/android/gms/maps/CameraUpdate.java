// Stand-in for the Google Maps SDK's CameraUpdate (the SDK is served, but it needs Play services to run): holds the target it moves to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
