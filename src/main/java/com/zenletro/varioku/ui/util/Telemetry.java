/*
 * Sends named analytics events to Firebase Analytics through one process-wide instance.
 * createInstance must run before getInstance, which otherwise returns null, and each event name is
 * the enum constant's name.
 */
package com.zenletro.varioku.ui.util;

import android.content.Context;
import android.os.Bundle;

import com.zenletro.varioku.model.lib.GameDifficulty;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Telemetry {
    public enum EventType {
        GAME_STARTED,
        GAME_COMPLETED,

        CONTEST_STARTED,
        CONTEST_COMPLETED,
        CONTEST_START_ERROR,
        CONTEST_FINISH_ERROR,

        CONTEST_HOME_OPENED,
        CONTEST_HOME_ERROR,

        RATINGS_OPENED,
        RATINGS_ERROR,

        REGISTRATION_OPENED,
        REGISTRATION_COMPLETED,
        CONFIRMATION_COMPLETED,
        LOGIN_COMPLETED,
        AUTH_FAILURE
    }

    private FirebaseAnalytics firebaseAnalytics;

    private static Telemetry instance;

    private Telemetry(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void createInstance(Context context) {
        instance = new Telemetry(context);
    }

    public static Telemetry getInstance() {
        return instance;
    }

    public void logEvent(EventType eventType) {
        firebaseAnalytics.logEvent(eventType.toString(), null);
    }

    /**
     * A null difficulty drops the event entirely rather than logging it without the parameter.
     */
    public void logEvent(EventType eventType, GameDifficulty difficulty) {
        if (difficulty == null) {
            return;
        }

        // For example GAME_STARTED with a difficulty is logged as "GAME_STARTED" with a
        // "Difficulty" parameter holding the difficulty's string form.
        Bundle bundle = new Bundle();
        bundle.putString("Difficulty", difficulty.toString());
        firebaseAnalytics.logEvent(eventType.toString(), bundle);
    }
}
