package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

/** Gson model of a placed order's reply. */
public class OrderSuccess {

    @SerializedName("result")
    public Result result;
    @SerializedName("status")
    public String status;

    public static class Result {
        @SerializedName("success")
        public int success;
        @SerializedName("message")
        public String message;
        @SerializedName("order_id")
        public String order_id;
    }
}
