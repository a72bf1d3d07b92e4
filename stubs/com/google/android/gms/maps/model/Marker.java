// Stand-in for the Google Maps SDK's Marker (the SDK is served, but it needs Play services to run).
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
