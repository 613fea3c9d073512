package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

/** Gson model of the MyWallet reply. */
public class WalletHistoryList {

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("walletAmount")
        public String walletAmount;
    }
}
