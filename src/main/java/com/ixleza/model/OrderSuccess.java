package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

/** Gson model of a placed order's reply. */
public class OrderSuccess {

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("order_id")
        public String order_id;
    }
}
