/*
 * Wraps a private SharedPreferences file named "settings" with a getter and setter for each
 * setting. Setters commit with apply, and getters fall back to fixed defaults when a key was never
 * written. The tests write through this class before a launch to stand in for saved user choices.
 */
package com.ellevo.sak.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellevo.sak.R;

/**
 * Saved settings; the defaults are those the settings screen's reset button restores.
 */
public class SharedPrefUtils {
    private static final String PREFS_NAME = "settings";
    private static final String COLOR = "color";
    private static final String THEME = "theme";
    private static final String IS_NIGHT = "is_night";
    private static final String FONT = "font";
    private static final String FONT_SIZE = "font_size";

    private final SharedPreferences prefs;

    public SharedPrefUtils(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getSharedColor() {
        // Default colour, which the reset test expects the default AppTheme's colorPrimary to
        // equal.
        return prefs.getInt(COLOR, -8604862);
    }

    public void setSharedColor(int color) {
        // apply updates the in-memory values at once, so a getter called right after sees the new
        // colour while the disk write happens later.
        prefs.edit().putInt(COLOR, color).apply();
    }

    public int getSharedTheme() {
        // Stores a style resource id, which MainActivity and DetailActivity pass to setTheme via
        // Constants.theme.
        return prefs.getInt(THEME, R.style.AppTheme);
    }

    public void setSharedTheme(int theme) {
        prefs.edit().putInt(THEME, theme).apply();
    }

    public boolean getSharedIsNight() {
        return prefs.getBoolean(IS_NIGHT, false);
    }

    public void setSharedIsNight(boolean isNight) {
        prefs.edit().putBoolean(IS_NIGHT, isNight).apply();
    }

    public String getSharedFont() {
        return prefs.getString(FONT, "fonts/Rawy.ttf");
    }

    public void setSharedFont(String font) {
        prefs.edit().putString(FONT, font).apply();
    }

    public int getSharedFontSize() {
        // Default size 20, which the settings reset button restores.
        return prefs.getInt(FONT_SIZE, 20);
    }

    public void setSharedFontSize(int size) {
        prefs.edit().putInt(FONT_SIZE, size).apply();
    }
}
