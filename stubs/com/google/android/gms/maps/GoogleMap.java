/* Stand-in for a Google map (a renderer and a Google service): it keeps the markers it is given and draws nothing. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final List<MarkerOptions> markers = new ArrayList<>();

    public MarkerOptions addMarker(MarkerOptions options) {
        markers.add(options);
        return options;
    }

    public void moveCamera(CameraUpdateFactory.CameraUpdate update) {
    }

    /** The stand-in has no indoor maps. */
    public Object getFocusedBuilding() {
        return null;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
