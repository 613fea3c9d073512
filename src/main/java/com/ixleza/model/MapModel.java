/*
 * Gson maps a restaurant map response: a status string and a Result with a success code, a logo
 * string and a RestaurantList array of names, phones, addresses and coordinates.
 */
package com.ixleza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapModel implements Serializable {

    @SerializedName("result")
    @Expose
    public Result result;
    @SerializedName("status")
    @Expose
    public String status;

    public class RestaurantList implements Serializable {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("restaurant_name")
        @Expose
        public String restaurantName;
        @SerializedName("restaurant_phone")
        @Expose
        public String restaurantPhone;
        /**
         * Coordinates arrive as strings under sourcelongitude and sourcelatitude, so building a
         * LatLng needs Double.parseDouble first, e.g. "51.5" gives 51.5. A null or non-numeric
         * value makes that call throw.
         */
        @SerializedName("sourcelongitude")
        @Expose
        public String sourcelongitude;
        @SerializedName("sourcelatitude")
        @Expose
        public String sourcelatitude;
        @SerializedName("street_address")
        @Expose
        public String streetAddress;
        @SerializedName("logo_name")
        @Expose
        public String logoName;

    }

    public class Result implements Serializable {

        @SerializedName("success")
        @Expose
        public Integer success;
        @SerializedName("restaurant_logo")
        @Expose
        public String restaurantLogo;
        @SerializedName("RestaurantList")
        @Expose
        public List<RestaurantList> restaurantList = null;

    }
}
