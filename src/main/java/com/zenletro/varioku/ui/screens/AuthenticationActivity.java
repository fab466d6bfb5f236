/*
 * Runs account creation, code confirmation, email/password login and Google sign-in against an
 * AuthEndpoint, showing one view group or a progress bar at a time. onCreate wires the buttons,
 * gets the endpoint, fills both country spinners and asks the endpoint which step to show first.
 * Each handler validates its fields and shows the loading view. It then calls the endpoint, and
 * the callbacks either move to the next group or go back with an alert or toast. A successful
 * login finishes the activity. Google sign-in returns through onActivityResult and fetches a token
 * on a background thread. If the backend has no such user, the Google details kept in
 * savedGoogleSignInDetails are reused for a country-selection sign-up.
 */
package com.zenletro.varioku.ui.screens;

import android.accounts.Account;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.backend.interfaces.AuthEndpoint;
import com.zenletro.varioku.databinding.ActivityAuthenticationBinding;
import com.zenletro.varioku.ui.util.AuthenticationValidator;
import com.zenletro.varioku.ui.util.Telemetry;
import com.zenletro.varioku.ui.util.ViewsUtil;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

public class AuthenticationActivity extends AppCompatActivity {

    /**
     * Request code that links the Google sign-in intent to its result in onActivityResult.
     */
    private static final int GOOGLE_SIGN_IN = 3045;

    private static final String LOG_TAG = "AuthenticationActivity";

