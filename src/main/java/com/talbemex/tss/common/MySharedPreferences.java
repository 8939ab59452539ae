/*
 * Static helpers for reading, writing and removing string and integer preference values. Only
 * `getStringPrefs` opens the private "TSS_Preferences" file itself; the other methods act on
 * whatever `SharedPreferences` the caller passes in.
 */
package com.talbemex.tss.common;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
    private static final String APP_SETTINGS_FILE = "TSS_Preferences";

    private MySharedPreferences() {

    }

    private static SharedPreferences getSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences(APP_SETTINGS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Writes go through `apply()`, so the in-memory value changes at once and the disk write
     * happens in the background.
     */
    public void setStringPrefs(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void setIntegerPrefs(SharedPreferences preferences, String key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns "" when the key is absent, so callers cannot tell a missing key from a stored empty
     * string.
     */
    public static String getStringPrefs(Context ctx, String key) {
        SharedPreferences preferences = getSharedPreferences(ctx);
        return preferences.getString(key, "");
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static Integer getIntegerPrefs(SharedPreferences preferences, String key) {
        return preferences.getInt(key, 0);
    }

    public static void removeSharedPreference(SharedPreferences preferences, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
