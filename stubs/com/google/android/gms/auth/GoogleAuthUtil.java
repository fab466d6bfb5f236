package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * A plain stand-in for the Google sign-in service's token call, not the real thing: it reaches no
 * server and makes the token from the account and the scope.
 */
public class GoogleAuthUtil {

    public static String getToken(Context context, Account account, String scope)
            throws java.io.IOException, GoogleAuthException {
        if (scope == null || scope.isEmpty()) {
            throw new GoogleAuthException("No scope given");
        }
        return Base64.encodeToString((account.name + " " + scope).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
