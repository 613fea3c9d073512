/*
 * Maps a restaurant-detail JSON response onto plain objects through Gson's @SerializedName keys.
 * The root holds a status string and a Result, whose RestDetails carries scalar settings, per-day
 * time strings and lists of the nested types declared below. Data flows one way, from JSON into
 * public fields, and the only methods are the getter and setter for CheckoutList's selection flag.
 * Every class implements Serializable and none declares a serialVersionUID, so the JVM derives one
 * from each class's fields and any field change makes previously serialized copies unreadable.
 * Absent keys leave objects and lists null and primitive fields at 0.
 */
package com.ixleza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestaurantMenuListResponse implements Serializable{

	/**
	 * Kept as a String, so a JSON number or boolean here is stored as its text, e.g. 1 becomes
	 * "1"; compare it as a string, not as a number.
	 */
	@SerializedName("status")
	public String status;
	/**
	 * Null when the response has no result key or sends JSON null, so check it before reaching
	 * restDetails.
	 */
	@SerializedName("result")
	public Result result;
	public class CheckoutList implements Serializable{

		@Expose
		@SerializedName("id")
		public Integer id;

		@Expose
		@SerializedName("created")
		public String created;

		/**
		 * Numeric here, while the response-level status is a String; a quoted number such as "2"
		 * still parses, but a non-numeric string makes Gson throw a JsonSyntaxException.
		 */
		@Expose
		@SerializedName("status")
		public Integer status;

		@Expose
		@SerializedName("order_type")
		public String orderType;

		@Expose
		@SerializedName("message")
		public String message;

		@Expose
		@SerializedName("restaurant_id")
		public Integer restaurantId;

		public boolean isSelected;

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}
	}

	/**
	 * Also a non-static inner class. For each day it carries a status string and two open/close
	 * time pairs under pick_-prefixed keys, all raw strings that this class never parses or
	 * checks, plus pick_working_time and created_date.
	 */
	public class RestaurantTiming implements Serializable {
		@Expose
		@SerializedName("id")
		public Integer  id;
		/**
		 * Integer here but RestDetails.id is a String, so matching a timing to its restaurant
		 * needs a conversion, e.g. Integer 12 against "12".
		 */
		@Expose
		@SerializedName("restaurant_id")
		public Integer restaurantId;
		@Expose
		@SerializedName("pick_monday_status")
		public String pickMondayStatus;
		@Expose
		@SerializedName("pick_monday_first_opentime")
		public String pickMondayFirstOpentime;
		@Expose
		@SerializedName("pick_monday_first_closetime")
		public String pickMondayFirstClosetime;
		@Expose
		@SerializedName("pick_monday_second_opentime")
		public String pickMondaySecondOpentime;
		@Expose
		@SerializedName("pick_monday_second_closetime")
		public String pickMondaySecondClosetime;
		@Expose
		@SerializedName("pick_tuesday_status")
		public String pickTuesdayStatus;
		@Expose
		@SerializedName("pick_tuesday_first_opentime")
		public String pickTuesdayFirstOpentime;
		@Expose
		@SerializedName("pick_tuesday_first_closetime")
		public String pickTuesdayFirstClosetime;
		@Expose
		@SerializedName("pick_tuesday_second_opentime")
		public String pickTuesdaySecondOpentime;
		@Expose
		@SerializedName("pick_tuesday_second_closetime")
		public String pickTuesdaySecondClosetime;
		@Expose
		@SerializedName("pick_wednesday_status")
		public String pickWednesdayStatus;
		@Expose
		@SerializedName("pick_wednesday_first_opentime")
		public String pickWednesdayFirstOpentime;
		@Expose
		@SerializedName("pick_wednesday_first_closetime")
		public String pickWednesdayFirstClosetime;
		@Expose
		@SerializedName("pick_wednesday_second_opentime")
		public String pickWednesdaySecondOpentime;
		@Expose
		@SerializedName("pick_wednesday_second_closetime")
		public String pickWednesdaySecondClosetime;
		@Expose
		@SerializedName("pick_thursday_status")
		public String pickThursdayStatus;
		@Expose
		@SerializedName("pick_thursday_first_opentime")
		public String pickThursdayFirstOpentime;
		@Expose
		@SerializedName("pick_thursday_first_closetime")
		public String pickThursdayFirstClosetime;
		@Expose
		@SerializedName("pick_thursday_second_opentime")
		public String pickThursdaySecondOpentime;
		@Expose
		@SerializedName("pick_thursday_second_closetime")
		public String pickThursdaySecondClosetime;
		@Expose
		@SerializedName("pick_friday_status")
		public String pickFridayStatus;
		@Expose
		@SerializedName("pick_friday_first_opentime")
		public String pickFridayFirstOpentime;
		@Expose
		@SerializedName("pick_friday_first_closetime")
		public String pickFridayFirstClosetime;
		@Expose
		@SerializedName("pick_friday_second_opentime")
		public String pickFridaySecondOpentime;
		@Expose
		@SerializedName("pick_friday_second_closetime")
		public String pickFridaySecondClosetime;
		@Expose
		@SerializedName("pick_saturday_status")
		public String pickSaturdayStatus;
		@Expose
		@SerializedName("pick_saturday_first_opentime")
		public String pickSaturdayFirstOpentime;
		@Expose
		@SerializedName("pick_saturday_first_closetime")
		public String pickSaturdayFirstClosetime;
		@Expose
		@SerializedName("pick_saturday_second_opentime")
		public String pickSaturdaySecondOpentime;
		@Expose
		@SerializedName("pick_saturday_second_closetime")
		public String pickSaturdaySecondClosetime;
		@Expose
		@SerializedName("pick_sunday_status")
		public String pickSundayStatus;
		@Expose
		@SerializedName("pick_sunday_first_opentime")
		public String pickSundayFirstOpentime;
		@Expose
		@SerializedName("pick_sunday_first_closetime")
		public String pickSundayFirstClosetime;
		@Expose
		@SerializedName("pick_sunday_second_opentime")
		public String pickSundaySecondOpentime;
		@Expose
		@SerializedName("pick_sunday_second_closetime")
		public String pickSundaySecondClosetime;
		@Expose
		@SerializedName("pick_working_time")
		public String pickWorkingTime;
		/**
		 * Declared as Object, so Gson picks the Java type from the JSON token: a string stays a
		 * String, a number becomes a Double (5 becomes 5.0), an object becomes a LinkedTreeMap and
		 * null stays null. Check the runtime type before casting.
		 */
		@Expose
		@SerializedName("created_date")
		public Object createdDate;
	}

	/**
	 * Static nested, so Gson and callers can create it without an outer instance.
	 */
	public static class Result implements Serializable {
		@SerializedName("menu_image")
		public String menu_image;
		@SerializedName("restDetails")
		public RestDetails restDetails;
		/**
		 * A String like the root status, so a JSON true is stored as "true".
		 */
		@SerializedName("success")
		public String success;
	}

	public static class RestDetails implements Serializable{
		/**
		 * Ids in this class are Strings, so a JSON number such as 12 is stored as "12".
		 */
		@SerializedName("id")
		public String id;
		@SerializedName("user_id")
		public String user_id;
		@SerializedName("location_id")
		public String location_id;
		@SerializedName("restaurant_name")
		public String restaurant_name;
		@SerializedName("restaurant_phone")
		public String restaurant_phone;
		@SerializedName("restaurant_about")
		public String restaurant_about;
		@SerializedName("restaurant_commission")
		public String restaurant_commission;
		@SerializedName("restaurant_cuisine")
		public String restaurant_cuisine;
		/**
		 * Holds Menu1 items, which have no featured field, so featured data sent under this key is
		 * dropped during parsing.
		 */
		@SerializedName("restaurant_menus")
		public ArrayList<Menu1> restaurant_menus;
		/**
		 * Each entry nests a full Payment_method object under payment_method.
		 */
		@SerializedName("restaurant_payments")
		public ArrayList<RestaurantPayments> restaurant_payments;
		@SerializedName("restaurant_logo")
		public String restaurant_logo;
		@SerializedName("logo_name")
		public String logo_name;
		@SerializedName("minimum_order")
		public String minimum_order;
		@SerializedName("servicecharge_delivery")
		public String servicecharge_delivery;
		@SerializedName("servicecharge_picked")
		public String servicecharge_picked;
		@SerializedName("currentStatus")
		public String currentStatus;
		@SerializedName("restaurant_delivery")
		public String restaurant_delivery;
		@SerializedName("restaurant_pickup")
		public String restaurant_pickup;
		@SerializedName("restaurant_dispatch")
		public String restaurant_dispatch;
		@SerializedName("restaurant_booktable")
		public String restaurant_booktable;
		@SerializedName("contact_name")
		public String contact_name;
		@SerializedName("contact_phone")
		public String contact_phone;
		@SerializedName("contact_email")
		public String contact_email;
		@SerializedName("contact_address")
		public String contact_address;
		@SerializedName("delete_status")
		public String delete_status;
		/**
		 * Primitive float, so a missing key gives 0.0f, indistinguishable from a real zero rating;
		 * a value such as 4.5 is kept as 4.5f.
		 */
		@SerializedName("finalReview")
		public float finalReview;
		@SerializedName("restaurant_visibility")
		public String restaurant_visibility;
		@SerializedName("invoice_period")
		public String invoice_period;
		@SerializedName("status")
		public String status;
		@SerializedName("sourcelatitude")
		public String sourcelatitude;
		@SerializedName("sourcelongitude")
		public String sourcelongitude;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
		@SerializedName("username")
		public String username;
		@SerializedName("meta_title")
		public String meta_title;
		@SerializedName("meta_keyword")
		public String meta_keyword;
		@SerializedName("meta_description")
		public String meta_description;
		@SerializedName("estimate_time")
		public String estimate_time;
		@SerializedName("pickup_estimate_time")
		public String pickup_estimate_time;
		@SerializedName("first_user")
		public String first_user;
		/**
		 * Day keys here have no pick_ prefix and are separate from those in RestaurantTiming; both
		 * sets are filled independently from the JSON, and nothing here reconciles them.
		 */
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
		 * Monday and Sunday are declared after Saturday, but Gson matches by key name, so
		 * declaration order has no effect on parsing.
		 */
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
		@SerializedName("image_type")
		public String image_type;
		@SerializedName("sms_option")
		public String sms_option;
		@SerializedName("sms_phonenumber")
		public String sms_phonenumber;
		@SerializedName("reward_option")
		public String reward_option;
		@SerializedName("reward_text")
		public String reward_text;
		/**
		 * Primitive int: a missing key leaves 0, a quoted "3" parses as 3, and a fractional 2.5
		 * makes Gson throw because an int cannot hold it.
		 */
		@SerializedName("driver_tip")
		public int driver_tip;
		@SerializedName("map_mode")
		public String map_mode;
		@SerializedName("online_order")
		public String online_order;
		@SerializedName("order_email")
		public String order_email;
		/**
		 * Each Reviews entry nests a User that holds only a first and last name.
		 */
		@SerializedName("reviews")
		public ArrayList<Reviews> reviews;
		@SerializedName("seo_url")
		public String seo_url;
		/**
		 * A separate list of category groups, each with its own Menu list; nothing in this class
		 * links them to the entries in restaurant_menus.
		 */
		@SerializedName("menusDetails")
		public ArrayList<MenusDetails> menusDetails;
		@SerializedName("soft_drink")
		public String soft_drink;
		@SerializedName("bring_your_alcahol")
		public String bring_your_alcahol;
		@SerializedName("alcahol_not_available")
		public String alcahol_not_available;
		@SerializedName("alcahol_available")
		public String alcahol_available;
		@SerializedName("cuisineLists")
		public String cuisineLists;
		@SerializedName("email_order")
		public String email_order;
		@SerializedName("free_delivery")
		public String free_delivery;
		/**
		 * This and the next five lists each use a distinct offer shape. Any of them is null when
		 * its key is absent and empty when the JSON sends [], so iterate only after a null check.
		 */
		@SerializedName("Dayoffer")
		public ArrayList<DayOffer> Dayoffer;
		@SerializedName("DayProductoffer")
		public ArrayList<DayProductOffer> DayProductoffer;
		@SerializedName("restOffers")
		public ArrayList<RestOffers> restOffers;
		@SerializedName("productoffer")
		public ArrayList<ProductOffer> productoffer;
		@SerializedName("DayPriceoffer")
		public ArrayList<DayPriceOffer> DayPriceoffer;
		@SerializedName("priceoffer")
		public ArrayList<ProductPriceOffer> priceoffer;
		@SerializedName("food_rating")
		public String food_rating;
		@SerializedName("checkout_message")
		public String checkout_message;
		@SerializedName("service_charge")
		public String service_charge;
		@SerializedName("service_charge_type")
		public String service_charge_type;
		@SerializedName("checkout_list")
		public List<CheckoutList> checkoutList;
		@Expose
		@SerializedName("restaurant_timings")
		public List<RestaurantTiming> restaurantTimings;
		@SerializedName("wallet_payment")
		public String wallet_payment;
		@SerializedName("street_address")
		public String street_address;
		/**
		 * Primitive int, unlike the float finalReview, so a fractional JSON value here makes
		 * parsing fail.
		 */
		@SerializedName("totalRating")
		public int totalRating;
		@SerializedName("city_id")
		public String city_id;
		@SerializedName("state_id")
		public String state_id;
		@SerializedName("restaurant_tax")
		public String restaurant_tax;
	}

	/**
	 * A category group: its identifying keys are Strings, and its menu list holds the full Menu
	 * type, including featured.
	 */
	public static class MenusDetails implements Serializable{
		@SerializedName("category_id")
		public String category_id;
		@SerializedName("category_name")
		public String category_name;
		@SerializedName("status")
		public String status;
		@SerializedName("delete_status")
		public String delete_status;
		@SerializedName("menu")
		public ArrayList<Menu> menu;
	}

	/**
	 * Same keys as Menu1 plus featured; the two are unrelated types, so code handling both must
	 * either be written twice or convert one into the other field by field.
	 */
	public static class Menu implements Serializable{
		@SerializedName("id")
		public String id;
		@SerializedName("restaurant_id")
		public String restaurant_id;
		@SerializedName("category_id")
		public String category_id;
		@SerializedName("menu_name")
		public String menu_name;
		@SerializedName("menu_type")
		public String menu_type;
		@SerializedName("menu_image")
		public String menu_image;
		@SerializedName("menu_description")
		public String menu_description;
		@SerializedName("menu_details")
		public ArrayList<Menu_details> menu_details;
		@SerializedName("menu_addon")
		public String menu_addon;
		@SerializedName("status")
		public String status;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
		@SerializedName("delete_status")
		public String delete_status;
		@SerializedName("price_option")
		public String price_option;
		/**
		 * An int, while the similar-looking favourite, popular_dish and spicy_dish flags are
		 * Strings; a missing is_suggest reads as 0, a missing string flag as null.
		 */
		@SerializedName("is_suggest")
		public int is_suggest;
		@SerializedName("favourite")
		public String favourite;
		@SerializedName("popular_dish")
		public String popular_dish;
		@SerializedName("spicy_dish")
		public String spicy_dish;
		@SerializedName("featured")
		public String featured;
	}

	/**
	 * Used only by RestDetails.restaurant_menus; it lacks Menu's featured key.
	 */
	public static class Menu1 implements Serializable{
		@SerializedName("id")
		public String id;
		@SerializedName("restaurant_id")
		public String restaurant_id;
		@SerializedName("category_id")
		public String category_id;
		@SerializedName("menu_name")
		public String menu_name;
		@SerializedName("menu_type")
		public String menu_type;
		@SerializedName("menu_image")
		public String menu_image;
		@SerializedName("menu_description")
		public String menu_description;
		@SerializedName("menu_details")
		public ArrayList<Menu_details> menu_details;
		@SerializedName("menu_addon")
		public String menu_addon;
		@SerializedName("status")
		public String status;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
		@SerializedName("delete_status")
		public String delete_status;
		@SerializedName("price_option")
		public String price_option;
		@SerializedName("is_suggest")
		public int is_suggest;
		@SerializedName("favourite")
		public String favourite;
		@SerializedName("popular_dish")
		public String popular_dish;
		@SerializedName("spicy_dish")
		public String spicy_dish;
	}

	/**
	 * A priced variant under a menu, identified by its own id and its menu_id.
	 */
	public static class Menu_details implements Serializable{
		@SerializedName("id")
		public String id;
		@SerializedName("menu_id")
		public String menu_id;
		@SerializedName("sub_name")
		public String sub_name;
		/**
		 * A String, so arithmetic needs parsing first, e.g. "9.50" through Double.parseDouble; a
		 * JSON number such as 9.5 is stored as "9.5".
		 */
		@SerializedName("orginal_price")
		public String orginal_price;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
	}

	/**
	 * id and status are primitive ints here, so a missing key reads as 0 rather than null.
	 */
	public static class Payment_method implements Serializable{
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
	 * Here id is a String and offer_id an int, whereas ProductPriceOffer keeps offer_id as a
	 * String, so matching offers across the two lists needs a conversion, e.g. 7 against "7".
	 */
	public static class ProductOffer implements Serializable{
		@SerializedName("menu_id")
		public int menu_id;
		@SerializedName("resid")
		public int resid;
		@SerializedName("offer_qty")
		public int offer_qty;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
		@SerializedName("offer_from")
		public String offer_from;
		@SerializedName("offer_to")
		public String offer_to;
		/**
		 * Plain ints that this class gives no further meaning; absent keys read as 0.
		 */
		@SerializedName("delivery_type")
		public int delivery_type;
		@SerializedName("pickup_type")
		public int pickup_type;
		@SerializedName("status")
		public String status;
		@SerializedName("id")
		public String id;
		@SerializedName("offer_id")
		public int offer_id;
		@SerializedName("product_qty")
		public int product_qty;
		@SerializedName("product_offer_type")
		public String product_offer_type;
	}

	public static class ProductPriceOffer implements Serializable{
		@SerializedName("offer_qty")
		public int offer_qty;
		@SerializedName("resid")
		public int resid;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
		@SerializedName("pickup_type")
		public int pickup_type;
		@SerializedName("delivery_type")
		public int delivery_type;
		@SerializedName("status")
		public String status;
		@SerializedName("id")
		public String id;
		@SerializedName("offer_id")
		public String offer_id;
		@SerializedName("offer_to")
		public String offer_to;
		@SerializedName("offer_from")
		public String offer_from;
		/**
		 * Whole numbers only: 10 or "10" parse, while a JSON price of 10.5 makes Gson throw.
		 */
		@SerializedName("purchase_price")
		public int purchase_price;
	}



	/**
	 * Reads the day from the key day, like DayPriceOffer; its id is an int, unlike the String id
	 * in ProductOffer.
	 */
	public static class DayOffer implements Serializable{
		@SerializedName("day")
		public String day;
		@SerializedName("resid")
		public int resid;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
		@SerializedName("day_offer_type")
		public String  day_offer_type;
		@SerializedName("pickup_type")
		public int pickup_type;
		@SerializedName("delivery_type")
		public int delivery_type;
		@SerializedName("offer_amount")
		public int offer_amount;
		@SerializedName("status")
		public String status;
		@SerializedName("id")
		public int id;
		@SerializedName("purchase_price")
		public int purchase_price;
	}

	public static class DayPriceOffer implements Serializable{
		@SerializedName("day")
		public String day;
		@SerializedName("resid")
		public int resid;
		@SerializedName("offer_qty")
		public int offer_qty;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
		@SerializedName("pickup_type")
		public int pickup_type;
		@SerializedName("delivery_type")
		public int delivery_type;
		@SerializedName("purchase_price")
		public int purchase_price;
		@SerializedName("status")
		public String status;
		@SerializedName("id")
		public int id;
		@SerializedName("offer_id")
		public int offer_id;
	}

	public static class DayProductOffer implements Serializable{
		@SerializedName("menu_id")
		public int menu_id;
		/**
		 * The Java field is day but the JSON key is day_product, unlike DayOffer and
		 * DayPriceOffer, which read key day; trace the data by the key, not the field name.
		 */
		@SerializedName("day_product")
		public String day;
		@SerializedName("resid")
		public int resid;
		@SerializedName("offer_qty")
		public int offer_qty;
		@SerializedName("product_qty")
		public int product_qty;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
		@SerializedName("pickup_type")
		public int pickup_type;
		@SerializedName("delivery_type")
		public int delivery_type;
		@SerializedName("status")
		public String status;
		@SerializedName("id")
		public int id;
		@SerializedName("offer_id")
		public int offer_id;
	}

	/**
	 * Amounts are split across types: normal_percentage, normal_price, free_percentage and
	 * free_price are ints, while offer_percentage and offer_price are Strings that must be parsed
	 * before any arithmetic.
	 */
	public static class RestOffers implements Serializable{
		@SerializedName("id")
		public int id;
		@SerializedName("resid")
		public int resid;
		@SerializedName("first_user")
		public String first_user;
		@SerializedName("normal")
		public String normal;
		@SerializedName("normal_percentage")
		public int normal_percentage;
		@SerializedName("normal_price")
		public int normal_price;
		@SerializedName("offer_percentage")
		public String offer_percentage;
		@SerializedName("offer_to")
		public String offer_to;
		@SerializedName("offer_from")
		public String offer_from;
		@SerializedName("offer_price")
		public String offer_price;
		@SerializedName("pickup_type")
		public int pickup_type;
		@SerializedName("delivery_type")
		public int delivery_type;
		@SerializedName("delivery_mode")
		public String delivery_mode;
		@SerializedName("status")
		public String status;
		@SerializedName("free_percentage")
		public int free_percentage;
		@SerializedName("free_price")
		public int free_price;
		@SerializedName("modified")
		public String modified;
		@SerializedName("created")
		public String created;
	}

	/**
	 * rating is a String here, whereas RestDetails.finalReview is a float, so averaging reviews
	 * means parsing each rating first.
	 */
	public static class Reviews implements Serializable{
		@SerializedName("id")
		public String id;
		@SerializedName("user")
		public User user;
		@SerializedName("restaurant_id")
		public String restaurant_id;
		@SerializedName("order_id")
		public String order_id;
		@SerializedName("customer_id")
		public String customer_id;
		@SerializedName("rating")
		public String rating;
		@SerializedName("message")
		public String message;
		/**
		 * The key is spelled responce in the JSON and must stay so in the annotation.
		 */
		@SerializedName("responce")
		public String responce;
		@SerializedName("status")
		public String status;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
		@SerializedName("delete_status")
		public String delete_status;
	}

	public static class User implements Serializable{
		@SerializedName("first_name")
		public String first_name;
		@SerializedName("last_name")
		public String last_name;
	}

	/**
	 * Reads both the numeric payment_id and a nested Payment_method object; the nested one is null
	 * when its key is absent.
	 */
	public static class RestaurantPayments implements Serializable{
		@SerializedName("id")
		public int id;
		@SerializedName("restaurant_id")
		public int restaurant_id;
		@SerializedName("payment_id")
		public int payment_id;
		@SerializedName("payment_method")
		public Payment_method payment_method;
		@SerializedName("created")
		public String created;
		@SerializedName("modified")
		public String modified;
	}
}
