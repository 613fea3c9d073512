/* Stand-in for Google Maps camera moves: the stand-in map draws nothing, so a move changes nothing. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate();
    }

    public static final class CameraUpdate {
    }
}
