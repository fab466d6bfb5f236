package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * A plain stand-in for Google sign-in, not the real thing: there is no account picker. The account
 * the user picks is set only by a test through {@link #chooseAccount}; a sign-in with none picked
 * ends as cancelled. Each pick serves one sign-in.
 */
public class GoogleSignIn {

    /**
     * The status code of a sign-in the user cancelled.
     */
    public static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInOptions pendingOptions;
    private static GoogleSignInAccount chosenAccount;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Stands for the user picking an account on the Google sign-in screen; null picks none.
     */
    public static synchronized void chooseAccount(GoogleSignInAccount account) {
        chosenAccount = account;
    }

    /*package*/ static synchronized void startSignIn(GoogleSignInOptions options) {
        pendingOptions = options;
    }

    /**
     * @return the picked account, without its email unless the sign-in asked for it; failed with
     * a cancelled status when none was picked
     */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // The intent is ignored; the real call reads the sign-in result from it.
        GoogleSignInOptions options = pendingOptions;
        GoogleSignInAccount account = chosenAccount;
        pendingOptions = null;
        chosenAccount = null;
        if (options == null || account == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED, "Sign-in cancelled"));
        }
        return new Task<>(new GoogleSignInAccount(account.getId(),
                options.emailRequested ? account.getEmail() : null, account.getDisplayName()), null);
    }
}
