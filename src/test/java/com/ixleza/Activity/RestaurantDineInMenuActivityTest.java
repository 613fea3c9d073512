/*
 * Opens the dine-in menu the way a diner reaches it: a typed code, table 4, then Confirm. It then
 * checks the header, the cart bar, and what the screen stores for the cart and checkout. openMenu
 * and add are public and static so other tests can start from this menu and fill a cart.
 */
package com.ixleza.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.FrameLayout;

import com.ixleza.App;
import com.ixleza.AppRunner;
import com.ixleza.Await;
import com.ixleza.R;
import com.ixleza.common.LoginSession;
import com.ixleza.common.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class RestaurantDineInMenuActivityTest {

    /** From the launcher: Dine in, type the code, a table, Confirm. */
    public static RestaurantDineInMenuActivity openMenu(String code) {
        QrScanActivity scan = QrScanActivityTest.lookUp(code);
        scan.tableNumberEditText.setText("4");
        scan.btnConfirm.performClick();
        RestaurantDineInMenuActivity menu = App.next(scan, RestaurantDineInMenuActivity.class);
        // The menu arrives from the server, so the test waits for the adapter before anything
        // indexes it.
        Await.until(() -> menu.restaurantsMenuListView.getExpandableListAdapter() != null);
        return menu;
    }

    /** Taps the add button of an item of the menu. */
    public static void add(RestaurantDineInMenuActivity menu, int category, int item) {
        ExpandableListAdapter adapter = menu.restaurantsMenuListView.getExpandableListAdapter();
        // getChildView with no view to reuse inflates a fresh row, and that row's add button acts
        // on that category and item.
        adapter.getChildView(category, item, false, null, new FrameLayout(menu)).findViewById(R.id.imgAddMenu).performClick();
    }

    @Test
    public void theMenuShowsTheRestaurantAndAddedItemsFillTheCartBar() {
        RestaurantDineInMenuActivity menu = openMenu("CURRY-HOUSE");
        assertEquals("Curry House", menu.txtTitleText.getText().toString());
        assertEquals("5 Park Row, Leeds LS1 5HD", menu.txtAddress.getText().toString());
        // The cart bar stays hidden until something is added.
        assertEquals(View.GONE, menu.bottomCartLayout.getVisibility());

        add(menu, 0, 0);
        add(menu, 1, 0);
        assertEquals(View.VISIBLE, menu.bottomCartLayout.getVisibility());
        assertEquals("2 Items", menu.itemTextView.getText().toString());
        // The first item of each of the first two categories together total 15.00.
        assertEquals("£ 15.00", menu.amountTextView.getText().toString());

        // what the cart and checkout read
        SharedPreferences restaurant = menu.getSharedPreferences("restaurant", 0);
        // resid and service_charge go to the restaurant preferences, and the same restaurant id
        // goes to TinyDB and the session.
        assertEquals("1", restaurant.getString("resid", ""));
        assertEquals("10", restaurant.getString("service_charge", ""));
        TinyDB tinyDB = new TinyDB(menu);
        assertEquals("1", tinyDB.getString("res_id"));
        assertTrue(tinyDB.getString("restaurantMenu").contains("Lamb Rogan Josh"));
        LoginSession session = LoginSession.getInstance(menu);
        assertEquals("1", session.getRestaurant());
        assertEquals("YES", session.getStripePayment());

        menu.imgResDetailBack.performClick();
        assertTrue(menu.isFinishing());
    }
}
