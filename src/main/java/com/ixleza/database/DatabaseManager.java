/*
 * SQLite store of the local cart, holding one row per cart line in the cart table of cart.db at
 * version 1. Screens add a CartDetails with insert(), read lines from getAll() by column position,
 * change a quantity with updateQuantity() (which recomputes the line total), and delete single
 * lines or clear the table. getSubTotal sums the line totals, and getCart turns the lines into
 * JSON for an order. Every query goes through db(), which opens the writable database again if it
 * was never opened or has been closed. Prices and quantities are stored as TEXT and parsed only
 * when summed or recomputed.
 */
package com.ixleza.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixleza.model.CartDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local cart in SQLite. getAll() gives the rows with the columns in this order:
 * 0 id, 1 menu_id, 2 res_id, 3 menu_name, 4 menu_type, 5 menu_size, 6 menu_price, 7 addon_name,
 * 8 addon_price, 9 quantity, 10 total_price, 11 instruction. The screens read them by position and
 * name a cart line by its id (column 0).
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static final String TABLE = "cart";
    private static DatabaseManager instance;
    private final Context application;
    /**
     * Cached handle. closeDatabase closes it through the helper; db() then sees isOpen() return
     * false and opens a new one.
     */
    private SQLiteDatabase database;

    private DatabaseManager(Context context) {
        super(context.getApplicationContext(), "cart.db", null, 1);
        application = context.getApplicationContext();
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when cart.db does not exist yet. Because the id column is AUTOINCREMENT,
        // SQLite never reuses the id of a deleted line.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, menu_id TEXT, res_id TEXT,"
                + " menu_name TEXT, menu_type TEXT, menu_size TEXT, menu_price TEXT, addon_name TEXT,"
                + " addon_price TEXT, quantity TEXT, total_price TEXT, instruction TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private SQLiteDatabase db() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database;
    }

    public void openDatabase() {
        db();
    }

    public void closeDatabase() {
        close();
    }

    public long insert(CartDetails cartDetails) {
        ContentValues values = new ContentValues();
        values.put("menu_id", cartDetails.getMenuId());
        values.put("res_id", cartDetails.getResId());
        values.put("menu_name", cartDetails.getMenuName());
        values.put("menu_type", cartDetails.getMenuType());
        values.put("menu_size", cartDetails.getMenuSize());
        values.put("menu_price", cartDetails.getMenuPrice());
        values.put("addon_name", cartDetails.getAddonName());
        values.put("addon_price", cartDetails.getAddonPrice());
        values.put("quantity", cartDetails.getQuantity());
        values.put("total_price", cartDetails.getTotalPrice());
        values.put("instruction", cartDetails.getInstruction());
        // Returns the new row id, or -1 if SQLite rejects the insert. total_price is stored as
        // given; it is not computed here.
        return db().insert(TABLE, null, values);
    }

    public Cursor getAll() {
        // Ordered by id, so lines come back in insertion order. The caller must close the cursor.
        return db().rawQuery("SELECT * FROM " + TABLE + " ORDER BY id", null);
    }

    public int getCount() {
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            // COUNT(*) always yields one row, 0 for an empty table; moveToFirst still guards the
            // read.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The restaurant of the cart's lines, "" when the cart is empty. */
    public String getResId() {
        // Only the oldest line is read, so the result stands for the whole cart when all lines
        // carry the same res_id. A NULL res_id also gives "".
        Cursor cursor = db().rawQuery("SELECT res_id FROM " + TABLE + " ORDER BY id LIMIT 1", null);
        try {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    public String getSubTotal() {
        double subTotal = 0;
        Cursor cursor = db().rawQuery("SELECT total_price FROM " + TABLE, null);
        try {
            while (cursor.moveToNext()) {
                // Null or unparseable totals count as 0. Example: lines of "4.5" and "3" give
                // "7.5", and because String.valueOf is used a whole sum reads like "7.0".
                subTotal += parse(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return String.valueOf(subTotal);
    }

    /** Sets a line's quantity; its total becomes (menu price + add-on price) x quantity. */
    public void updateQuantity(String id, String quantity) {
        Cursor cursor = db().rawQuery("SELECT menu_price, addon_price FROM " + TABLE + " WHERE id = ?", new String[]{id});
        try {
            // An unknown id leaves the table unchanged.
            if (cursor.moveToFirst()) {
                // Example: menu_price "5.00", addon_price "1.50" and quantity "3" give (5.0 + 1.5)
                // x 3 = 19.5, saved as "19.5". A quantity that is not an integer makes
                // Integer.parseInt throw before anything is written.
                double total = (parse(cursor.getString(0)) + parse(cursor.getString(1))) * Integer.parseInt(quantity);
                ContentValues values = new ContentValues();
                values.put("quantity", quantity);
                values.put("total_price", String.valueOf(total));
                db().update(TABLE, values, "id = ?", new String[]{id});
            }
        } finally {
            cursor.close();
        }
    }

    public void deleteMenu(String id) {
        db().delete(TABLE, "id = ?", new String[]{id});
    }

    public void clearTable() {
        db().delete(TABLE, null, null);
    }

    /** The cart's lines as the JSON array that an order sends in "cartdetails". */
    public String getCart() {
        JSONArray lines = new JSONArray();
        Cursor cursor = getAll();
        try {
            while (cursor.moveToNext()) {
                JSONObject line = new JSONObject();
                // Starts at 1 to leave the local id out. Each other column name becomes a JSON
                // key, and a NULL column is passed as null, which makes JSONObject.put drop that
                // key.
                for (int i = 1; i < cursor.getColumnCount(); i++) {
                    line.put(cursor.getColumnName(i), cursor.getString(i));
                }
                lines.put(line);
            }
        } catch (JSONException e) {
            // String values never cause put to throw, so the checked exception is rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return lines.toString();
    }

    /**
     * Shared by the subtotal and the quantity update: null or non-numeric text counts as 0.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
