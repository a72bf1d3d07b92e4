// Stand-in for the Google Maps SDK's MapStyleOptions (the SDK is not served here): holds the style JSON.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
