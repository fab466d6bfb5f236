/*
 * Static helpers for showing toasts and dialogs, setting text colors, formatting dates and turning
 * a country display name into its ISO code. The date formats use fixed UK English month names, so
 * their output does not follow the device language, while the country lookup does depend on it.
 */
package com.zenletro.varioku.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.zenletro.varioku.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ViewsUtil
{
    /**
     * Two-digit day and short month name, such as "05 Mar".
     */
    private static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("dd MMM", Locale.UK);
    public static final SimpleDateFormat CONTEST_DISPLAY_DATE_FORMAT = new SimpleDateFormat("d MMM yyyy", Locale.UK);
    public static final SimpleDateFormat MONTHLY_TITLE_DISPLAY_FORMAT = new SimpleDateFormat("MMM yyyy", Locale.UK);


    private static Map<String, Locale> countryNameMap = null;

    public static void setViewTextColor(Context context, TextView view, int colorId)
    {
        // Passing a null theme resolves the color resource without theme attributes.
        int color = context.getResources().getColor(colorId, null);
        view.setTextColor(color);
    }

    public static void displayError(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void displayError(Context context, int stringId)
    {
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog can only be closed with its OK button, which dismisses it after calling
     * okBtnListener.
     */
    public static void displayAlert(Context context, String message, DialogInterface.OnClickListener okBtnListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                    android.R.string.ok,
                    okBtnListener
                )
                .create().show();
    }

    /**
     * The buttons use the system OK and Cancel labels; back and outside taps do not close the
     * dialog.
     */
    public static void displayYesNoAlert(Context context, String message, DialogInterface.OnClickListener yesBtnListener,
                                         DialogInterface.OnClickListener noBtnListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                        android.R.string.ok,
                    yesBtnListener
                )
                .setNegativeButton(
                        android.R.string.cancel,
                        noBtnListener
                )
                .create().show();
    }

    /**
     * Back and outside touches are blocked, so the caller must keep the returned dialog and
     * dismiss it itself.
     */
    public static AlertDialog displayLoadingAlert(Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_loading)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    public static String getDisplayDate(Date date) {
        return DISPLAY_DATE_FORMAT.format(date);
    }

    public static String getCountryCode(String countryName)
    {
        // Lazy initialization
        if (countryNameMap == null) {
            countryNameMap = new HashMap<>();
            Locale[] locales = Locale.getAvailableLocales();
            for (Locale locale : locales) {
                // Locales sharing a display name overwrite each other, keeping the last one seen.
                countryNameMap.put(locale.getDisplayCountry(), locale);
            }
        }

        // With an English default, "France" yields "FR"; unknown names return an empty string.
        if (countryNameMap.containsKey(countryName)) {
            return countryNameMap.get(countryName).getCountry();
        }
        return "";
    }
}
