/*
 * Wraps a private SharedPreferences file named obbevel with typed getters and setters; each put
 * commits its change through apply(), which updates the in-memory values at once and writes to
 * disk in the background.
 */
package com.obbevel.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file; every write is applied at once.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("obbevel", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public Long getLong(String key, Long def) {
        // The contains check lets a null default come back for a missing key, which getLong with a
        // primitive default could not do; a stored key returns its value whatever def is.
        return prefs.contains(key) ? prefs.getLong(key, 0L) : def;
    }

    public void putLong(String key, Long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
