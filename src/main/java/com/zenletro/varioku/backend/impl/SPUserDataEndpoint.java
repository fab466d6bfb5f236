/*
 * Stores and reads string values in the app-private SharedPreferences file varioku, with one key
 * per value.
 */
package com.zenletro.varioku.backend.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenletro.varioku.backend.interfaces.UserDataEndpoint;

/*package*/ class SPUserDataEndpoint implements UserDataEndpoint {

    private static final String PREFERENCES_NAME = "varioku";

    private Context context;

    /*package*/ SPUserDataEndpoint(Context context) {
        this.context = context;
    }

    @Override
    public String getString(String key) {
        // TODO: Encrypt values
        SharedPreferences userSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key yields an empty string rather than null, so an absent key and a stored
        // empty value look the same.
        return userSharedPreferences.getString(key, "");
    }

    @Override
    public void putString(String key, String value) {
        // TODO: Encrypt values
        SharedPreferences userSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSharedPreferences.edit();
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, so a later
        // getString sees the value immediately.
        editor.apply();
    }
}
