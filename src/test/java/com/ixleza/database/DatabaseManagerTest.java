/*
 * Exercises the cart table end to end in one Robolectric test. It starts from an empty table,
 * inserts two lines for restaurant 7 and checks the column positions the screens rely on. It then
 * changes a quantity, reads the subtotal and the JSON cart, and finally deletes and clears. Every
 * step uses the one instance that getInstance returns, so each assertion depends on the rows left
 * by the steps before it, and the opening checks expect no earlier rows.
 */
package com.ixleza.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.ixleza.model.CartDetails;

import org.json.JSONArray;
import org.junit.Test;
import com.ixleza.AppRunner;

import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class DatabaseManagerTest {

    /**
     * Sets size, addon name and instruction to empty strings. The total is passed in, not
     * computed, so callers keep it consistent: Soup is (4.5 + 0.5 addon) × 1 = 5.0, and Bread is
     * (2 + 0) × 2 = 4.0.
     */
    private static CartDetails line(String menuId, String name, String price, String addonPrice, String quantity, String total) {
        CartDetails cartDetails = new CartDetails();
        cartDetails.setMenuId(menuId);
        cartDetails.setResId("7");
        cartDetails.setMenuName(name);
        cartDetails.setMenuType("veg");
        cartDetails.setMenuSize("");
        cartDetails.setMenuPrice(price);
        cartDetails.setAddonName("");
        cartDetails.setAddonPrice(addonPrice);
        cartDetails.setQuantity(quantity);
        cartDetails.setTotalPrice(total);
        cartDetails.setInstruction("");
        return cartDetails;
    }

    @Test
    public void cartLinesAreKeptChangedAndSent() throws Exception {
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0, db.getCount());
        // An empty table gives an empty restaurant id, not null.
        assertEquals("", db.getResId());
        db.openDatabase();
        db.insert(line("11", "Soup", "4.5", "0.5", "1", "5.0"));
        db.insert(line("12", "Bread", "2", "0", "2", "4.0"));
        db.closeDatabase();
        assertEquals(2, db.getCount());
        assertEquals("7", db.getResId());

        // the screens read the columns by position; column 0 names the line
        Cursor cursor = db.getAll();
        cursor.moveToFirst();
        // The line id in column 0 is kept so that updateQuantity and deleteMenu below can name
        // this line.
        String firstLine = cursor.getString(0);
        assertEquals("11", cursor.getString(1));
        assertEquals("Soup", cursor.getString(3));
        assertEquals("4.5", cursor.getString(6));
        assertEquals("1", cursor.getString(9));
        assertEquals("5.0", cursor.getString(10));
        cursor.close();

        db.updateQuantity(firstLine, "3");
        // Soup's total became 3 × 5.0 = 15.0, so the price with its addon is multiplied by the new
        // quantity. The subtotal adds Bread's 4.0, giving 19.0.
        assertEquals(15.0 + 4.0, Double.parseDouble(db.getSubTotal()), 0.001);

        // getCart returns a JSON array string with Soup first, keyed by snake_case names such as
        // menu_name and total_price.
        JSONArray cart = new JSONArray(db.getCart());
        assertEquals(2, cart.length());
        assertEquals("Soup", cart.getJSONObject(0).getString("menu_name"));
        assertEquals("3", cart.getJSONObject(0).getString("quantity"));
        assertEquals("15.0", cart.getJSONObject(0).getString("total_price"));

        db.deleteMenu(firstLine);
        assertEquals(1, db.getCount());
        db.clearTable();
        assertEquals(0, db.getCount());
    }
}
