/*
 * Stores a user-chosen theme colour as a six-digit hex string in the "ThemeColors" preferences and
 * applies it. `setNewThemeColor` snaps the colour and saves it. A later `ThemeColors` construction
 * reads the string, keeps it as a colour int and sets the matching style "T_<hex>" on the context.
 * The default is "099e9a".
 */
package com.talbemex.tss.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.talbemex.tss.R;

public class ThemeColors {
    private static final String NAME = "ThemeColors";
    private static final String KEY = "color";
    public int color;

    public ThemeColors(Context context) {
        String hex_color = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY, "099e9a");

        color = Color.parseColor("#" + hex_color);
        // When the colour is light, `AppTheme` is applied first and then overlaid by the
        // colour-specific style.
        if (isLightActionBar()) {
            context.setTheme(R.style.AppTheme);
        }
        // This resolves to 0 if no style named "T_" plus the stored hex exists in the package.
        int theme_id = context.getResources().getIdentifier("T_" + hex_color, "style", context.getPackageName());
        context.setTheme(theme_id);
    }

    public int getThemeColor() {
        return color;
    }

    public static boolean setNewThemeColor(Activity context, int red, int green, int blue) {
        // Integer division runs before `Math.round`, so each channel is floored to a multiple of
        // 15. For example, 200/15 gives 13, and 13*15 gives 195.
        red = Math.round(red / 15) * 15;
        green = Math.round(green / 15) * 15;
        blue = Math.round(blue / 15) * 15;

        // `Color.rgb` sets alpha to ff, so the hex string always has eight digits. Dropping the
        // first two leaves RRGGBB, as in "ffc30000" becoming "c30000".
        String hex = Integer.toHexString(Color.rgb(red, green, blue)).substring(2);

        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        String currentColor = sp.getString(KEY, "099e9a");
        // Returns false without writing when the snapped colour already matches the stored one.
        if (currentColor.equalsIgnoreCase(hex)) {
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY, hex);
        editor.apply();
        return true;
    }

    public static void clearThemeColor(Activity context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (sp.contains(KEY))
            editor.remove(KEY);
        editor.apply();
    }

    /**
     * Uses the integer mean of the three channels. For example, 255, 255 and 240 give 250, which
     * counts as light.
     */
    private boolean isLightActionBar() {
        // Lets calculate the brightness of the custom background
        return ((Color.red(color) + Color.green(color) + Color.blue(color)) / 3) > 210;
    }
}
