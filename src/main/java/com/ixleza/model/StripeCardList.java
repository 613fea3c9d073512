/*
 * Gson reply of the saved cards: result.cardDetails holds each card's id, number, brand and Stripe
 * token id as strings. Each of these is null when the reply leaves it out.
 */
package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the getStripeCard reply: the customer's saved cards. */
public class StripeCardList {

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("cardDetails")
        public List<CardDetails> cardDetails;
    }

    public static class CardDetails {
        @SerializedName("id")
        public String id;
        @SerializedName("card_number")
        public String card_number;
        @SerializedName("card_brand")
        public String card_brand;
        @SerializedName("stripe_token_id")
        public String stripe_token_id;
    }
}
