/*
 * One square of the board. It draws either a single digit or a grid of up to nine pencil notes,
 * and picks text and background colors from the cell state held by the board presenter.
 * setCellNumber must run first: it converts the cell index to a row and column, registers the cell
 * with the board presenter and draws it once. After that the presenter calls onStateDirty to
 * repaint it, and taps go to the game play presenter as cell clicks.
 */
package com.zenletro.varioku.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenletro.varioku.R;
import com.zenletro.varioku.databinding.GameCellBinding;
import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.CellState;
import com.zenletro.varioku.model.CellValueState;
import com.zenletro.varioku.presenter.impl.DefaultPresenterFactory;
import com.zenletro.varioku.presenter.interfaces.BoardPresenter;
import com.zenletro.varioku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.varioku.presenter.interfaces.ViewCallback;
import com.zenletro.varioku.presenter.util.Dimens;
import com.zenletro.varioku.ui.util.ViewsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GameCell extends ConstraintLayout implements ViewCallback {

    private final GameCellBinding viewBinding;
    private int cellRow;
    private int cellColumn;
    private List<TextView> noteTextViews;
    private BoardPresenter presenter;
    private static final String TAG = "GameCell";

    public GameCell(Context context) {
        this(context, null);
    }

    public GameCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewBinding = GameCellBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The whole cell is the click target. GameGrid calls this for the cells it builds in code,
        // because views created with new get no onFinishInflate from the system.
        setOnClickListener(v -> handleCellClick());
        viewBinding.cellMainTxt.setVisibility(View.VISIBLE);
        viewBinding.notesContainer.setVisibility(View.INVISIBLE);

        // Collect all note views
        noteTextViews = new ArrayList<>();
        // Order matters: a view's position in this list is its note digit minus one.
        Collections.addAll(noteTextViews, viewBinding.cellTxt1, viewBinding.cellTxt2,
                viewBinding.cellTxt3, viewBinding.cellTxt4, viewBinding.cellTxt5,
                viewBinding.cellTxt6, viewBinding.cellTxt7, viewBinding.cellTxt8,
                viewBinding.cellTxt9);
    }

    public void setCellNumber(int cellNumber) {
        cellRow = Dimens.cellToRow(cellNumber);
        cellColumn = Dimens.cellToColumn(cellNumber);

        presenter = DefaultPresenterFactory.getInstance().getBoardPresenter();
        presenter.setViewCallback(cellRow, cellColumn, this);

        // Draws at once so the cell matches the presenter's state; presenter, row and column must
        // be set first because onStateDirty reads them.
        onStateDirty();
    }

    @Override
    public void onStateDirty() {
        // Get current cell state
        CellState cellState = presenter.getCellState(cellRow, cellColumn);
        CellValueState cellValueState = cellState.getValueState();

        // Update digit value in the cell
        if (cellValueState.getDigit() != 0) {
            setDigit(cellValueState.getDigit());
        }
        else if (cellValueState.getNotes() != 0) {
            setNotes(cellValueState.getNotes());
        }
        else {
            viewBinding.cellMainTxt.setVisibility(View.GONE);
            viewBinding.notesContainer.setVisibility(View.GONE);
        }

        // Set proper text color
        if (cellValueState.isFixed()) {
            ViewsUtil.setViewTextColor(getContext(), viewBinding.cellMainTxt,
                    R.color.fixedDigitTextColor);
        }
        else if (cellState.isSelected()) {
            ViewsUtil.setViewTextColor(getContext(), viewBinding.cellMainTxt,
                    R.color.selectedDigitTextColor);
            setNotesTextColor(R.color.notesSelectedDigitTextColor);
        }
        else if (cellState.isDigitHighlighted()) {
            ViewsUtil.setViewTextColor(getContext(), viewBinding.cellMainTxt,
                    R.color.highlightedDigitTextColor);
            setNotesTextColor(R.color.notesHighlightedDigitTextColor);
        }
        else {
            ViewsUtil.setViewTextColor(getContext(), viewBinding.cellMainTxt,
                    R.color.digitTextColor);
            setNotesTextColor(R.color.notesDigitTextColor);
        }

        // Set proper background color

        // If current cell is selected and NOT a fixed value
        if (cellState.isSelected() && !cellValueState.isFixed()) {
            setBackgroundResource(R.color.cellBgSelected);
        }
        // If current cell is selected and IS a fixed value then
        // we still want to highlight with digit so player
        // understands it's a fixed/given value for the game
        else if (cellState.isSelected() && cellValueState.isFixed()) {
            setBackgroundResource(R.color.cellBgDigitHighlighted);
        }
        // Current cell belongs to a row, column or square which is highlighted
        // because it has a digit highlighted.
        else if (cellState.isDigitHighlighted()) {
            setBackgroundResource(R.color.cellBgDigitHighlighted);
        }
        // Current cell belongs to a row, column or square which is not highlighted
        // but still could use some highlighting
        else if (cellState.isHighlighted()) {
            setBackgroundResource(R.color.cellBgHighlighted);
        }
        // No Highlight required for the current cell
        else {
            // Resource 0 clears any background left from an earlier state of this cell.
            setBackgroundResource(0);   // no background
        }
    }

    /**
     * Invalid arguments are logged and shown as an error; NoChangeOnInputException means the tap
     * changed nothing, so it is dropped.
     */
    public void handleCellClick() {
        try {
            GamePlayPresenter gamePlayPresenter = DefaultPresenterFactory.getInstance().
                    getGamePlayPresenter();
            gamePlayPresenter.handleCellClick(cellRow, cellColumn);
        } catch (InvalidArgumentsException e) {
            Log.e(TAG, "Error in selecting cell.", e);
            ViewsUtil.displayError(getContext(), "Error in selecting cell.");
        } catch (NoChangeOnInputException ignored) {
            // ignored, no change on user input
        }
    }

    private void setDigit(int digit) {
        viewBinding.cellMainTxt.setVisibility(View.VISIBLE);
        viewBinding.notesContainer.setVisibility(View.GONE);
        // Locale.US keeps the digit in ASCII numerals whatever the device locale.
        viewBinding.cellMainTxt.setText(String.format(Locale.US, "%1$d", digit));
    }

    /**
     * Notes is a bit mask where bit i marks digit i + 1. Example: notes = 5 (binary 101) shows 1
     * and 3 and blanks the other seven views. Only the low nine bits are read.
     */
    private void setNotes(int notes) {
        viewBinding.cellMainTxt.setVisibility(View.GONE);
        viewBinding.notesContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < 9; i++) {
            if ((notes & (1 << i)) == 0) {
                noteTextViews.get(i).setText("");
            }
            else {
                noteTextViews.get(i).setText(String.format(Locale.US, "%1$d", i+1));
            }
        }
    }

    /**
     * Applies one color to all nine note views.
     */
    private void setNotesTextColor(int colorId) {
        for (int i = 0; i < 9; i++) {
            ViewsUtil.setViewTextColor(getContext(), noteTextViews.get(i), colorId);
        }
    }
}
