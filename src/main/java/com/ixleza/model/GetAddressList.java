/*
 * Gson maps an address lookup response: a status string and a Result with coordinates and a list
 * of address strings. Unlike most models here, these classes are not Serializable.
 */
package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAddressList {

    @SerializedName("result")
    public Result result;
    @SerializedName("status")
    public String status;

    public static class AddressList {
        @SerializedName("address")
        public String address;
    }

    public static class Result {
        @SerializedName("Latitude")
        public double Latitude;
        @SerializedName("Longitude")
        public double Longitude;
        @SerializedName("addressList")
        public ArrayList<AddressList> addressList;
    }
}
