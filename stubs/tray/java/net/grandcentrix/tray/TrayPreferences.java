// Stand-in for Tray (net.grandcentrix.tray): a preference module kept in its own SharedPreferences
// file named after the module. Values are stored as strings and parsed by the typed getters.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class TrayPreferences {

    private final SharedPreferences preferences;

    /**
     * The version argument is ignored here. Tray itself records a version per module and calls
     * onCreate or onUpgrade when it changes, but this stub runs no such migration.
     */
    public TrayPreferences(Context context, String module, int version) {
        preferences = context.getApplicationContext().getSharedPreferences(module, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public String getString(String key, String defaultValue) {
        return preferences.contains(key) ? preferences.getString(key, null) : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public long getLong(String key, long defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
