/*
 * Mirrors the reply's nesting, so Gson fills result and then result.voucherDetails with the
 * delivery and pickup types and the offer's mode, value and minimum. All of these are held as
 * strings and none is checked here.
 */
package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

/** Gson model of the VoucherAdded reply. */
public class VoucherDetailsList {

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("voucherDetails")
        public VoucherDetails voucherDetails;
    }

    public static class VoucherDetails {
        @SerializedName("delivery_type")
        public String deliveryType;
        @SerializedName("pickup_type")
        public String pickupType;
        /** "price", "percentage" or "free_delivery". */
        @SerializedName("offer_mode")
        public String offer_mode;
        @SerializedName("offer_value")
        public String offer_value;
        @SerializedName("minimum_value")
        public String minimum_value;
    }
}
