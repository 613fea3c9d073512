/*
 * Gson reply of the address book used at checkout. Under result, addressList holds addresses with
 * their id and delivery charge as strings, while outOfDelivery holds titles only. All fields are
 * public and stay null when the reply leaves them out.
 */
package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the addressBookList reply: the customer's addresses, inside and outside delivery. */
public class AddressListCheckout {

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("addressList")
        public List<AddressList> addressList;
        @SerializedName("outOfDelivery")
        public List<OutOfDelivery> outOfDelivery;
    }

    public static class AddressList {
        @SerializedName("id")
        public String id;
        @SerializedName("address")
        public String address;
        @SerializedName("deliveryCharge")
        public String deliveryCharge;
    }

    public static class OutOfDelivery {
        @SerializedName("title")
        public String title;
    }
}
