/*
 * Tests the account flows against the test server through the real screens, starting each test
 * signed out with a fresh main screen. Helpers reach the account screen through the main screen's
 * account button, which starts the profile screen when signed in and the authentication screen
 * otherwise, and read the main screen's sign-in line by pausing and resuming it. The tests cover
 * email registration with its field and code checks, email sign-in, Google sign-in for a new and a
 * known account, and the profile with sign-out.
 */
package com.zenletro.varioku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;
import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.ui.screens.AuthenticationActivity;
import com.zenletro.varioku.ui.screens.MainActivity;
import com.zenletro.varioku.ui.screens.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-6: register, confirm, sign in by email or Google, the profile and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    private ActivityController<MainActivity> main;

    @Before
    public void signedOut() {
        TestSupport.startServer();
        // Logout runs after the server starts, so each test begins signed out even if an earlier
        // test left a session.
        DefaultBackendFactory.getInstance().getAuthEndpoint().logout();
        // The controller is kept, not just the activity, so signInState can pause and resume the
        // main screen later.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the main screen's account button and opens the screen it starts. */
    private Activity openAccount() {
        main.get().findViewById(R.id.account_btn).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // Whichever class the intent names is built from that same intent, so the helper returns
        // either a profile screen or an authentication screen.
        Class<? extends Activity> screen = next.getComponent().getClassName().equals(UserActivity.class.getName())
                ? UserActivity.class : AuthenticationActivity.class;
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(Activity activity, int containerId, String text) {
        ((TextInputLayout) activity.findViewById(containerId)).getEditText().setText(text);
    }

    private static String error(Activity activity, int containerId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(containerId)).getError();
        // null means the field currently shows no error.
        return error == null ? null : error.toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Back on the main screen, which names who is signed in. */
    private String signInState() {
        // Pausing and resuming makes MainActivity.onResume reread the username, so the returned
        // text follows any sign-in or sign-out made since.
        main.pause().resume();
        return text(main.get(), R.id.sign_in_state_text);
    }

    @Test
    public void registerConfirmAndSignInNamesTheUserOnTheMainScreen() {
        Activity auth = openAccount();
        assertTrue(shown(auth, R.id.login_btn));
        auth.findViewById(R.id.not_registered_btn).performClick();

        // Each empty or short field shows its own error, and nothing is sent.
        type(auth, R.id.password_input_container, "abc");
        // At this click only the password holds text, three characters long; the asserts expect
        // each field's own message and the register button still showing, so the screen never
        // moved on.
        auth.findViewById(R.id.register_btn).performClick();
        assertEquals("Field cannot be empty", error(auth, R.id.email_input_container));
        assertEquals("Password should be at least 6 characters long", error(auth, R.id.password_input_container));
        assertEquals("Select your Country", error(auth, R.id.country_spinner_layout));
        assertTrue(shown(auth, R.id.register_btn));

        type(auth, R.id.email_input_container, "reg@example.com");
        type(auth, R.id.username_input_container, "reguser");
        type(auth, R.id.password_input_container, "secret123");
        type(auth, R.id.name_input_container, "Reg User");
        ((Spinner) auth.findViewById(R.id.country_spinner)).setSelection(1);
        auth.findViewById(R.id.register_btn).performClick();
        // Registration goes to the server, so the test waits for the confirm button instead of
        // asserting at once.
        TestSupport.waitUntil(() -> shown(auth, R.id.confirm_btn));

        // A short code and a wrong code are refused; the emailed one moves on to sign-in.
        String code = TestSupport.confirmationCode("reguser");
        // "123" is refused on the screen itself with a field error, unlike the wrong six-digit
        // code below, which the server rejects through an alert.
        type(auth, R.id.code_input_container, "123");
        auth.findViewById(R.id.confirm_btn).performClick();
        assertEquals("Incorrect code", error(auth, R.id.code_input_container));
        // The wrong code is sure to differ from the real one: if the emailed code is 000000 the
        // test sends 111111, otherwise it sends 000000.
        type(auth, R.id.code_input_container, code.equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.confirm_btn).performClick();
        // The server's rejection arrives as an alert while the confirm step stays shown.
        TestSupport.waitUntil(() -> shown(auth, R.id.confirm_btn) && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Invalid verification code provided, please try again.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        type(auth, R.id.code_input_container, code);
        auth.findViewById(R.id.confirm_btn).performClick();
        TestSupport.waitUntil(() -> shown(auth, R.id.login_btn));

        // A wrong password shows the pool's error; the right one signs in and closes the screen.
        type(auth, R.id.email_login_input_container, "reg@example.com");
        type(auth, R.id.password_login_input_container, "wrong-password");
        auth.findViewById(R.id.login_btn).performClick();
        // A failed sign-in keeps the login button shown and reports through a toast; contains is
        // used so extra text around the server's message does not matter.
        TestSupport.waitUntil(() -> shown(auth, R.id.login_btn) && ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Incorrect username or password."));
        type(auth, R.id.password_login_input_container, "secret123");
        auth.findViewById(R.id.login_btn).performClick();
        TestSupport.waitUntil(auth::isFinishing);
        // The main screen names the username, not the email or the display name.
        assertEquals(main.get().getString(R.string.main_signed_in, "reguser"), signInState());
    }

    @Test
    public void googleSignInAsksAnUnknownAccountForItsCountryAndACancelReturnsToSignIn() {
        Activity auth = openAccount();
        View googleButton = auth.findViewById(R.id.google_sign_in_button);

        // Cancelled: no account picked.
        googleButton.performClick();
        // Returning RESULT_CANCELED to the started Google intent stands for closing the account
        // chooser, after which the email sign-in stays shown.
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(shown(auth, R.id.login_btn));

        // chooseAccount sets the account the next Google sign-in returns, so the RESULT_OK below
        // completes with it.
        GoogleSignIn.chooseAccount(new GoogleSignInAccount("google-sub-1", "gina@example.com", "Gina"));
        googleButton.performClick();
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // An account the pool does not know yet leads to the country step before sign-in
        // completes.
        TestSupport.waitUntil(() -> shown(auth, R.id.country_selection_btn));
        ((Spinner) auth.findViewById(R.id.country_spinner_google)).setSelection(1);
        auth.findViewById(R.id.country_selection_btn).performClick();
        TestSupport.waitUntil(auth::isFinishing);
        // For a Google account the name shown is the account id, not its email or display name.
        String signedIn = main.get().getString(R.string.main_signed_in, "google-sub-1");
        assertEquals(signedIn, signInState());

        // Known to the pool now: the next Google sign-in needs no country.
        DefaultBackendFactory.getInstance().getAuthEndpoint().logout();
        // The sign-in line must change after logout, so the final equality proves that a new
        // sign-in took place.
        assertNotEquals(signedIn, signInState());
        Activity again = openAccount();
        GoogleSignIn.chooseAccount(new GoogleSignInAccount("google-sub-1", "gina@example.com", "Gina"));
        again.findViewById(R.id.google_sign_in_button).performClick();
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // This time the screen finishes without the country step, since the account now exists.
        TestSupport.waitUntil(again::isFinishing);
        assertEquals(signedIn, signInState());
    }

    @Test
    public void profileShowsTheServersDataAndSignOutClearsTheSession() {
        // The user is signed in before openAccount taps the account button, so the button leads to
        // the profile screen.
        TestSupport.signIn("prof@example.com", "profuser", "secret123", "Pro Filer", "India");
        Activity profile = openAccount();
        assertTrue(profile instanceof UserActivity);
        TestSupport.waitUntil(() -> shown(profile, R.id.user_name_text));
        assertEquals("Pro Filer", text(profile, R.id.user_name_text));
        assertEquals("India", text(profile, R.id.country_text));
        // A new account shows 0 contests and a rating of 1500, both read from the server.
        assertEquals("0", text(profile, R.id.contest_count_text));
        assertEquals("1500", text(profile, R.id.rating_text));
        assertTrue(shown(profile, R.id.logout_btn));

        // Another user's profile, by id, offers no sign-out.
        Activity byId = Robolectric.buildActivity(UserActivity.class, new Intent(main.get(), UserActivity.class)
                .putExtra(UserActivity.EXTRA_USER_ID, text(profile, R.id.user_id_text))).setup().get();
        TestSupport.waitUntil(() -> shown(byId, R.id.user_name_text));
        assertEquals("Pro Filer", text(byId, R.id.user_name_text));
        assertTrue(!shown(byId, R.id.logout_btn));

        profile.findViewById(R.id.logout_btn).performClick();
        // Logout finishes the profile screen at once and leaves an empty username, which the main
        // screen shows as signed out.
        assertTrue(profile.isFinishing());
        assertEquals("", DefaultBackendFactory.getInstance().getAuthEndpoint().getSignedInUsername());
        assertEquals(main.get().getString(R.string.main_signed_out), signInState());
    }
}
