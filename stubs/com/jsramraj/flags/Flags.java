package com.jsramraj.flags;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * A plain stand-in for the flag-image library, not the real thing: it draws no flags. For a country
 * code it gives one solid rectangle whose colour is computed from the code, so rows of different
 * countries differ.
 */
public class Flags {

    /**
     * @param iso   Two-letter country code
     * @return      A solid placeholder drawable whose colour follows the code
     */
    public static Drawable forCountry(String iso) {
        float hue = (iso.toUpperCase().hashCode() & 0x7fffffff) % 360;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.HSVToColor(new float[] {hue, 0.6f, 0.8f}));
        drawable.setSize(48, 32);
        return drawable;
    }
}
