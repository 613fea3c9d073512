/*
 * A map marker for the maps utility clustering library. The cluster manager reads getPosition,
 * getTitle and getSnippet. The id, phone and address are carried alongside for code that gets the
 * item back.
 */
package com.ixleza.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MyItem implements ClusterItem {
    /**
     * Final and assigned only in the constructors, so an item can never move; a new position means
     * building a new item.
     */
    private final LatLng mPosition;
    private String mTitle;
    private String mSnippet;
    private int mid;
    public int profilePhoto;
    private String mPhone;
    private String mAddress;

    /**
     * Leaves mid at 0, and phone, address and profilePhoto at their defaults, so only the position
     * is set.
     */
    public MyItem(double lat, double lng) {
        mPosition = new LatLng(lat, lng);
        mTitle =null;
        mSnippet = null;
    }

    public MyItem(double lat, double lng, int mid, String title, String snippet, String mPhone, String mAddress) {
        mPosition = new LatLng(lat, lng);
        this.mid = mid;
        mTitle = title;
        mSnippet = snippet;
        this.mPhone = mPhone;
        this.mAddress = mAddress;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }
    /** Set the title of the marker */
    public void setTitle(String title) {
        mTitle = title;
    }
    /** Set the description of the marker */
    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }
}
