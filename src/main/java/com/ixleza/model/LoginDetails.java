/*
 * Gson maps a login response. The root holds a status string and a Result with the customer's id,
 * names, contact details and message, plus Carts items and one Restaurant. Cart ids, quantities
 * and prices are typed as int and float, so Gson converts them while parsing and fails on
 * non-numeric text. Every class implements Serializable, so the whole tree can go through Java
 * serialization.
 */
package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginDetails implements Serializable {

    @SerializedName("result")
    public Result result;
    @SerializedName("status")
    public String status;

    public static class Restaurant implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("restaurant_name")
        public String restaurant_name;
    }

    public static class Carts implements Serializable {
        @SerializedName("category_name")
        public String category_name;
        @SerializedName("created")
        public String created;
        @SerializedName("id")
        public int id;
        @SerializedName("menu_description")
        public String menu_description;
        @SerializedName("menu_id")
        public int menu_id;
        @SerializedName("menu_image")
        public String menu_image;
        @SerializedName("menu_name")
        public String menu_name;
        /**
         * A float keeps about seven significant digits and holds many decimal prices inexactly:
         * "4.10" becomes roughly 4.0999999. Sums and displayed values therefore need rounding,
         * e.g. String.format("%.2f", x).
         */
        @SerializedName("menu_price")
        public float menu_price;
        /**
         * Stays a string while the neighbouring prices are floats, so combining them needs
         * Float.parseFloat first.
         */
        @SerializedName("offer_price")
        public String offer_price;
        @SerializedName("order_id")
        public int order_id;
        /**
         * Gson reads a JSON number or numeric string into this int. Text such as "two" or a
         * fraction such as 1.5 throws JsonSyntaxException and aborts the whole parse.
         */
        @SerializedName("quantity")
        public int quantity;
        @SerializedName("restaurant_id")
        public int restaurant_id;
        @SerializedName("restaurant_menu")
        public Restaurant_menu restaurant_menu;
        @SerializedName("session_id")
        public String session_id;
        @SerializedName("subaddons_name")
        public String subaddons_name;
        @SerializedName("temp_orderid")
        public int temp_orderid;
        @SerializedName("total_price")
        public float total_price;
    }

    public static class Result implements Serializable {
        @SerializedName("customerPhone")
        public String customerPhone;
        @SerializedName("success")
        public int success;
        @SerializedName("first_user")
        public String first_user;
        /**
         * Key matching is case-sensitive, so only the capitalised key Carts fills this; a
         * lowercase "carts" would leave it null.
         */
        @SerializedName("Carts")
        public ArrayList<Carts> carts;
        /**
         * The key is plural, but the field holds one object, so the JSON value must be an object;
         * an array there makes Gson throw.
         */
        @SerializedName("Restaurants")
        public Restaurant restaurant;
        @SerializedName("customerId")
        public int customerId;
        @SerializedName("email")
        public String email;
        @SerializedName("name")
        public String name;
        @SerializedName("message")
        public String message;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("lastName")
        public String lastName;
    }

    public static class Restaurant_menu implements Serializable {
        @SerializedName("category_id")
        public String category_id;
        @SerializedName("created")
        public String created;
        @SerializedName("delete_status")
        public String delete_status;
        @SerializedName("favourite")
        public String favourite;
        @SerializedName("id")
        public String id;
        @SerializedName("menu_addon")
        public String menu_addon;
        @SerializedName("menu_description")
        public String menu_description;
        @SerializedName("menu_image")
        public String menu_image;
        @SerializedName("menu_name")
        public String menu_name;
        @SerializedName("menu_type")
        public String menu_type;
        @SerializedName("modified")
        public String modified;
        @SerializedName("popular_dish")
        public String popular_dish;
        @SerializedName("price_option")
        public String price_option;
        @SerializedName("restaurant_id")
        public String restaurant_id;
        @SerializedName("spicy_dish")
        public String spicy_dish;
        @SerializedName("status")
        public String status;
    }
}
