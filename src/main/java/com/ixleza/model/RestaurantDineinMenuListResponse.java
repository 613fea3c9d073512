/*
 * Describes the JSON returned for a restaurant's dine-in menu as a tree of Gson-mapped classes
 * that hold data only, with no parsing or checks of their own. A parse fills the root's status and
 * result first, then result's restDetails, whose lists branch into menu categories, dine-in menus
 * with their priced variants, payment options, reviews and several kinds of offers. Every field is
 * public and mutable, so callers read and change values directly after the parse. The
 * @SerializedName value, not the Java field name, decides which JSON key each field binds to, and
 * every class here declares Serializable.
 */
package com.ixleza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root of the parse. Gson fills only status and result from the top-level object, and any other
 * top-level keys are ignored. A missing or JSON-null key leaves the field null, so result must be
 * checked before a caller reaches result.restDetails.
 */
public class RestaurantDineinMenuListResponse implements Serializable{
    /**
     * Kept as the raw string the server sent. Nothing here compares it with Result.success, so any
     * decision about success or failure is made by callers.
     */
    @SerializedName("status")
    public String status;
    @SerializedName("result")
    public Result result;

    /**
     * A non-static inner class, so creating one with new needs an enclosing instance, as in
     * outer.new RestaurantTiming(). Each weekday has a status plus two open/close windows, all
     * kept as raw strings with no parsing here.
     */
    public class RestaurantTiming implements Serializable {

        @SerializedName("id")
        @Expose
        public Integer id;
        /**
         * Boxed Integer, so an absent or null key leaves null rather than 0, and unboxing it into
         * an int without a check throws NullPointerException.
         */
        @SerializedName("restaurant_id")
        @Expose
        public Integer restaurantId;
        /**
         * Stored exactly as received. Nothing in this class reads or interprets it, including
         * against the per-day status fields that follow.
         */
        @SerializedName("pick_working_time")
        @Expose
        public String pickWorkingTime;
        @SerializedName("pick_sunday_status")
        @Expose
        public String pickSundayStatus;
        @SerializedName("pick_monday_status")
        @Expose
        public String pickMondayStatus;
        @SerializedName("pick_tuesday_status")
        @Expose
        public String pickTuesdayStatus;
        @SerializedName("pick_wednesday_status")
        @Expose
        public String pickWednesdayStatus;
        @SerializedName("pick_thursday_status")
        @Expose
        public String pickThursdayStatus;
        @SerializedName("pick_friday_status")
        @Expose
        public String pickFridayStatus;
        @SerializedName("pick_saturday_status")
        @Expose
        public String pickSaturdayStatus;
        /**
         * The first and second windows are separate named fields, not a list, so code that walks
         * the week must name all fourteen open/close pairs one by one. Each value stays whatever
         * string the server sent, and comparing times needs parsing elsewhere.
         */
        @SerializedName("pick_sunday_first_opentime")
        @Expose
        public String pickSundayFirstOpentime;
        @SerializedName("pick_sunday_first_closetime")
        @Expose
        public String pickSundayFirstClosetime;
        @SerializedName("pick_monday_first_opentime")
        @Expose
        public String pickMondayFirstOpentime;
        @SerializedName("pick_monday_first_closetime")
        @Expose
        public String pickMondayFirstClosetime;
        @SerializedName("pick_tuesday_first_opentime")
        @Expose
        public String pickTuesdayFirstOpentime;
        @SerializedName("pick_tuesday_first_closetime")
        @Expose
        public String pickTuesdayFirstClosetime;
        @SerializedName("pick_wednesday_first_opentime")
        @Expose
        public String pickWednesdayFirstOpentime;
        @SerializedName("pick_wednesday_first_closetime")
        @Expose
        public String pickWednesdayFirstClosetime;
        @SerializedName("pick_thursday_first_opentime")
        @Expose
        public String pickThursdayFirstOpentime;
        @SerializedName("pick_thursday_first_closetime")
        @Expose
        public String pickThursdayFirstClosetime;
        @SerializedName("pick_friday_first_opentime")
        @Expose
        public String pickFridayFirstOpentime;
        @SerializedName("pick_friday_first_closetime")
        @Expose
        public String pickFridayFirstClosetime;
        @SerializedName("pick_saturday_first_opentime")
        @Expose
        public String pickSaturdayFirstOpentime;
        @SerializedName("pick_saturday_first_closetime")
        @Expose
        public String pickSaturdayFirstClosetime;
        @SerializedName("pick_sunday_second_opentime")
        @Expose
        public String pickSundaySecondOpentime;
        @SerializedName("pick_sunday_second_closetime")
        @Expose
        public String pickSundaySecondClosetime;
        @SerializedName("pick_monday_second_opentime")
        @Expose
        public String pickMondaySecondOpentime;
        @SerializedName("pick_monday_second_closetime")
        @Expose
        public String pickMondaySecondClosetime;
        @SerializedName("pick_tuesday_second_opentime")
        @Expose
        public String pickTuesdaySecondOpentime;
        @SerializedName("pick_tuesday_second_closetime")
        @Expose
        public String pickTuesdaySecondClosetime;
        @SerializedName("pick_wednesday_second_opentime")
        @Expose
        public String pickWednesdaySecondOpentime;
        @SerializedName("pick_wednesday_second_closetime")
        @Expose
        public String pickWednesdaySecondClosetime;
        @SerializedName("pick_thursday_second_opentime")
        @Expose
        public String pickThursdaySecondOpentime;
        @SerializedName("pick_thursday_second_closetime")
        @Expose
        public String pickThursdaySecondClosetime;
        @SerializedName("pick_friday_second_opentime")
        @Expose
        public String pickFridaySecondOpentime;
        @SerializedName("pick_friday_second_closetime")
        @Expose
        public String pickFridaySecondClosetime;
        @SerializedName("pick_saturday_second_opentime")
        @Expose
        public String pickSaturdaySecondOpentime;
        @SerializedName("pick_saturday_second_closetime")
        @Expose
        public String pickSaturdaySecondClosetime;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON value itself: a String for a
         * JSON string, a Double for a number, a map for an object. Callers must check the runtime
         * type before casting.
         */
        @SerializedName("created_date")
        @Expose
        public Object createdDate;
    }



