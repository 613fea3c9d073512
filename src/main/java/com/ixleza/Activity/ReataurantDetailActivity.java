package com.ixleza.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixleza.model.HeaderModel;
import com.ixleza.model.RestaurantMenuListResponse;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * The page of the restaurant given as "res_id" (MenuDetails): its header, its menu as ListItem rows
 * (a HeaderModel per category, then the category's items), the cart bar, more info and reviews.
 */
public class ReataurantDetailActivity extends RestaurantDineInMenuActivity {

    /** A row of the menu list: a category header, or the items of a category. */
    public interface ListItem {
        boolean isHeader();

        String getName();

        ArrayList<RestaurantMenuListResponse.Menu> getMenu();
    }

    /** The items of one category. */
    static class MenuItems implements ListItem {
        final RestaurantMenuListResponse.MenusDetails category;

        MenuItems(RestaurantMenuListResponse.MenusDetails category) {
            this.category = category;
        }

        @Override
        public boolean isHeader() {
            return false;
        }

        @Override
        public String getName() {
            return category.category_name;
        }

        @Override
        public ArrayList<RestaurantMenuListResponse.Menu> getMenu() {
            return category.menu;
        }
    }

    @Override
    void getMenuDetails() {
        loginSession.saveRestaurant(getIntent().getStringExtra("res_id"));
        load("https://shop.example/v4/MenuDetails", new FormBody.Builder()
                .add("resId", getIntent().getStringExtra("res_id"))
                .add("customer_id", loginSession.getUserId())
                .add("action", "MyAccount")
                .build());
    }

    @Override
    void show(String responseStr) {
        RestaurantMenuListResponse menuListResponse = new Gson().fromJson(responseStr, RestaurantMenuListResponse.class);
        showRestaurant(getIntent().getStringExtra("res_id"), menuListResponse.result.menu_image, menuListResponse.result.restDetails);
    }

    private void showRestaurant(final String resId, String menuImage, RestaurantMenuListResponse.RestDetails details) {
        showHeader(resId, details.restaurant_name, details.cuisineLists, details.street_address, details.finalReview,
                details.totalRating, details.restaurant_about, menuImage + details.logo_name);
        txtMinOrder.setText("Minimum order " + loginSession.getCurrencyCode() + " " + details.minimum_order);
        final ArrayList<ListItem> rows = new ArrayList<>();
        for (RestaurantMenuListResponse.MenusDetails category : details.menusDetails) {
            HeaderModel header = new HeaderModel();
            header.setheader(category.category_name);
            rows.add(header);
            rows.add(new MenuItems(category));
        }
        restaurantsMenuListView.setVisibility(View.GONE);
        rvRestaurantMenu.setVisibility(View.VISIBLE);
        rvRestaurantMenu.setLayoutManager(new LinearLayoutManager(this));
        rvRestaurantMenu.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return rows.get(position).isHeader() ? 0 : 1;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = viewType == 0 ? new TextView(parent.getContext()) : new LinearLayout(parent.getContext());
                view.setPadding(8, 8, 8, 8);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ListItem row = rows.get(position);
                if (row.isHeader()) {
                    ((TextView) holder.itemView).setText(row.getName());
                } else {
                    LinearLayout items = (LinearLayout) holder.itemView;
                    items.setOrientation(LinearLayout.VERTICAL);
                    items.removeAllViews();
                    for (RestaurantMenuListResponse.Menu menu : row.getMenu()) {
                        items.addView(menuRow(items, menu.id, resId, menu.menu_name, menu.menu_type, menu.menu_details.get(0).orginal_price));
                    }
                }
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        showCart();
    }
}
