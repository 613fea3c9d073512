/*
 * A header row for the restaurant detail list. isHeader always returns true, getName returns the
 * text given to setheader (null before that call), and getMenu returns null.
 */
package com.ixleza.model;

import com.ixleza.Activity.ReataurantDetailActivity;

import java.util.ArrayList;

public class HeaderModel implements ReataurantDetailActivity.ListItem {
    String header;

    public void setheader(String header) {
        this.header = header;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public String getName() {
        return header;
    }

    @Override
    public ArrayList<RestaurantMenuListResponse.Menu> getMenu() {
        return null;
    }

}