    /**
     * Also a non-static inner class, unlike most of the static nested classes below.
     */
    public class CheckoutList implements Serializable {
        /**
         * Boxed, like status and restaurantId below, so each of the three reads null when its key
         * is missing and needs a null check before any unboxing into an int.
         */
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("order_type")
        @Expose
        public String orderType;
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("status")
        @Expose
        public Integer status;
        @SerializedName("created")
        @Expose
        public String created;
        @SerializedName("restaurant_id")
        @Expose
        public Integer restaurantId;
        public boolean isSelected;

        /**
         * The getter shares the field's name, which Java allows because fields and methods live in
         * separate namespaces; both read the same flag.
         */
        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Overwrites the flag and nothing else; no code in this class reacts to the change.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Nested inside each RestaurantPayments entry. id and status are primitive ints, so a missing
     * key reads as 0 and cannot be told apart from a real 0 sent by the server.
     */
    public static class Payment_method implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("payment_method_name")
        public String payment_method_name;
        @SerializedName("payment_method_image")
        public String payment_method_image;
        @SerializedName("status")
        public int status;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
    }


    /**
     * One element of RestDetails.restaurant_payments. payment_id and the nested payment_method.id
     * are filled independently from the JSON, and nothing here checks that the two agree.
     */
    public static class RestaurantPayments implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("restaurant_id")
        public int restaurant_id;
        @SerializedName("payment_id")
        public int payment_id;
        @SerializedName("dinein_ios_status")
        public String dineinIosStatus;
        @SerializedName("dinein_android_status")
        public String dineinAndroidStatus;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        /**
         * Null when the entry carries no payment_method object, so reading its name or image needs
         * a null check first.
         */
        @SerializedName("payment_method")
        public Payment_method payment_method;
    }


    /**
     * Middle layer between the root and the restaurant data. success is a String, not a boolean,
     * and restDetails is null whenever its key is missing or JSON null.
     */
    public static class Result implements Serializable {
        @SerializedName("success")
        public String success;
        @SerializedName("restDetails")
        public RestDetails restDetails;
        @SerializedName("menu_image")
        public String menu_image;
    }


    /**
     * Holds the whole restaurant record and is the hub of the tree: its list fields lead to menu
     * categories, dine-in menus, payments, offers and reviews. Most scalars are Strings even where
     * they carry numbers or flags, so arithmetic needs parsing first. An absent list key leaves
     * null, not an empty list, so each list needs a null check before iteration.
     */
    public static class RestDetails implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("user_id")
        public String user_id;
        @SerializedName("location_id")
        public String location_id;
        @SerializedName("restaurant_name")
        public String restaurant_name;
        @SerializedName("contact_name")
        public String contact_name;
        @SerializedName("contact_address")
        public String contact_address;
        @SerializedName("contact_email")
        public String contact_email;
        @SerializedName("contact_phone")
        public String contact_phone;
        @SerializedName("meta_title")
        public String meta_title;
        @SerializedName("meta_keyword")
        public String meta_keyword;
        @SerializedName("meta_description")
        public String meta_description;
        @SerializedName("seo_url")
        public String seo_url;
        @SerializedName("status")
        public String status;
        @SerializedName("order_email")
        public String order_email;
        @SerializedName("free_delivery")
        public String free_delivery;
        @SerializedName("restaurant_logo")
        public String restaurant_logo;
        @SerializedName("restaurant_pickup")
        public String restaurant_pickup;
        @SerializedName("restaurant_delivery")
        public String restaurant_delivery;
        @SerializedName("estimate_time")
        public String estimate_time;
        /**
         * Category-grouped items of type Menu. The dine-in items in restaurant_menus below form a
         * separate flat list of Menu1 bound to another key, and nothing here links the two lists.
         */
        @SerializedName("menusDetails")
        public ArrayList<MenusDetails> menusDetails;

        /**
         * The Java name drops the dinein_ prefix of its JSON key. Renaming the field keeps the
         * binding, but editing the annotation string breaks it, and the list then stays null after
         * every parse.
         */
        @SerializedName("dinein_restaurant_menus")
        public ArrayList<Menu1> restaurant_menus;
        @SerializedName("restaurant_payments")
        public ArrayList<RestaurantPayments> restaurant_payments;
        /**
         * priceoffer and productoffer are distinct from the DayPriceoffer and DayProductoffer keys
         * further down, and each of the four lists uses its own element class.
         */
        @SerializedName("priceoffer")
        public ArrayList<ProductPriceOffer> priceoffer;
        @SerializedName("productoffer")
        public ArrayList<ProductOffer> productoffer;
        /**
         * Same weekly layout as the timing fields of RestaurantTiming but without the pick_
         * prefix: one status plus two raw open/close string windows for each day.
         */
        @SerializedName("sunday_status")
        public String sunday_status;
        @SerializedName("sunday_first_opentime")
        public String sunday_first_opentime;
        @SerializedName("sunday_first_closetime")
        public String sunday_first_closetime;
        @SerializedName("sunday_second_opentime")
        public String sunday_second_opentime;
        @SerializedName("sunday_second_closetime")
        public String sunday_second_closetime;
        @SerializedName("monday_status")
        public String monday_status;
        @SerializedName("monday_first_opentime")
        public String monday_first_opentime;
        @SerializedName("monday_first_closetime")
        public String monday_first_closetime;
        @SerializedName("monday_second_opentime")
        public String monday_second_opentime;
        @SerializedName("monday_second_closetime")
        public String monday_second_closetime;
        @SerializedName("tuesday_status")
        public String tuesday_status;
        @SerializedName("tuesday_first_opentime")
        public String tuesday_first_opentime;
        @SerializedName("tuesday_first_closetime")
        public String tuesday_first_closetime;
        @SerializedName("tuesday_second_opentime")
        public String tuesday_second_opentime;
        @SerializedName("tuesday_second_closetime")
        public String tuesday_second_closetime;
        @SerializedName("wednesday_status")
        public String wednesday_status;
        @SerializedName("wednesday_first_opentime")
        public String wednesday_first_opentime;
        @SerializedName("wednesday_first_closetime")
        public String wednesday_first_closetime;
        @SerializedName("wednesday_second_opentime")
        public String wednesday_second_opentime;
        @SerializedName("wednesday_second_closetime")
        public String wednesday_second_closetime;
        @SerializedName("thursday_status")
        public String thursday_status;
        @SerializedName("thursday_first_opentime")
        public String thursday_first_opentime;
        @SerializedName("thursday_first_closetime")
        public String thursday_first_closetime;
        @SerializedName("thursday_second_opentime")
        public String thursday_second_opentime;
        @SerializedName("thursday_second_closetime")
        public String thursday_second_closetime;
        @SerializedName("friday_status")
        public String friday_status;
        @SerializedName("friday_first_opentime")
        public String friday_first_opentime;
        @SerializedName("friday_first_closetime")
        public String friday_first_closetime;
        @SerializedName("friday_second_opentime")
        public String friday_second_opentime;
        @SerializedName("friday_second_closetime")
        public String friday_second_closetime;
        @SerializedName("saturday_status")
        public String saturday_status;
        @SerializedName("saturday_first_opentime")
        public String saturday_first_opentime;
        @SerializedName("saturday_first_closetime")
        public String saturday_first_closetime;
        @SerializedName("saturday_second_opentime")
        public String saturday_second_opentime;
        @SerializedName("saturday_second_closetime")
        public String saturday_second_closetime;
        /**
         * Primitive int, so a missing key leaves 0. A non-numeric JSON string such as "" makes the
         * whole Gson parse fail instead of defaulting.
         */
        @SerializedName("totalRating")
        public int totalRating;
        @SerializedName("currentStatus")
        public String currentStatus;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("cuisineLists")
        public String cuisineLists;
        @SerializedName("reviews")
        public ArrayList<Reviews> reviews;
        @SerializedName("restaurant_cuisine")
        public String restaurant_cuisine;
        @SerializedName("restaurant_visibility")
        public String restaurant_visibility;
        @SerializedName("restaurant_about")
        public String restaurant_about;
        @SerializedName("restaurant_booktable")
        public String restaurant_booktable;
        @SerializedName("restaurant_commission")
        public String restaurant_commission;
        @SerializedName("servicecharge_delivery")
        public String servicecharge_delivery;
        @SerializedName("servicecharge_picked")
        public String servicecharge_picked;
        /**
         * Bound to the dinein_ keys although the Java names drop the prefix; both charge fields
         * stay strings, so the charge type and amount are read and combined outside this class.
         */
        @SerializedName("dinein_service_charge_type")
        public String service_charge_type;
        @SerializedName("dinein_service_charge")
        public String service_charge;
        @SerializedName("restaurant_tax")
        public String restaurant_tax;
        @SerializedName("restaurant_dispatch")
        public String restaurant_dispatch;
        @SerializedName("soft_drink")
        public String soft_drink;
        @SerializedName("alcahol_available")
        public String alcahol_available;
        @SerializedName("alcahol_not_available")
        public String alcahol_not_available;
        @SerializedName("bring_your_alcahol")
        public String bring_your_alcahol;
        @SerializedName("sms_option")
        public String sms_option;
        @SerializedName("sms_phonenumber")
        public String sms_phonenumber;
        @SerializedName("restOffers")
        public ArrayList<RestOffers> restOffers;
        @SerializedName("Dayoffer")
        public ArrayList<DayOffer> Dayoffer;
        @SerializedName("DayPriceoffer")
        public ArrayList<DayPriceOffer> DayPriceoffer;
        @SerializedName("DayProductoffer")
        public ArrayList<DayProductOffer> DayProductoffer;
        @SerializedName("invoice_period")
        public String invoice_period;
        @SerializedName("delete_status")
        public String delete_status;
        /**
         * Also bound to a dinein_ key under a shorter Java name.
         */
        @SerializedName("dinein_wallet_payment")
        public String wallet_payment;
        @SerializedName("food_rating")
        public String food_rating;
        @SerializedName("online_order")
        public String online_order;
        @SerializedName("map_mode")
        public String map_mode;
        @SerializedName("checkout_message")
        public String checkout_message;
        @SerializedName("first_user")
        public String first_user;
        /**
         * A float here while food_rating above is a String, so the two ratings come back in
         * different types and need different handling.
         */
        @SerializedName("finalReview")
        public float finalReview;
        @SerializedName("minimum_order")
        public String minimum_order;
        @SerializedName("pickup_estimate_time")
        public String pickup_estimate_time;
        /**
         * Both coordinates stay strings; they need Double.parseDouble before any distance math,
         * and an empty string throws NumberFormatException there.
         */
        @SerializedName("sourcelatitude")
        public String sourcelatitude;
        @SerializedName("sourcelongitude")
        public String sourcelongitude;
        @SerializedName("image_type")
        public String image_type;
        @SerializedName("logo_name")
        public String logo_name;
        @SerializedName("gratuity")
        public String gratuity;
        @SerializedName("charity_message")
        public String charity_message;
        @SerializedName("charity_amount")
        public String charity_amount;
        /**
         * Primitive int while gratuity and charity_amount are Strings, so a fractional JSON value
         * such as 2.5 makes the parse fail rather than being stored.
         */
        @SerializedName("driver_tip")
        public int driver_tip;
        @SerializedName("reward_option")
        public String reward_option;
        @SerializedName("reward_text")
        public String reward_text;
        @SerializedName("email_order")
        public String email_order;
        @SerializedName("restaurant_phone")
        public String restaurant_phone;
        @SerializedName("username")
        public String username;
        @SerializedName("street_address")
        public String street_address;
        @SerializedName("city_id")
        public String city_id;
        @SerializedName("state_id")
        public String state_id;
    }

    /**
     * One menu category. menu holds that category's items as Menu objects, and category_id is a
     * String here as in Menu, so matching a category to its items is a string compare.
     */
    public static class MenusDetails implements Serializable {
        @SerializedName("status")
        public String status;
        @SerializedName("category_id")
        public String category_id;
        @SerializedName("category_name")
        public String category_name;
        @SerializedName("delete_status")
        public String delete_status;
        /**
         * Null when the category has no menu key, so loops over categories must check it before
         * reading items.
         */
        @SerializedName("menu")
        public ArrayList<Menu> menu;
    }

    /**
     * Element of RestDetails.restaurant_menus. Has the same fields as Menu except featured, so a
     * featured key in the JSON is dropped silently when parsed into this class.
     */
    public static class Menu1 implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("category_id")
        public String category_id;
        @SerializedName("restaurant_id")
        public String restaurant_id;
        @SerializedName("menu_name")
        public String menu_name;
        @SerializedName("popular_dish")
        public String popular_dish;
        @SerializedName("menu_image")
        public String menu_image;
        @SerializedName("menu_type")
        public String menu_type;
        @SerializedName("menu_description")
        public String menu_description;
        @SerializedName("status")
        public String status;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("delete_status")
        public String delete_status;
        @SerializedName("spicy_dish")
        public String spicy_dish;
        @SerializedName("menu_addon")
        public String menu_addon;
        @SerializedName("price_option")
        public String price_option;
        /**
         * Bound to dinein_menu_details, the same key as Menu.menu_details; each element is one
         * priced variant of this item.
         */
        @SerializedName("dinein_menu_details")
        public ArrayList<Menu_details> menu_details;
        @SerializedName("favourite")
        public String favourite;
        /**
         * Primitive int, so a missing key reads as 0, unlike the String flags around it that read
         * null.
         */
        @SerializedName("is_suggest")
        public int is_suggest;
    }

    /**
     * Element of MenusDetails.menu. Mirrors Menu1 field for field plus featured; a change to one
     * class's keys is not picked up by the other.
     */
    public static class Menu implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("category_id")
        public String category_id;
        @SerializedName("restaurant_id")
        public String restaurant_id;
        @SerializedName("menu_name")
        public String menu_name;
        @SerializedName("popular_dish")
        public String popular_dish;
        @SerializedName("menu_image")
        public String menu_image;
        @SerializedName("menu_type")
        public String menu_type;
        @SerializedName("menu_description")
        public String menu_description;
        @SerializedName("status")
        public String status;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("delete_status")
        public String delete_status;
        @SerializedName("spicy_dish")
        public String spicy_dish;
        @SerializedName("menu_addon")
        public String menu_addon;
        @SerializedName("price_option")
        public String price_option;
        @SerializedName("dinein_menu_details")
        public ArrayList<Menu_details> menu_details;
        @SerializedName("featured")
        public String featured;
        @SerializedName("favourite")
        public String favourite;
        @SerializedName("is_suggest")
        public int is_suggest;
    }

    /**
     * One priced variant of a menu item. menu_id is a String while the offer classes carry menu_id
     * as an int, so joining them needs a conversion, for example Integer.parseInt("12") == 12 to
     * match a DayProductOffer whose menu_id is 12.
     */
    public static class Menu_details implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("menu_id")
        public String menu_id;
        @SerializedName("sub_name")
        public String sub_name;
        /**
         * The key spelling orginal_price must match the JSON exactly. Boxed Float, so an absent
         * price is null, and a price such as 9.99 is held as the nearest binary float, about
         * 9.98999977.
         */
        @SerializedName("orginal_price")
        public Float orginal_price;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
    }

    /**
     * Unlike DayPriceOffer and DayOffer, whose day field binds to the day key, this class's day
     * field binds to day_product. All numeric fields are primitive ints that read as 0 when
     * missing.
     */
    public static class DayProductOffer implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("offer_id")
        public int offer_id;
        @SerializedName("menu_id")
        public int menu_id;
        @SerializedName("pickup_type")
        public int pickup_type;
        @SerializedName("delivery_type")
        public int delivery_type;
        @SerializedName("product_qty")
        public int product_qty;
        /**
         * offer_qty and product_qty are stored as sent; nothing in this class relates them to each
         * other or applies the offer.
         */
        @SerializedName("offer_qty")
        public int offer_qty;
        @SerializedName("resid")
        public int resid;
        @SerializedName("day_product")
        public String day;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("status")
        public String status;
    }

    /**
     * purchase_price is an int, so a fractional JSON value such as 10.5 makes Gson's parse fail
     * rather than truncate to 10.
     */
    public static class DayPriceOffer implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("offer_id")
        public int offer_id;
        @SerializedName("resid")
        public int resid;
        @SerializedName("purchase_price")
        public int purchase_price;
        @SerializedName("offer_qty")
        public int offer_qty;
        @SerializedName("pickup_type")
        public int pickup_type;
        @SerializedName("delivery_type")
        public int delivery_type;
        @SerializedName("day")
        public String day;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("status")
        public String status;
    }

    /**
     * offer_amount and purchase_price are ints, while day_offer_type is a String whose values
     * nothing in this class interprets.
     */
    public static class DayOffer implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("offer_amount")
        public int offer_amount;
        @SerializedName("resid")
        public int resid;
        @SerializedName("purchase_price")
        public int purchase_price;
        @SerializedName("day_offer_type")
        public String day_offer_type;
        @SerializedName("pickup_type")
        public int pickup_type;
        @SerializedName("delivery_type")
        public int delivery_type;
        @SerializedName("day")
        public String day;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("status")
        public String status;
    }

    /**
     * id and offer_id are Strings here while the Day offer classes use ints for theirs, so
     * comparing ids across classes needs a conversion first.
     */
    public static class ProductPriceOffer implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("offer_id")
        public String offer_id;
        @SerializedName("pickup_type")
        public int pickup_type;
        @SerializedName("delivery_type")
        public int delivery_type;
        @SerializedName("purchase_price")
        public int purchase_price;
        @SerializedName("resid")
        public int resid;
        @SerializedName("offer_qty")
        public int offer_qty;
        /**
         * The offer range stays two raw strings; no parsing or ordering check of from against to
         * happens here.
         */
        @SerializedName("offer_from")
        public String offer_from;
        @SerializedName("offer_to")
        public String offer_to;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("status")
        public String status;
    }

    /**
     * id is a String but offer_id and menu_id are ints, a mix that differs from ProductPriceOffer
     * even though both sit in RestDetails.
     */
    public static class ProductOffer implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("offer_id")
        public int offer_id;
        @SerializedName("menu_id")
        public int menu_id;
        @SerializedName("pickup_type")
        public int pickup_type;
        @SerializedName("delivery_type")
        public int delivery_type;
        @SerializedName("product_qty")
        public int product_qty;
        @SerializedName("product_offer_type")
        public String product_offer_type;
        @SerializedName("offer_qty")
        public int offer_qty;
        @SerializedName("offer_from")
        public String offer_from;
        @SerializedName("offer_to")
        public String offer_to;
        @SerializedName("resid")
        public int resid;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("status")
        public String status;
    }

    /**
     * One customer review. rating is a String, so averaging reviews needs parsing, and the key
     * spelling responce must match the JSON exactly or the field stays null.
     */
    public static class Reviews implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("customer_id")
        public String customer_id;
        @SerializedName("order_id")
        public String order_id;
        @SerializedName("restaurant_id")
        public String restaurant_id;
        @SerializedName("message")
        public String message;
        @SerializedName("rating")
        public String rating;
        @SerializedName("responce")
        public String responce;
        @SerializedName("delete_status")
        public String delete_status;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("status")
        public String status;
        /**
         * Null when the review has no user object, so building a display name needs a null check
         * first.
         */
        @SerializedName("user")
        public User user;
    }

    /**
     * Holds only the two name keys; any other keys inside the JSON user object are ignored during
     * the parse.
     */
    public static class User implements Serializable {
        @SerializedName("first_name")
        public String first_name;
        @SerializedName("last_name")
        public String last_name;
    }

    /**
     * Element of RestDetails.restOffers. offer_percentage and offer_price are Strings while
     * normal_percentage, free_percentage, normal_price and free_price are ints, so mixing them in
     * one calculation needs parsing of the strings first.
     */
    public static class RestOffers implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("resid")
        public int resid;
        @SerializedName("pickup_type")
        public int pickup_type;
        @SerializedName("delivery_type")
        public int delivery_type;
        @SerializedName("offer_percentage")
        public String offer_percentage;
        @SerializedName("offer_price")
        public String offer_price;
        /**
         * A String like RestDetails.first_user; nothing in the shown code compares or combines the
         * two fields.
         */
        @SerializedName("first_user")
        public String first_user;
        @SerializedName("normal")
        public String normal;
        @SerializedName("normal_percentage")
        public int normal_percentage;
        @SerializedName("free_percentage")
        public int free_percentage;
        @SerializedName("normal_price")
        public int normal_price;
        @SerializedName("free_price")
        public int free_price;
        /**
         * The offer window is two raw strings, as in the product offers, and delivery_mode is kept
         * as sent without interpretation.
         */
        @SerializedName("offer_from")
        public String offer_from;
        @SerializedName("offer_to")
        public String offer_to;
        @SerializedName("delivery_mode")
        public String delivery_mode;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("status")
        public String status;
    }

}
