package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * A plain stand-in for the hosted crash-report service, not the real thing: it sends no reports,
 * and only keeps and logs its collection switch.
 */
public class FirebaseCrashlytics {

    private static final String LOG_TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics instance;

    private boolean collectionEnabled;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(LOG_TAG, "Crash report collection " + (collectionEnabled ? "on" : "off"));
    }
}
