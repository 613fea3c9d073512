/* Stand-in for a Places API place. */
package com.google.android.gms.location.places;

public final class Place {

    private final CharSequence address;

    public Place(CharSequence address) {
        this.address = address;
    }

    public CharSequence getAddress() {
        return address;
    }
}
