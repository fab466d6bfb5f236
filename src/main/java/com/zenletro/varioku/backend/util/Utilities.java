package com.zenletro.varioku.backend.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Shared helpers of the backend calls.
 */
public class Utilities {

    /**
     * Serialises request bodies; dates use the same wire format as the responses.
     */
    public static final Gson GSON = new GsonBuilder()
            .setDateFormat(Constants.GSON_RESPONSE_DATE_FORMAT)
            .create();

    /**
     * True when the device has an active, connected network.
     */
    public static boolean hasNetworkConnectivity(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
