/*
 * Control strip with undo, notes and reset actions, each forwarded to the game play presenter
 * obtained from DefaultPresenterFactory. The panel registers itself as that presenter's view
 * callback when it is built, and onStateDirty repaints the notes button tint from the presenter's
 * state. Click listeners are attached only in onFinishInflate, so they exist only when the panel
 * is inflated from XML.
 */
package com.zenletro.varioku.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zenletro.varioku.R;
import com.zenletro.varioku.databinding.GameControlPanelBinding;
import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.GamePlayState;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.varioku.presenter.interfaces.ViewCallback;
import com.zenletro.varioku.ui.util.ViewsUtil;

public class ControlPanel extends RelativeLayout implements ViewCallback {

    private static final String TAG = "ControlPanel";
    private GamePlayPresenter gamePlayPresenter;
    private GameControlPanelBinding viewBinding;

    public ControlPanel(Context context) {
        this(context, null);
    }

    public ControlPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    /**
     * Runs from every constructor, so the binding and the presenter link exist before
     * onFinishInflate adds the listeners.
     */
    private void initialize(Context context) {
        // inflate the layout and attach it to this view
        viewBinding = GameControlPanelBinding.inflate(LayoutInflater.from(context), this);

        // Setup Presenter
        gamePlayPresenter = DefaultPresenterFactory.getInstance().getGamePlayPresenter();
        gamePlayPresenter.setViewCallback(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        viewBinding.actionUndoBtn.setOnClickListener(v -> handleUndo());
        viewBinding.actionNotesBtn.setOnClickListener(v -> handleNotesToggle());
        viewBinding.actionResetBtn.setOnClickListener(v -> handleReset());
    }

    /**
     * NoChangeOnInputException means nothing was undone, so the click does nothing.
     */
    private void handleUndo() {
        try {
            gamePlayPresenter.undo();
        }
        catch(NoChangeOnInputException ignored) {
            // ignored, no change
        }
    }

    private void handleNotesToggle() {
        gamePlayPresenter.toggleNotesMode();
    }

    private void handleReset() {
        // The reset runs only after the user confirms in the yes/no alert; the no branch just
        // closes the alert.
        ViewsUtil.displayYesNoAlert(getContext(),
                getContext().getString(R.string.reset_confirmation),
                (dialog, which) -> {
                    // The alert is closed first, so it is gone before the reset runs.
                    dialog.cancel();

                    try {
                        gamePlayPresenter.resetGame();
                    }
                    catch (NoChangeOnInputException ignored) {
                        // ignored, no change
                    }
                    catch (InvalidArgumentsException e) {
                        // Invalid arguments from the presenter are logged and shown to the user as
                        // an error message.
                        Log.e(TAG, "Error in reset operation", e);
                        ViewsUtil.displayError(getContext(),
                                "Error in reset operation.");
                    }
                },
                (dialog, which) -> {
                    dialog.cancel();
                });
    }

    @Override
    public void onStateDirty() {
        GamePlayState state = gamePlayPresenter.getState();

        // Selected tint while notes mode is on, normal tint otherwise, so the icon follows the
        // presenter's state rather than its own clicks.
        viewBinding.notesIc.setBackgroundTintList(state.isNotesEnabled() ?
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.controlPanelSelectedBtnBg)) :
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.controlPanelBtnBg)));
    }
}
