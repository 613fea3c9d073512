/* Stand-in for a Google map (a renderer and a Google service): it keeps the markers and the camera it is given and draws nothing. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget;

    public MarkerOptions addMarker(MarkerOptions options) {
        markers.add(options);
        return options;
    }

    public void moveCamera(CameraUpdateFactory.CameraUpdate update) {
        cameraTarget = update.target;
    }

    /** The stand-in has no indoor maps. */
    public Object getFocusedBuilding() {
        return null;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }
}
