package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

/** Gson model of the ForgetPassword reply. */
public class ForgetPassword {

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("message")
        public String message;
    }
}
