/* Stand-in for Google Maps camera moves: a move is the point the camera centres on. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target);
    }

    public static final class CameraUpdate {
        final LatLng target;

        CameraUpdate(LatLng target) {
            this.target = target;
        }
    }
}
