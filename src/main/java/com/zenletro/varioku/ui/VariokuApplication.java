package com.zenletro.varioku.ui;

import android.app.Application;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.ui.util.Telemetry;
import com.zenletro.varioku.ui.util.ThemeHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * This is the base application object. The purpose of this is to initialize various settings
 * and adjust a few parameters which let the application run smoothly.
 *
 */
public class VariokuApplication extends Application {

    public VariokuApplication() {}

    @Override
    public void onCreate() {
        // The theme is applied here, before any activity is created, so the first screen already
        // uses the saved theme.
        super.onCreate();

        // Retrieve the previous theme set up, or the default for new installs
        String themeId = ThemeHelper.getThemeFromPreferences(this);
        ThemeHelper.changeTheme(this, themeId);

        // Enable crashlytics and analytics
        // Collection is switched on at every start, so it stays on regardless of any earlier
        // setting.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        // Every screen reads these through getInstance.
        DefaultBackendFactory.createInstance(this);
        Telemetry.createInstance(this);
    }
}
