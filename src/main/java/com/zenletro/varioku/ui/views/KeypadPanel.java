/*
 * Keypad of nine digit toggles and a delete toggle; each press sends its value to the game play
 * presenter. The panel registers as the presenter's view callback when it is built, and
 * onStateDirty checks only the button whose digit matches the presenter's selected keypad value.
 * Buttons are collected and wired in onFinishInflate, so the panel must be inflated from XML.
 */
package com.zenletro.varioku.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.zenletro.varioku.databinding.GameKeypadPanelBinding;
import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.GamePlayState;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.varioku.presenter.interfaces.ViewCallback;
import com.zenletro.varioku.ui.util.ViewsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeypadPanel extends RelativeLayout implements ViewCallback {

    private GamePlayPresenter presenter;
    private GameKeypadPanelBinding viewBinding;
    private List<ToggleButton> keypadButtons;
    private static final String TAG = "KeypadPanel";

    public KeypadPanel(Context context) {
        this(context, null);
    }

    public KeypadPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeypadPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    private void initialize(Context context) {
        // inflate the layout and attach it to this view
        viewBinding = GameKeypadPanelBinding.inflate(LayoutInflater.from(context), this);

        // Setup Presenter
        presenter = DefaultPresenterFactory.getInstance().getGamePlayPresenter();
        presenter.setViewCallback(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        keypadButtons = new ArrayList<>();
        keypadButtons.add(viewBinding.keypadTxt1);
        Collections.addAll(keypadButtons, viewBinding.keypadTxt1,
                viewBinding.keypadTxt2, viewBinding.keypadTxt3, viewBinding.keypadTxt4,
                viewBinding.keypadTxt5, viewBinding.keypadTxt6, viewBinding.keypadTxt7,
                viewBinding.keypadTxt8, viewBinding.keypadTxt9, viewBinding.keypadTxtDelete);

        // Each click passes in the button itself, so the button's label decides the digit that is
        // sent.
        keypadButtons.forEach(b -> b.setOnClickListener(v -> handleKeypad((ToggleButton)v)));
    }

    private void handleKeypad(ToggleButton buttonPressed) {
        try {
            // The delete button sends 0. Invalid arguments are logged and shown as an error;
            // NoChangeOnInputException means the press changed nothing.
            presenter.handleKeypadClick(getDigitFromButton(buttonPressed));
        } catch (NoChangeOnInputException ignored) {

        } catch (InvalidArgumentsException e) {
            Log.e(TAG, "Error in pressing the key", e);
            ViewsUtil.displayError(getContext(), "Error in pressing the key");
        }
    }

    @Override
    public void onStateDirty() {
        GamePlayState state = presenter.getState();

        // A ToggleButton flips itself on click; this loop resets every button from the presenter's
        // state, so only the matching one stays checked. The delete button is checked when the
        // selected value is 0.
        for(ToggleButton button : keypadButtons) {
            button.setChecked(state.getSelectedKeypadButton() == getDigitFromButton(button));
        }
    }

    // Digit shown on the button, or 0 for non-digit buttons
    private int getDigitFromButton(Button b) {
        // Reads only the first character, so the label must not be empty. Example: the label "7"
        // gives '7' - '0' = 7, and a label that starts with any non-digit gives 0.
        char ch = b.getText().charAt(0);
        return (ch >= '1' && ch <= '9') ? ch - '0' : 0;
    }
}
