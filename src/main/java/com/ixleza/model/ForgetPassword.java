package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

/** Gson model of the ForgetPassword reply. */
public class ForgetPassword {

    @SerializedName("result")
    public Result result;
    @SerializedName("status")
    public String status;

    public static class Result {
        @SerializedName("success")
        public int success;
        @SerializedName("customerId")
        public String customerId;
        @SerializedName("password")
        public String password;
        @SerializedName("message")
        public String message;
    }
}
