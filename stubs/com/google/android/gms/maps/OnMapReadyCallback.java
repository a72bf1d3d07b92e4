// Stand-in for the Google Maps SDK's OnMapReadyCallback (the SDK is served, but it needs Play services to run).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
