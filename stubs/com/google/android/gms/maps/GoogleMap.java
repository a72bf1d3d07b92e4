// Stand-in for the Google Maps SDK's GoogleMap (the SDK is served, but it needs Play services to run): it renders nothing and only keeps the
// camera target and the markers the app sets, so that they can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    private LatLng cameraTarget;
    private final List<Marker> markers = new ArrayList<>();

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    /** Nothing is drawn, in any type. */
    public void setMapType(int type) {
    }

    /** Nothing is drawn, so any style applies. */
    public boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    public void clear() {
        markers.clear();
    }

    /** Stand-in only: the last camera target set through moveCamera. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** Stand-in only: the markers added since the last clear. */
    public List<Marker> getMarkers() {
        return markers;
    }
}
