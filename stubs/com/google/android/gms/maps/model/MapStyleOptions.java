// Stand-in for the Google Maps SDK's MapStyleOptions (the SDK is served, but it needs Play services to run): the style JSON, which the map
// stand-in draws nothing with.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {
    public MapStyleOptions(String json) {
    }
}
