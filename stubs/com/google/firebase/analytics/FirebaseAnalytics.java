package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * A plain stand-in for the hosted analytics service, not the real thing: it sends nothing, and
 * writes each event and its bundle to the log while collection is on.
 */
public class FirebaseAnalytics {

    private static final String LOG_TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.i(LOG_TAG, "Event " + name + ": " + params);
        }
    }
}
