package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

/** Gson model of the MyWallet reply. */
public class WalletHistoryList {

    @SerializedName("result")
    public Result result;
    @SerializedName("status")
    public String status;

    public static class Result {
        @SerializedName("success")
        public int success;
        @SerializedName("walletAmount")
        public String walletAmount;
    }
}
