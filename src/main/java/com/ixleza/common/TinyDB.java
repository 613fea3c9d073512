package com.ixleza.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Small key-value store of the app, kept in SharedPreferences. */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
    }

    /** Returns "" when the key is absent. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
