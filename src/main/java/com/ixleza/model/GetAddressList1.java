/*
 * Gson maps a lookup response with a success string and a Result. The Result holds a result string
 * and one Records object, read from the key record, describing a single postal address with its
 * coordinates.
 */
package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

public class GetAddressList1 {

    @SerializedName("result")
    public Result result;

    @SerializedName("success")
    public String success;

    public static class Records {
        @SerializedName("double_dependent_locality")
        public String double_dependent_locality;

        @SerializedName("id")
        public String id;

        /**
         * Read from the lowercase key latitude. A missing key leaves 0.0, which looks like a real
         * position at 0,0.
         */
        @SerializedName("latitude")
        public double Latitude;

        @SerializedName("longitude")
        public double Longitude;

        @SerializedName("dependent_locality")
        public String dependent_locality;

        @SerializedName("post_code")
        public String post_code;
        @SerializedName("post_town")
        public String post_town;
        @SerializedName("post_code_type")
        public String post_code_type;
        @SerializedName("street")
        public String street;
        @SerializedName("thorough_fare")
        public String thorough_fare;

    }

    public static class Result {
        @SerializedName("result")
        public String result;
        @SerializedName("record")
        public Records records;
    }
}
