package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A plain stand-in for the Google sign-in button, not the real thing: a plain button with a text
 * label, light or dark as its colour scheme says.
 */
public class SignInButton extends Button {

    public static final int COLOR_DARK = 0;
    public static final int COLOR_LIGHT = 1;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in with Google");
        setAllCaps(false);
    }

    public void setColorScheme(int colorScheme) {
        boolean dark = colorScheme == COLOR_DARK;
        setBackgroundColor(dark ? Color.rgb(0x42, 0x85, 0xF4) : Color.WHITE);
        setTextColor(dark ? Color.WHITE : Color.rgb(0x44, 0x44, 0x44));
    }
}
