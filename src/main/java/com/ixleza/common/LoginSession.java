/*
 * Process-wide wrapper over the "LoginSession" SharedPreferences file. It holds the signed-in
 * customer, remembered credentials, the chosen restaurant and its settings, the cart count and the
 * wallet amount. Every writer uses apply(), so readers of this object see new values at once while
 * the disk write happens in the background. Most string getters go through get(), which returns ""
 * for an absent key; a few keep their own defaults ("0", "£", or null for the publish key).
 */
package com.ixleza.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in customer, the chosen restaurant and its settings, kept in SharedPreferences. */
public class LoginSession {

    private static LoginSession instance;
    /**
     * Held so that getInstance can compare it with the caller's application context.
     */
    private final Context application;
    private final SharedPreferences preferences;

    private LoginSession(Context context) {
        application = context.getApplicationContext();
        preferences = application.getSharedPreferences("LoginSession", Context.MODE_PRIVATE);
    }

    /**
     * Compares application contexts by reference, so calls from different activities of the same
     * app share one instance.
     */
    public static LoginSession getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new LoginSession(context);
        }
        return instance;
    }

    /**
     * Writes a single key. The methods that save several keys use one editor, so those keys are
     * applied together.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private String get(String key) {
        return preferences.getString(key, "");
    }

    /**
     * All seven keys go into one edit. customerId is the value that isLoggedIn and getUserId test,
     * so saving an empty id leaves the session signed out.
     */
    public void saveLogInStore(String customerId, String firstUser, String firstName, String lastName,
                               String email, String phone, String image) {
        preferences.edit()
                .putString("customerId", customerId)
                .putString("firstUser", firstUser)
                .putString("firstName", firstName)
                .putString("lastName", lastName)
                .putString("email", email)
                .putString("phone", phone)
                .putString("image", image)
                .apply();
    }

    /**
     * There is no separate signed-in flag: any non-empty customerId counts as signed in.
     */
    public boolean isLoggedIn() {
        return !getUserId().isEmpty();
    }

    /** "" when nobody is signed in (the screens send it as customer_id all the same). */
    public String getUserId() {
        return get("customerId");
    }

    public String getUserPhone() {
        return get("phone");
    }

    public String getFirstUser() {
        return get("firstUser");
    }

    public void saveDriverImage(String image) {
        put("image", image);
    }

    public void saveRemember(String email, String password) {
        preferences.edit().putString("rememberEmail", email).putString("rememberPassword", password).apply();
    }

    /**
     * Decided by the email alone, so a saved email with an empty password still counts as
     * remembered.
     */
    public boolean isRemember() {
        return !get("rememberEmail").isEmpty();
    }

    public String getRememberEmail() {
        return get("rememberEmail");
    }

    public String getRememberPassword() {
        return get("rememberPassword");
    }

    public void saveRestaurant(String restaurantId) {
        put("restaurant", restaurantId);
    }

    public String getRestaurant() {
        return get("restaurant");
    }

    /**
     * Removes the restaurant id and its name together. Afterwards getRestaurant and getDbResName
     * both return "".
     */
    public void clear_restaurant() {
        preferences.edit().remove("restaurant").remove("dbResName").apply();
    }

    public void setDbResName(String name) {
        put("dbResName", name);
    }

    public String getDbResName() {
        return get("dbResName");
    }

    /**
     * Stored as an int under "cartCount", which getCartCount reads back, giving 0 until the first
     * save.
     */
    public void saveCardCount(int count) {
        preferences.edit().putInt("cartCount", count).apply();
    }

    public int getCartCount() {
        return preferences.getInt("cartCount", 0);
    }

    public void setWalletrAmount(String amount) {
        put("walletAmount", amount);
    }

    /**
     * Falls back to "0" rather than "", so the value parses as a number even before any amount is
     * saved.
     */
    public String getWalletAmount() {
        return preferences.getString("walletAmount", "0");
    }

    /** The code's amounts are shown as "£ 0.00" and read back after the first two characters. */
    public String getCurrencyCode() {
        return preferences.getString("currencyCode", "£");
    }

    /** The chosen restaurant's status, free-delivery amount and payment methods ("YES" when offered). */
    public void saveRestaurantSettings(String status, String freeDelivery, String codPayment, String stripePayment, String paypalPayment) {
        preferences.edit()
                .putString("status", status)
                .putString("freeDelivery", freeDelivery)
                .putString("codPayment", codPayment)
                .putString("stripePayment", stripePayment)
                .putString("paypalPayment", paypalPayment)
                .apply();
    }

    public String getStatus() {
        return get("status");
    }

    /**
     * Also defaults to "0", unlike the other restaurant settings, which default to "".
     */
    public String getFreeDelivery() {
        return preferences.getString("freeDelivery", "0");
    }

    public String getCodPayment() {
        return get("codPayment");
    }

    public String getStripePayment() {
        return get("stripePayment");
    }

    public String getPayPalPayment() {
        return get("paypalPayment");
    }

    /** null when the restaurant gave no Stripe key. */
    public String getPublishKey() {
        return preferences.getString("publishKey", null);
    }

    public String getPaypalKey() {
        return get("paypalKey");
    }

    public String getPaypalType() {
        return get("paypalType");
    }

    public void saveChecked(String checked) {
        put("checked", checked);
    }

    public void saveLocation(String location) {
        put("location", location);
    }
}
