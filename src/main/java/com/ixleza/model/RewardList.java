/*
 * Gson reply for rewards under result. The first three values are read as strings and the last
 * four as doubles; a double missing from the reply stays 0.0 rather than null.
 */
package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

/** Gson model of the getRewards reply. */
public class RewardList {

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("minimum_order")
        public String minimum_order;
        @SerializedName("miximum_value")
        public String miximum_value;
        @SerializedName("rewardPoint")
        public String rewardPoint;
        @SerializedName("earn_point")
        public double earn_point;
        @SerializedName("rewardAmount")
        public double rewardAmount;
        /**
         * A separate key from rewardPoint above, read as a number rather than as text.
         */
        @SerializedName("rewardPoints")
        public double rewardPoints;
        @SerializedName("rewardPercentage")
        public double rewardPercentage;
    }
}
