/*
 * Shows a user's profile loaded from the backend, switching between a progress bar, an error text
 * and a content group. onCreate binds the layout and buttons, reads an optional user id from the
 * launching intent and takes the user and auth endpoints from the backend factory, then starts the
 * load. The endpoint answers through two callbacks: updateView fills the fields on success and
 * showError handles failure. When no id was passed, the id-less request is made and the logout
 * button is shown; logout goes through the auth endpoint and then leaves the screen.
 */
package com.zenletro.varioku.ui.screens;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenletro.varioku.R;
import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.backend.interfaces.AuthEndpoint;
import com.zenletro.varioku.backend.interfaces.UserEndpoint;
import com.zenletro.varioku.databinding.ActivityUserBinding;
import com.zenletro.varioku.model.backend.GetUserResponse;

public class UserActivity extends AppCompatActivity {

    /**
     * Intent key for the id of the user to show; leaving it out or empty selects the id-less
     * request and shows logout.
     */
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";

    private ActivityUserBinding viewBinding;

    private String userId;
    private UserEndpoint userEndpoint;
    private AuthEndpoint authEndpoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityUserBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());

        viewBinding.backBtn.setOnClickListener(view -> handleBack());
        viewBinding.logoutBtn.setOnClickListener(view -> handleLogout());

        // May be null when the extra is absent; loadBackendData and updateView treat null and
        // empty alike.
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        userEndpoint = DefaultBackendFactory.getInstance().getUserEndpoint();
        authEndpoint = DefaultBackendFactory.getInstance().getAuthEndpoint();
        loadBackendData();
    }

    private void handleBack() {
        onBackPressed();
    }

    private void handleLogout() {
        authEndpoint.logout();
        onBackPressed();
    }

    /**
     * Resets to the loading state before each request so a stale error or old content is not left
     * visible.
     */
    private void loadBackendData() {
        viewBinding.progressBar.setVisibility(View.VISIBLE);
        viewBinding.errorText.setVisibility(View.GONE);
        viewBinding.contentGroup.setVisibility(View.GONE);

        if (TextUtils.isEmpty(userId)) {
            userEndpoint.getUserData(this::updateView, e -> showError(e.getMessage()));
        }
        else {
            userEndpoint.getUserData(userId, this::updateView, e -> showError(e.getMessage()));
        }
    }

    private void updateView(@Nullable GetUserResponse response) {
        viewBinding.progressBar.setVisibility(View.GONE);
        // A null response with no error callback is still reported, using the default message from
        // showError.
        if (response == null) {
            showError("");
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            viewBinding.logoutBtn.setVisibility(View.VISIBLE);
        }
        else {
            viewBinding.logoutBtn.setVisibility(View.GONE);
        }

        viewBinding.errorText.setVisibility(View.GONE);
        viewBinding.contentGroup.setVisibility(View.VISIBLE);

        viewBinding.userNameText.setText(response.getName());
        viewBinding.userIdText.setText(response.getUserId());
        viewBinding.countryText.setText(response.getCountry());
        viewBinding.contestCountText.setText(String.valueOf(response.getContestCount()));
        viewBinding.ratingText.setText(String.valueOf(response.getRating()));
    }

    private void showError(String msg) {
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.errorText.setVisibility(View.VISIBLE);
        viewBinding.contentGroup.setVisibility(View.GONE);
        // Null or empty messages, such as from an exception with no message, fall back to the
        // string resource.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.user_data_error);
        }
        viewBinding.errorText.setText(msg);
    }
}
