/*
 * Checks sign-up and login form input held in Material text fields and a country spinner. Each
 * method reads the value, sets or clears the error on the given layout, and returns the accepted
 * value or null, so a caller can treat null as invalid once the field already shows why.
 */
package com.zenletro.varioku.ui.util;

import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

public class AuthenticationValidator
{
    private static final int PASSWORD_LENGTH_MIN = 6;
    private static final int OTP_LENGTH = 6;

    /**
     * Accepts any non-empty text after trimming; no format check is made.
     */
    public static String validateEmail(TextInputLayout view)
    {
        String val = view.getEditText().getText().toString().trim();

        if (val.isEmpty()) {
            view.setError("Field cannot be empty");
            return null;
        }
        else {
            view.setError(null);
            return val;
        }
    }

    /**
     * Length is counted after trimming, so "  abc12 " becomes "abc12", five characters, and is
     * rejected.
     */
    public static String validatePassword(TextInputLayout view)
    {
        String val = view.getEditText().getText().toString().trim();

        if (val.isEmpty()) {
            view.setError("Field cannot be empty");
            return null;
        }
        else if (val.length() < PASSWORD_LENGTH_MIN) {
            view.setError("Password should be at least " + PASSWORD_LENGTH_MIN + " characters long");
            return null;
        }
        else {
            view.setError(null);
            return val;
        }
    }

    public static String validateName(TextInputLayout view)
    {
        String val = view.getEditText().getText().toString().trim();

        if (val.isEmpty()) {
            view.setError("Field cannot be empty");
            return null;
        }
        else {
            view.setError(null);
            return val;
        }
    }

    /**
     * The spinner's selected text is not trimmed, and the placeholder passed as defaultValue
     * counts as no choice; the error goes on the separate layout.
     */
    public static String validateCountry(Spinner spinner, TextInputLayout view, String defaultValue)
    {
        String val = spinner.getSelectedItem().toString();

        if (val.isEmpty() || val.equals(defaultValue)) {
            view.setError("Select your Country");
            return null;
        }
        else {
            view.setError(null);
            return val;
        }

    }

    /**
     * Only the count is checked: any six trimmed characters pass, digits or not.
     */
    public static String validateCode(TextInputLayout view)
    {
        String val = view.getEditText().getText().toString().trim();

        if (val.isEmpty()) {
            view.setError("Field cannot be empty");
            return null;
        }
        else if (val.length() != OTP_LENGTH) {
            view.setError("Incorrect code");
            return null;
        }
        else {
            view.setError(null);
            return val;
        }
    }
}
