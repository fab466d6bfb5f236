package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * A plain stand-in for the Google sign-in client, not the real thing: its intent opens no screen
 * here; starting a sign-in only records the options it asked for (see {@link GoogleSignIn}).
 */
public class GoogleSignInClient {

    /*package*/ static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    /*package*/ GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        GoogleSignIn.startSignIn(options);
        return new Intent(ACTION_SIGN_IN);
    }
}
