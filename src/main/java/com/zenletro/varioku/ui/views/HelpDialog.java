/*
 * Dialog that shows a help title and text, taken either from a game type's name and rules or from
 * two strings. Both strings are saved to the instance state and read back in onCreate, so a dialog
 * the system re-creates through the empty constructor still shows them. A host activity that
 * implements DialogListener is told when the dialog starts and when it is dismissed.
 */
package com.zenletro.varioku.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenletro.varioku.R;
import com.zenletro.varioku.model.lib.GameType;

public class HelpDialog extends DialogFragment {

    private static final String STATE_TITLE = "STATE_TITLE";
    private static final String STATE_CONTENT = "STATE_CONTENT";

    private String helpTitle, helpContent;
    private DialogListener listener;

    /**
     * For the system, which re-creates the dialog after a rotation; onCreate restores the title and
     * the text.
     */
    public HelpDialog() {
    }

    public HelpDialog(GameType sudokuType) {
        this.helpTitle = sudokuType.getName();
        this.helpContent = sudokuType.getRules();
    }

    public HelpDialog(String helpTitle, String helpContent) {
        this.helpTitle = helpTitle;
        this.helpContent = helpContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on a first show; otherwise the saved strings fill the fields that the no-argument
        // constructor left empty.
        if (savedInstanceState != null) {
            helpTitle = savedInstanceState.getString(STATE_TITLE);
            helpContent = savedInstanceState.getString(STATE_CONTENT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_TITLE, helpTitle);
        outState.putString(STATE_CONTENT, helpContent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        // Get layout inflater
        final LayoutInflater inflater = requireActivity().getLayoutInflater();

        // Inflate layout (pass null as parent)
        final View view = inflater.inflate(R.layout.dialog_help, null);
        // The views come from the ids title_txt and content, which must exist in the dialog_help
        // layout.
        TextView titleTxt = view.findViewById(R.id.title_txt);
        titleTxt.setText(helpTitle);
        TextView contentTxt = view.findViewById(R.id.content);
        contentTxt.setText(helpContent);

        builder.setView(view)
        .setNeutralButton("Dismiss", (dialog, which) -> dismiss());

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host context that implements DialogListener is notified; otherwise listener stays
        // null and the callbacks below are skipped.
        if (context instanceof DialogListener) {
            listener = (DialogListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
            listener.onDialogStarted();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reached through the neutral button and through any other way the dialog closes, so the
        // listener hears of each close.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    /**
     * Implemented by the host activity to react when the help dialog opens and closes.
     */
    public interface DialogListener {
        void onDialogStarted();
        void onDialogDismissed();
    }
}
