/*
 * Launcher screen that wires each button to start one other activity and uses an AuthEndpoint from
 * the backend factory to decide and show the sign-in state. onCreate sets up the buttons once,
 * while onResume rewrites the sign-in line each time the screen comes back to the front, so both
 * read the same endpoint.
 */
package com.zenletro.varioku.ui.screens;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.backend.interfaces.AuthEndpoint;
import com.zenletro.varioku.databinding.ActivityMainBinding;
import com.zenletro.varioku.ui.views.AppRateDialog;

/**
 * The launcher screen: leads to every other screen and names the signed-in user.
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding viewBinding;
    private AuthEndpoint authEndpoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());

        // Kept in a field because isSignedIn and onResume both query it after onCreate has
        // returned.
        authEndpoint = DefaultBackendFactory.getInstance().getAuthEndpoint();

        viewBinding.playCompeteBtn.setOnClickListener(v -> open(ContestDailyActivity.class));
        viewBinding.playArchiveBtn.setOnClickListener(v -> open(ContestSearchActivity.class));
        viewBinding.resultsBtn.setOnClickListener(v -> open(ResultsActivity.class));
        viewBinding.ratingBtn.setOnClickListener(v -> open(RatingsActivity.class));
        viewBinding.settingsBtn.setOnClickListener(v -> open(SettingsActivity.class));
        // The target is chosen at tap time, not at creation, so signing in or out on another
        // screen changes where this button leads without the activity being rebuilt.
        viewBinding.accountBtn.setOnClickListener(v -> open(
                isSignedIn() ? UserActivity.class : AuthenticationActivity.class));

        // Whether the dialog actually appears is decided inside AppRateDialog; this screen only
        // offers it on each creation.
        AppRateDialog.showIfConditionsMet(this);
    }

    /**
     * Refreshed on every return, since the other screens sign users in and out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.signInStateText.setText(isSignedIn()
                ? getString(R.string.main_signed_in, authEndpoint.getSignedInUsername())
                : getString(R.string.main_signed_out));
    }

    private boolean isSignedIn() {
        // A null or empty username counts as signed out, since TextUtils.isEmpty treats both the
        // same.
        return !TextUtils.isEmpty(authEndpoint.getSignedInUsername());
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
