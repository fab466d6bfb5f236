/*
 * Decides on each call whether to ask the user to rate the app, and shows a dialog that opens the
 * app's Google Play page. A static entry point sends every call through one shared instance. That
 * instance counts launches and records the first launch time in a private SharedPreferences file,
 * then shows the dialog on every fourth launch once four days have passed. The rate and dismiss
 * buttons set a flag that stops all later counting and prompting; the later button only closes the
 * dialog.
 */
package com.zenletro.varioku.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zenletro.varioku.databinding.DialogAppRateBinding;

import java.util.List;

public class AppRateDialog extends DialogFragment {

    /**
     * Preference file and keys; the launch count and first-launch time stored under them persist
     * between calls and between app runs.
     */
    private static final String SP_APP_RATE_NAME = "app_rate";
    private static final String SP_VAR_DO_NOT_SHOW = "do_not_show_again";
    private static final String SP_VAR_LAUNCH_COUNT = "launch_count";
    private static final String SP_VAR_FIRST_LAUNCH_DATE = "first_launch_date";

    /**
     * Both thresholds must hold together: the launch count must be a positive multiple of
     * LAUNCHES_UNTIL_PROMPT, and at least DAYS_UNTIL_PROMPT days must have passed since the
     * recorded first launch.
     */
    private static final int DAYS_UNTIL_PROMPT = 4;
    private static final int LAUNCHES_UNTIL_PROMPT = 4;
    private SharedPreferences sharedPrefs;
    /**
     * Created on the first call and reused by every later call, so all prompts go through the same
     * fragment object.
     */
    private static AppRateDialog appRateDialogInstance = null;
    private static final String GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
    private static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";

    public static void showIfConditionsMet(Context context) {
        if (appRateDialogInstance == null) {
            appRateDialogInstance = new AppRateDialog();
        }

        appRateDialogInstance.showIfConditionsMetInternal(context);
    }

    private void showIfConditionsMetInternal(Context context) {

        // Set on each check because setDoNotShow, reached from the buttons, writes through this
        // field.
        sharedPrefs = context.getSharedPreferences(SP_APP_RATE_NAME, Context.MODE_PRIVATE);

        // Once the flag is set, the method returns before counting, so the launch count never
        // changes again.
        if (sharedPrefs.getBoolean(SP_VAR_DO_NOT_SHOW, false)) {
            return;
        }

        // Increment launch
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // A missing key reads as 0, so the very first call stores 1.
        long launchCount = sharedPrefs.getLong(SP_VAR_LAUNCH_COUNT, 0) + 1;
        editor.putLong(SP_VAR_LAUNCH_COUNT, launchCount);

        // Get date of first launch
        long dateFirstLaunch = sharedPrefs.getLong(SP_VAR_FIRST_LAUNCH_DATE, 0);
        // 0 means no time was stored yet, so the first call records the current time and the day
        // threshold counts from that first check.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong(SP_VAR_FIRST_LAUNCH_DATE, dateFirstLaunch);
        }

        Log.e("DBG", "Launch Count " + launchCount);
        Log.e("DBG", "Cond 1 " + (launchCount >= LAUNCHES_UNTIL_PROMPT && launchCount % LAUNCHES_UNTIL_PROMPT == 0));
        Log.e("DBG", "first launch " + dateFirstLaunch);
        Log.e("DBG", "current time " + System.currentTimeMillis());
        Log.e("DBG", "Cond 2 " + (System.currentTimeMillis() >= (dateFirstLaunch +
                (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))));

        // Show only on every n-th launch and once enough time has passed since the first launch
        if (launchCount >= LAUNCHES_UNTIL_PROMPT && launchCount % LAUNCHES_UNTIL_PROMPT == 0) {
            // The threshold is DAYS_UNTIL_PROMPT days, 345600000 ms, after the recorded first
            // launch.
            if (System.currentTimeMillis() >= (dateFirstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))) {
                // The context must be a FragmentActivity or the cast throws. Example: launch 8,
                // six days after the first launch, passes both tests and shows. Launch 6 fails the
                // multiple test. Launch 4 on day two fails the time test, so the next chance is
                // launch 8.
                show(((FragmentActivity) context).getSupportFragmentManager(), "RateAppDialog");
            }
        }

        // Applied after the checks whether or not the dialog showed, so every call saves its
        // incremented count; apply writes asynchronously.
        editor.apply();
    }

    private void setDoNotShow() {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(SP_VAR_DO_NOT_SHOW, true);
        editor.apply();
    }

    /**
     * A null package name gives a null Uri, so the view intent then carries no data.
     */
    private Uri getGooglePlay(String packageName) {
        return packageName == null ? null : Uri.parse(GOOGLE_PLAY + packageName);
    }

    private boolean isPackageExists(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ApplicationInfo> apps = packageManager.
                getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            if (app.packageName.equals(GOOGLE_PLAY_PACKAGE_NAME)) {
                return true;
            }
        }
        return false;
    }

    private Intent createIntentForGooglePlay(Context context) {
        final String packageName = context.getPackageName();
        final Intent i = new Intent(Intent.ACTION_VIEW, getGooglePlay(packageName));
        // The intent is tied to the Play Store app only when that package is installed; otherwise
        // any app that handles the https link can open the page.
        if (isPackageExists(context)) {
            i.setPackage(GOOGLE_PLAY_PACKAGE_NAME);
        }
        return i;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        // Set here too, for a dialog that the system re-created after a rotation.
        sharedPrefs = requireContext().getSharedPreferences(SP_APP_RATE_NAME, Context.MODE_PRIVATE);

        final DialogAppRateBinding viewBinding = DialogAppRateBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(viewBinding.getRoot());

        viewBinding.rateAppRateBtn.setOnClickListener(this::handleRateAppButton);

        viewBinding.rateAppDismissBtn.setOnClickListener(v -> handleDoNotShowAgainButton());

        viewBinding.rateAppLaterBtn.setOnClickListener(v -> handleRemindLaterButton());

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Starts the store page first, then sets the flag so no later call prompts again, then closes
     * the dialog.
     */
    private void handleRateAppButton(View v) {
        // Navigate to the app's Google Play Store page
        final Intent intent = createIntentForGooglePlay(v.getContext());
        v.getContext().startActivity(intent);

        // Set preference so the dialog doesn't show again
        setDoNotShow();

        dismiss();
    }

    private void handleDoNotShowAgainButton() {
        // Set preference so the dialog doesn't show again
        setDoNotShow();
        dismiss();
    }

    /**
     * Leaves the flag unset, so the prompt returns at a later launch count that is a multiple of
     * four.
     */
    private void handleRemindLaterButton() {
        dismiss();
    }
}
