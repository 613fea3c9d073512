/*
 * Gson maps an order history response. The root holds a status string and a Result whose
 * orderLists array holds one OrderLists per order, each with its Carts items, a Restaurant_menu
 * per cart, one Restaurant and a Driver array. The shape matches DineinOrderHistoryList, except
 * that carts and menus come from the keys carts and restaurant_menu and there are no table, guest
 * or gratuity fields. Every class implements Serializable, so the whole tree can go through Java
 * serialization.
 */
package com.ixleza.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderHistoryList implements Serializable {

    /**
     * Null when the response lacks a result key, because Gson leaves absent fields at their
     * defaults.
     */
    @SerializedName("result")
    public Result result;
    @SerializedName("status")
    public String status;

    /**
     * Line items keep every number as a string. Gson turns a JSON number such as 3 into "3", so
     * quantities and prices need Integer.parseInt or Double.parseDouble before any arithmetic.
     */
    public static class Carts implements Serializable {
        @SerializedName("category_name")
        public String category_name;
        @SerializedName("created")
        public String created;
        @SerializedName("id")
        public String id;
        @SerializedName("menu_description")
        public String menu_description;
        @SerializedName("menu_id")
        public String menu_id;
        @SerializedName("menu_image")
        public String menu_image;
        @SerializedName("menu_name")
        public String menu_name;
        @SerializedName("menu_price")
        public String menu_price;
        @SerializedName("offer_price")
        public String offer_price;
        @SerializedName("order_id")
        public String order_id;
        @SerializedName("quantity")
        public String quantity;
        @SerializedName("restaurant_id")
        public String restaurant_id;
        /**
         * Read from the key restaurant_menu. The dine-in model reads the same shape from
         * dinein_restaurant_menu, so the two classes cannot parse the same response
         * interchangeably.
         */
        @SerializedName("restaurant_menu")
        public Restaurant_menu restaurant_menu;
        @SerializedName("session_id")
        public String session_id;
        @SerializedName("subaddons_name")
        public String subaddons_name;
        @SerializedName("temp_orderid")
        public String temp_orderid;
        @SerializedName("total_price")
        public String total_price;
        @SerializedName("updated")
        public String updated;
    }

    public static class Driver implements Serializable {
        @SerializedName("driver_name")
        public String driver_name;
    }

    /**
     * Coordinates, totals and rating are strings that need parsing. driver_id is the only int and
     * reads 0 when its key is absent, which cannot be told apart from a driver id of 0.
     */
    public static class OrderLists implements Serializable {
        @SerializedName("complaint")
        public String complaint;
        @SerializedName("created")
        public String created;
        @SerializedName("destination_latitude")
        public String destination_latitude;
        @SerializedName("destination_longitude")
        public String destination_longitude;
        @SerializedName("id")
        public String id;
        @SerializedName("order_grand_total")
        public String order_grand_total;
        @SerializedName("order_number")
        public String order_number;
        @SerializedName("order_type")
        public String order_type;
        @SerializedName("payment_method")
        public String payment_method;
        @SerializedName("payment_status")
        public String payment_status;
        @SerializedName("rating")
        public String rating;
        @SerializedName("source_latitude")
        public String source_latitude;
        @SerializedName("source_longitude")
        public String source_longitude;
        @SerializedName("status")
        public String status;
        /**
         * Null, not empty, when the key is missing, so check it before iterating.
         */
        @SerializedName("carts")
        public ArrayList<Carts> carts;
        @SerializedName("restaurant")
        public Restaurant restaurant;
        /**
         * An array of names. An empty array and a missing key (null) are separate cases to handle.
         */
        @SerializedName("driver")
        public ArrayList<Driver> driver;
        @SerializedName("driver_id")
        public int driver_id;
    }

    /**
     * id is an int while Carts.restaurant_id is a string, so matching them needs a conversion,
     * e.g. Integer.parseInt("7") == 7.
     */
    public static class Restaurant implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("logo_name")
        public String logo_name;
        @SerializedName("restaurant_name")
        public String restaurant_name;
        @SerializedName("street_address")
        public String street_address;
    }

    /**
     * Menu details per cart, all kept as raw strings, including flag-like values such as favourite
     * and spicy_dish.
     */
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

    /**
     * success is an int while the root status is a string. The two logo strings sit beside the
     * order list rather than in each order.
     */
    public static class Result implements Serializable {
        @SerializedName("orderLists")
        public ArrayList<OrderLists> orderLists;
        @SerializedName("success")
        public int success;
        @SerializedName("restaurant_logo")
        public String restaurant_logo;
        @SerializedName("restaurant_logo_folder_name")
        public String restaurant_logo_folder_name;
    }
}
