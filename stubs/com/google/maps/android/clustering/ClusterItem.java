/* Stand-in for android-maps-utils' ClusterItem (its library needs Google Maps, which is a stand-in here). */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
