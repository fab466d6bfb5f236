/*
 * Maps the stored theme preference to an AppCompat night mode and reads that preference from the
 * default shared preferences.
 */
package com.zenletro.varioku.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.zenletro.varioku.R;

public class ThemeHelper {
    /**
     * Matches against the light and dark preference values; the system value or any unrecognized
     * string falls back to following the system.
     */
    public static void changeTheme(Context context, String themeVal) {
        int nightMode;
        if (themeVal.equals(context.getString(R.string.light_theme_preference_value))) {
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if (themeVal.equals(context.getString(R.string.dark_theme_preference_value))) {
            nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }

        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    public static String getThemeFromPreferences(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the system theme value when no theme has been saved yet.
        return sharedPref.getString(
                context.getString(R.string.settings_theme_key),
                context.getString(R.string.system_theme_preference_value));
    }
}