    /**
     * Hint string placed first in both country spinners and passed to every validateCountry call.
     */
    private String defaultCountry;
    private GoogleSignInClient googleSignInClient;
    /**
     * Written on the background thread once a Google token is obtained and read by
     * handleCountrySelected. It stays null until a Google login attempt gets that far.
     */
    private GoogleSignInDetails savedGoogleSignInDetails;
    ActivityAuthenticationBinding viewBinding;
    private AuthEndpoint authEndpoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityAuthenticationBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());
        viewBinding.registerBtn.setOnClickListener(view -> this.handleRegisterClick());
        viewBinding.confirmBtn.setOnClickListener(view -> this.handleConfirmClick());
        viewBinding.loginBtn.setOnClickListener(view -> this.handleLoginClick());
        viewBinding.googleSignInButton.setOnClickListener(view -> this.handleGoogleSignIn());
        viewBinding.countrySelectionBtn.setOnClickListener(view -> this.handleCountrySelected());
        viewBinding.existingUserBtn.setOnClickListener(view -> this.handleExistingUserClick());
        viewBinding.notRegisteredBtn.setOnClickListener(view -> this.handleNotRegisteredClick());
        // Must be set before identifyNextStep, which queries it, and before any button can be
        // clicked.
        authEndpoint = DefaultBackendFactory.getInstance().getAuthEndpoint();
        setupCountrySpinner();
        identifyNextStep();
        
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                                         .requestEmail()
                                                         .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // Masks out the night-mode bits of uiMode to match the Google button's colours to the
        // current theme.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            viewBinding.googleSignInButton.setColorScheme(SignInButton.COLOR_DARK);
        } else {
            viewBinding.googleSignInButton.setColorScheme(SignInButton.COLOR_LIGHT);
        }
    }

    /**
     * Maps the endpoint's step string to a view. A value not listed here leaves the layout as
     * inflated, and a null value makes the string switch throw NullPointerException.
     */
    private void identifyNextStep() {
        String nextStep = authEndpoint.getNextStep();
        Log.i(LOG_TAG, "Next Step determined to be: " + nextStep);
        switch (nextStep) {
            case "NEXT_STEP_REGISTRATION":
                showRegistrationView();
                break;
            case "NEXT_STEP_VERIFICATION":
                showConfirmationView();
                break;
            case "NEXT_STEP_LOGIN":
                showSignInView();
                break;
        }
    }

    /**
     * Builds the country list from the display country of every available locale. Empty names,
     * such as those of language-only locales, are skipped. The TreeSet both sorts the names and
     * removes the many duplicates, since several locales share one country. The hint is added in
     * front of the sorted names, and the same adapter backs both spinners.
     */
    private void setupCountrySpinner() {
        defaultCountry = getString(R.string.auth_country_hint);
        SortedSet<String> countrySet = new TreeSet<>();
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale locale : locales) {
            String country = locale.getDisplayCountry();
            if (!TextUtils.isEmpty(country)) {
                countrySet.add(country);
            }
        }
        List<String> countryList = new ArrayList<>();
        countryList.add(defaultCountry);
        countryList.addAll(countrySet);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, countryList);
        viewBinding.countrySpinner.setAdapter(spinnerAdapter);
        viewBinding.countrySpinnerGoogle.setAdapter(spinnerAdapter);

    }

    /**
     * Hides every input group while a request is pending, so no button can be pressed again until
     * a callback restores a view.
     */
    private void showLoadingView() {
        viewBinding.progressBar.setVisibility(View.VISIBLE);
        viewBinding.registrationGroup.setVisibility(View.GONE);
        viewBinding.confirmationGroup.setVisibility(View.GONE);
        viewBinding.loginGroup.setVisibility(View.GONE);
        viewBinding.countrySelectionGroup.setVisibility(View.GONE);
    }

    /**
     * Each show method makes exactly one group visible; a new group must be added to all five.
     * This one also logs telemetry every time, including on return after a failed registration.
     */
    private void showRegistrationView() {
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.registrationGroup.setVisibility(View.VISIBLE);
        viewBinding.confirmationGroup.setVisibility(View.GONE);
        viewBinding.loginGroup.setVisibility(View.GONE);
        viewBinding.countrySelectionGroup.setVisibility(View.GONE);
        setTitle(R.string.auth_register);
        Telemetry.getInstance().logEvent(Telemetry.EventType.REGISTRATION_OPENED);
    }

    private void showConfirmationView() {
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.registrationGroup.setVisibility(View.GONE);
        viewBinding.confirmationGroup.setVisibility(View.VISIBLE);
        viewBinding.loginGroup.setVisibility(View.GONE);
        viewBinding.countrySelectionGroup.setVisibility(View.GONE);
        setTitle(R.string.auth_confirm_title);
    }

    private void showSignInView() {
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.registrationGroup.setVisibility(View.GONE);
        viewBinding.confirmationGroup.setVisibility(View.GONE);
        viewBinding.loginGroup.setVisibility(View.VISIBLE);
        viewBinding.countrySelectionGroup.setVisibility(View.GONE);
        setTitle(R.string.auth_sign_in);
    }

    private void showSignInCountrySelectionView() {
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.registrationGroup.setVisibility(View.GONE);
        viewBinding.confirmationGroup.setVisibility(View.GONE);
        viewBinding.loginGroup.setVisibility(View.GONE);
        viewBinding.countrySelectionGroup.setVisibility(View.VISIBLE);
        setTitle(R.string.auth_sign_in);
    }

    private void handleRegisterClick() {
        // All five validators run before the null check, so every field is checked even when an
        // earlier one fails. The username goes through the same name validation as the display
        // name.
        String email = AuthenticationValidator.validateEmail(viewBinding.emailInputContainer);
        String username = AuthenticationValidator.validateName(viewBinding.usernameInputContainer);
        String password = AuthenticationValidator.validatePassword(viewBinding.passwordInputContainer);
        String name = AuthenticationValidator.validateName(viewBinding.nameInputContainer);
        String country = AuthenticationValidator.validateCountry(viewBinding.countrySpinner, viewBinding.countrySpinnerLayout, defaultCountry);
        if (email == null || username == null || password == null || name == null || country == null) return;
        showLoadingView();
        authEndpoint.registerUser(email, username, password, name, country,
                response -> {
                    // A successful registration leads to code entry; a failure returns to the
                    // filled-in form with the error message in an alert.
                    showConfirmationView();
                    Telemetry.getInstance().logEvent(Telemetry.EventType.REGISTRATION_COMPLETED);
                },
                error -> {
                    showRegistrationView();
                    ViewsUtil.displayAlert(AuthenticationActivity.this, error.getMessage(), (dialog, which) -> dialog.dismiss());
                    Telemetry.getInstance().logEvent(Telemetry.EventType.AUTH_FAILURE);
                });
    }

    private void handleConfirmClick() {
        String verificationCode = AuthenticationValidator.validateCode(viewBinding.codeInputContainer);
        if (verificationCode == null) return;
        showLoadingView();
        // After confirmation the user is not signed in automatically but is sent to the login
        // view.
        authEndpoint.confirmUser(verificationCode,
                response -> {
                    Toast.makeText(AuthenticationActivity.this, "Registration successful, please login", Toast.LENGTH_SHORT).show();
                    showSignInView();
                    Telemetry.getInstance().logEvent(Telemetry.EventType.CONFIRMATION_COMPLETED);
                },
                error -> {
                    showConfirmationView();
                    ViewsUtil.displayAlert(AuthenticationActivity.this, error.getMessage(), (dialog, which) -> dialog.dismiss());
                    Telemetry.getInstance().logEvent(Telemetry.EventType.AUTH_FAILURE);
                });
    }

    private void handleLoginClick() {
        String email = AuthenticationValidator.validateEmail(viewBinding.emailLoginInputContainer);
        String password = AuthenticationValidator.validatePassword(viewBinding.passwordLoginInputContainer);
        if (email == null || password == null) return;
        showLoadingView();
        authEndpoint.loginUser(email, password,
                response -> {
                    Log.i(LOG_TAG, "Sign in successful, auth sequence completed.");
                    Toast.makeText(AuthenticationActivity.this, "Sign-in success", Toast.LENGTH_SHORT).show();
                    // finish only schedules closing the activity, so the telemetry call after it
                    // still runs.
                    finish();
                    Telemetry.getInstance().logEvent(Telemetry.EventType.LOGIN_COMPLETED);
                },
                error -> {
                    Log.e(LOG_TAG, "Error in sign in, try logging in again.", error);
                    Toast.makeText(AuthenticationActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    showSignInView();
                    Telemetry.getInstance().logEvent(Telemetry.EventType.AUTH_FAILURE);
                });
    }

    private void handleGoogleSignIn() {
        // The loading view stays until onActivityResult handles the Google result.
        showLoadingView();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    private void handleCountrySelected() {
        String country = AuthenticationValidator.validateCountry(viewBinding.countrySpinnerGoogle, viewBinding.countrySpinnerGoogleLayout, defaultCountry);
        if (country == null) return;
        // The saved details exist only after a Google login attempt fetched a token. Without them
        // there is nothing to sign up with, so only a short toast is shown.
        if (savedGoogleSignInDetails == null) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingView();
        // Combines the chosen country with the saved Google email, name, account id and token. A
        // failure goes back to the sign-in view, not to country selection.
        authEndpoint.signUpGoogleUser(savedGoogleSignInDetails.email, savedGoogleSignInDetails.name,
                country, savedGoogleSignInDetails.sub, savedGoogleSignInDetails.token, response -> {
            Log.i(LOG_TAG, "Sign in successful, auth sequence completed.");
            Toast.makeText(AuthenticationActivity.this, "Sign-in success", Toast.LENGTH_SHORT).show();
            finish();
            Telemetry.getInstance().logEvent(Telemetry.EventType.LOGIN_COMPLETED);
        }, error -> {
            Log.e(LOG_TAG, "Error in sign in, try logging in again.", error);
            Toast.makeText(AuthenticationActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            showSignInView();
            Telemetry.getInstance().logEvent(Telemetry.EventType.AUTH_FAILURE);
        });
    }

    private void handleExistingUserClick() {
        showSignInView();
    }

    private void handleNotRegisteredClick() {
        showRegistrationView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only Google sign-in results are handled, and resultCode is not checked; a failed sign-in
        // reaches the catch below through the task's ApiException.
        if (requestCode == GOOGLE_SIGN_IN) {
            handleGoogleSignInResult(intent);
        }
    }

    private void handleGoogleSignInResult(@Nullable Intent result) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result);
        try {
            // getResult(ApiException.class) rethrows the task's failure as ApiException, which is
            // caught below.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                String email = account.getEmail();
                // GoogleAuthUtil.getToken needs an Account; "com.google" is the account type for
                // Google accounts.
                Account acc = new Account(email, "com.google");
                String scope = getString(R.string.google_sign_in_scopes);
                // getToken blocks on network access, so it runs on AsyncTask's executor rather
                // than the main thread.
                AsyncTask.execute(() -> {
                    try {
                        String token = GoogleAuthUtil.getToken(AuthenticationActivity.this, acc, scope);
                        // Saved before the login attempt so that, if the backend does not know
                        // this user, handleCountrySelected can reuse these values for sign-up.
                        savedGoogleSignInDetails = new GoogleSignInDetails(email, account.getDisplayName(), account.getId(), token);
                        authEndpoint.loginGoogleUser(savedGoogleSignInDetails.sub, token, response -> {
                            Log.i(LOG_TAG, "Sign in successful, auth sequence completed.");
                            Toast.makeText(AuthenticationActivity.this, "Sign-in success", Toast.LENGTH_SHORT).show();
                            finish();
                            Telemetry.getInstance().logEvent(Telemetry.EventType.LOGIN_COMPLETED);
                        }, error -> {
                            // Only the wrapped cause is inspected. Any error whose cause is not
                            // UserNotFoundException is treated as a real failure and ends on the
                            // sign-in view.
                            Throwable cause = error.getCause();
                            if (cause == null || !(cause instanceof UserNotFoundException)) {
                                Log.e(LOG_TAG, "Error in sign in, try logging in again.", error);
                                Toast.makeText(AuthenticationActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                showSignInView();
                                Telemetry.getInstance().logEvent(Telemetry.EventType.AUTH_FAILURE);
                            } else {
                                // No account yet for this Google user: ask for a country to sign up
                                showSignInCountrySelectionView();
                            }
                        });
                    } catch (IOException | GoogleAuthException e) {
                        Log.e(LOG_TAG, "Failed to get token", e);
                        // This catch runs on the background thread, and toasts and view changes
                        // must happen on the main thread.
                        runOnUiThread(() -> {
                            Toast.makeText(AuthenticationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            showSignInView();
                        });
                    }
                });
            }
        } catch (ApiException e) {
            // Covers a failed or cancelled Google sign-in: the status code is logged and the user
            // goes back to the sign-in view.
            Log.e(LOG_TAG, "signInResult:failed code=" + e.getStatusCode());
            Toast.makeText(AuthenticationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            showSignInView();
        }
    }

    /**
     * Immutable holder of one Google sign-in: sub holds the account id from
     * GoogleSignInAccount.getId and token holds the token from GoogleAuthUtil.
     */
    private static class GoogleSignInDetails {
        private final String email;
        private final String name;
        private final String sub;
        private final String token;

        GoogleSignInDetails(String email, String name, String sub, String token) {
            this.email = email;
            this.name = name;
            this.sub = sub;
            this.token = token;
        }
    }

}
