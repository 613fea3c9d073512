/*
 * Holds a StoreList list and a CuisinesList list, with no behaviour.
 */
package com.ixleza.model;

import java.util.ArrayList;

public class RestaurantsList {
    public ArrayList<StoreList> storeList;
    public ArrayList<CuisinesList> cuisines;
}
