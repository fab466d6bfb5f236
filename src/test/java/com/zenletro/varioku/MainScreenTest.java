/*
 * Runs three checks of the main and settings screens. The first covers the signed-out and
 * signed-in state text and which screen each main button starts. The second covers when the rate
 * prompt appears, driven by counters in the app_rate shared preferences, and that choosing never
 * stores a flag. The third covers how a chosen theme is stored, applied to AppCompat night mode at
 * once, and applied again when the application is created.
 */
package com.zenletro.varioku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.ui.screens.AuthenticationActivity;
import com.zenletro.varioku.ui.screens.ContestDailyActivity;
import com.zenletro.varioku.ui.screens.ContestSearchActivity;
import com.zenletro.varioku.ui.screens.MainActivity;
import com.zenletro.varioku.ui.screens.RatingsActivity;
import com.zenletro.varioku.ui.screens.ResultsActivity;
import com.zenletro.varioku.ui.screens.SettingsActivity;
import com.zenletro.varioku.ui.screens.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 (start) and 12 (settings). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks only the screen
     * started by this click.
     */
    private void assertOpens(AppCompatActivity activity, View button, Class<? extends Activity> screen) {
        button.performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startShowsSignInStateAndEachButtonOpensItsScreen() {
        TestSupport.startServer();
        // Logging out first makes the signed-out text and account target hold whatever earlier
        // tests did.
        DefaultBackendFactory.getInstance().getAuthEndpoint().logout();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(main.getString(R.string.main_signed_out),
                ((android.widget.TextView) main.findViewById(R.id.sign_in_state_text)).getText().toString());
        assertOpens(main, main.findViewById(R.id.account_btn), AuthenticationActivity.class);
        assertOpens(main, main.findViewById(R.id.play_compete_btn), ContestDailyActivity.class);
        assertOpens(main, main.findViewById(R.id.play_archive_btn), ContestSearchActivity.class);
        assertOpens(main, main.findViewById(R.id.results_btn), ResultsActivity.class);
        assertOpens(main, main.findViewById(R.id.rating_btn), RatingsActivity.class);
        assertOpens(main, main.findViewById(R.id.settings_btn), SettingsActivity.class);

        TestSupport.signIn("main@example.com", "mainuser", "secret123", "Main User", "IN");
        // A new activity reads the session when created; the account button now opens the user
        // screen instead of sign-in.
        MainActivity signedIn = Robolectric.setupActivity(MainActivity.class);
        assertEquals(signedIn.getString(R.string.main_signed_in, "mainuser"),
                ((android.widget.TextView) signedIn.findViewById(R.id.sign_in_state_text)).getText().toString());
        assertOpens(signedIn, signedIn.findViewById(R.id.account_btn), UserActivity.class);
    }

    @Test
    public void ratePromptComesOnEveryFourthLaunchOnceFourDaysHavePassed() {
        Context context = RuntimeEnvironment.getApplication();
        // The fourth launch, but the first was only a day ago: no prompt.
        context.getSharedPreferences("app_rate", Context.MODE_PRIVATE).edit()
                .putLong("launch_count", 3)
                .putLong("first_launch_date", System.currentTimeMillis() - 24 * 60 * 60 * 1000).commit();
        MainActivity early = Robolectric.setupActivity(MainActivity.class);
        assertNull(early.getSupportFragmentManager().findFragmentByTag("RateAppDialog"));

        // The eighth launch, five days after the first: the prompt shows.
        context.getSharedPreferences("app_rate", Context.MODE_PRIVATE).edit()
                .putLong("launch_count", 7)
                .putLong("first_launch_date", System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000L).commit();
        // Built through a controller rather than setupActivity so the same screen can be recreated
        // below.
        ActivityController<MainActivity> late = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs the pending fragment transaction that adds the rate dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(late.get().getSupportFragmentManager().findFragmentByTag("RateAppDialog"));

        // Turned while it shows, then "never": it is not offered again.
        late.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DialogFragment) late.get().getSupportFragmentManager().findFragmentByTag("RateAppDialog"))
                .getDialog().findViewById(R.id.rate_app_dismiss_btn).performClick();
        // Tapping the dismiss button must persist do_not_show_again in the same preferences file
        // the launch counters live in.
        assertTrue(context.getSharedPreferences("app_rate", Context.MODE_PRIVATE)
                .getBoolean("do_not_show_again", false));
    }

    @Test
    public void chosenThemeIsStoredAppliedAtOnceAndAtTheNextStart() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ListPreference theme = fragment.findPreference(settings.getString(R.string.settings_theme_key));
        // With nothing stored, the theme list starts on the system value.
        assertEquals(settings.getString(R.string.system_theme_preference_value), theme.getValue());

        // callChangeListener runs the listener that applies night mode, while setValue only stores
        // the value in the default shared preferences; both steps mimic a user choice.
        theme.callChangeListener(settings.getString(R.string.dark_theme_preference_value));
        theme.setValue(settings.getString(R.string.dark_theme_preference_value));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(settings.getString(R.string.dark_theme_preference_value),
                PreferenceManager.getDefaultSharedPreferences(settings)
                        .getString(settings.getString(R.string.settings_theme_key), null));

        // Resetting the mode and rerunning the application's onCreate shows that the stored dark
        // value is applied at start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
