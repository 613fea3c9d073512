/*
 * Reuses the dine-in menu screen's flow and swaps its two hooks. The parent's onCreate calls the
 * overridden getMenuDetails, which posts the restaurant id through the parent's load. Load then
 * calls the overridden show on the UI thread, but only for a successful reply. Show rewrites the
 * reply into the dine-in class, so the parent's saveRestaurant stores it under the same keys, and
 * then draws a flat RecyclerView list in place of the parent's expandable list. The parent's
 * restDetails and menuImage fields stay unset here, because the id and image prefix are passed
 * along directly.
 */
package com.ixleza.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixleza.R;
import com.ixleza.model.HeaderModel;
import com.ixleza.model.RestaurantDineinMenuListResponse;
import com.ixleza.model.RestaurantMenuListResponse;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * The page of the restaurant given as "res_id" (MenuDetails): its header, its menu as ListItem rows
 * (a HeaderModel per category, then the category's items), the cart bar, more info and reviews.
 */
public class ReataurantDetailActivity extends RestaurantDineInMenuActivity {

    /** A row of the menu list: a category header, or an item. */
    public interface ListItem {
        /**
         * Picks the row layout in MenuListAdapter.getItemViewType and the branch taken in
         * onBindViewHolder.
         */
        boolean isHeader();

        String getName();

        ArrayList<RestaurantMenuListResponse.Menu> getMenu();
    }

    /** One item of the menu. */
    static class MenuItem implements ListItem {
        /**
         * Always holds exactly the one item given to the constructor, so getName and the adapter's
         * get(0) read that item.
         */
        final ArrayList<RestaurantMenuListResponse.Menu> menu = new ArrayList<>();

        MenuItem(RestaurantMenuListResponse.Menu item) {
            menu.add(item);
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        @Override
        public String getName() {
            return menu.get(0).menu_name;
        }

        @Override
        public ArrayList<RestaurantMenuListResponse.Menu> getMenu() {
            return menu;
        }
    }

    @Override
    void getMenuDetails() {
        // Stores the id in the session before the request; the parent's saveRestaurant stores
        // details.id again once the reply arrives.
        loginSession.saveRestaurant(getIntent().getStringExtra("res_id"));
        // The reply reaches show only when its status is "OK" (any case) and result.success is 1;
        // otherwise nothing is drawn.
        load("https://shop.example/v4/MenuDetails", new FormBody.Builder()
                .add("resId", getIntent().getStringExtra("res_id"))
                .add("customer_id", loginSession.getUserId())
                .add("action", "MyAccount")
                .build());
    }

    @Override
    void show(String responseStr) {
        RestaurantMenuListResponse menuListResponse = new Gson().fromJson(responseStr, RestaurantMenuListResponse.class);
        // Saving goes through the parent, which reads the dine-in class, so the menu reply is
        // converted first.
        saveRestaurant(dineInShape(menuListResponse.result.restDetails));
        showRestaurant(getIntent().getStringExtra("res_id"), menuListResponse.result.menu_image, menuListResponse.result.restDetails);
    }

    /**
     * The restaurant in the dine-in reply's shape, which the stored values follow: the keys that differ
     * carry "dinein_", and each payment this reply lists counts as on.
     */
    private RestaurantDineinMenuListResponse.RestDetails dineInShape(RestaurantMenuListResponse.RestDetails details) {
        Gson gson = new Gson();
        // Serialises the menu-reply object to a JSON tree, so keys can be renamed before it is
        // read back as the dine-in class.
        JsonObject json = gson.toJsonTree(details).getAsJsonObject();
        for (String key : new String[]{"restaurant_menus", "service_charge", "service_charge_type", "wallet_payment"}) {
            // json.remove returns the removed value, which is re-added under the new key; for
            // example "service_charge": "5" becomes "dinein_service_charge": "5".
            json.add("dinein_" + key, json.remove(key));
        }
        for (JsonElement menu : json.getAsJsonArray("dinein_restaurant_menus")) {
            // The same renaming one level down: inside each menu entry, "menu_details" becomes
            // "dinein_menu_details".
            menu.getAsJsonObject().add("dinein_menu_details", menu.getAsJsonObject().remove("menu_details"));
        }
        for (JsonElement payment : json.getAsJsonArray("restaurant_payments")) {
            // Marks every payment entry with "1", the value the parent's payment loop checks
            // before turning a method on.
            payment.getAsJsonObject().addProperty("dinein_android_status", "1");
        }
        return gson.fromJson(json, RestaurantDineinMenuListResponse.RestDetails.class);
    }

    private void showRestaurant(final String resId, String menuImage, RestaurantMenuListResponse.RestDetails details) {
        // An empty "from" tells the more-info screen to come back here; the logo URL is the
        // reply's menu_image prefix joined to logo_name.
        showHeader("", resId, details.restaurant_name, details.cuisineLists, details.street_address, details.finalReview,
                details.totalRating, details.restaurant_about, menuImage + details.logo_name);
        txtMinOrder.setText("Minimum order " + loginSession.getCurrencyCode() + " " + details.minimum_order);
        // Flattens the categories, each header followed by its items; for example Starters (2
        // items) and Mains (1 item) give 5 rows: header, item, item, header, item.
        ArrayList<ListItem> rows = new ArrayList<>();
        for (RestaurantMenuListResponse.MenusDetails category : details.menusDetails) {
            HeaderModel header = new HeaderModel();
            header.setheader(category.category_name);
            rows.add(header);
            for (RestaurantMenuListResponse.Menu menu : category.menu) {
                rows.add(new MenuItem(menu));
            }
        }
        // Both lists live in the same layout, so the expandable list is hidden and the
        // RecyclerView shown in its place.
        restaurantsMenuListView.setVisibility(View.GONE);
        rvRestaurantMenu.setVisibility(View.VISIBLE);
        rvRestaurantMenu.setLayoutManager(new LinearLayoutManager(this));
        rvRestaurantMenu.setAdapter(new MenuListAdapter(resId, rows));
        // Fills the cart bar at once rather than waiting for the next onResume.
        showCart();
    }

    /** The menu: header rows (restaurant_menu_header) and item rows (restaurant_menu_item_list). */
    class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MyViewHolder> {
        String resId;
        /**
         * Row order is the flattened order built in showRestaurant; positions index straight into
         * it.
         */
        ArrayList<ListItem> rows;

        MenuListAdapter(String resId, ArrayList<ListItem> rows) {
            this.resId = resId;
            this.rows = rows;
        }

        @Override
        public int getItemViewType(int position) {
            // The layout id doubles as the view type, so onCreateViewHolder can inflate the
            // viewType it is given.
            return rows.get(position).isHeader() ? R.layout.restaurant_menu_header : R.layout.restaurant_menu_item_list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(inflate(parent, viewType));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            ListItem row = rows.get(position);
            // A header row's item view is the inflated restaurant_menu_header root, which is cast
            // to a TextView; the parent's getGroupView relies on the same thing.
            if (row.isHeader()) {
                ((TextView) holder.itemView).setText(row.getName());
            } else {
                // The price shown and added to the cart is orginal_price from the item's first
                // menu_details entry.
                RestaurantMenuListResponse.Menu menu = row.getMenu().get(0);
                menuRow(holder.itemView, menu.id, resId, menu.menu_name, menu.menu_type, menu.menu_details.get(0).orginal_price);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        /**
         * Keeps only itemView; menuRow looks the child views up again on every bind.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            MyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
