// Stand-in for the Google Maps SDK's GoogleMap (the SDK is not served here): it renders nothing and only keeps the
// state the app sets (camera target, markers, map type, style), so that it can be read back.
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
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private int mapType = MAP_TYPE_NORMAL;
    private LatLng cameraTarget;
    private MapStyleOptions mapStyle;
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

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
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

    /** Stand-in only: the style last set. */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }
}
