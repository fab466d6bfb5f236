/*
 * Turns cell taps and keypad presses into board edits, keeping the selected cell, the selected
 * keypad button and notes mode in a GamePlayState. Edits go through BoardPresenter; each change to
 * a digit or to notes pushes a snapshot to BoardStatePresenter, and undo pops one snapshot and
 * redraws the board from the one underneath. Input works in two orders: select a cell and then
 * press a digit, or press a digit first, which stays selected and is then written into each cell
 * tapped. startGame must run before the other game methods, because it sets the board presenters
 * and the play state they all use. Views are told to redraw through onStateDirty, and when a
 * completion callback is set it hears whether a newly placed digit finished the board correctly or
 * incorrectly.
 */
package com.zenletro.varioku.presenter.impl;

import com.zenletro.varioku.backend.impl.DefaultBackendFactory;
import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.BoardValueState;
import com.zenletro.varioku.model.CellState;
import com.zenletro.varioku.model.CellValueState;
import com.zenletro.varioku.model.GamePlayState;
import com.zenletro.varioku.model.lib.GameType;
import com.zenletro.varioku.presenter.interfaces.BoardCompletionState;
import com.zenletro.varioku.presenter.interfaces.BoardPresenter;
import com.zenletro.varioku.presenter.interfaces.BoardStatePresenter;
import com.zenletro.varioku.presenter.interfaces.GameCompletionCallback;
import com.zenletro.varioku.presenter.interfaces.GamePlayPresenter;
import com.zenletro.varioku.presenter.interfaces.ViewCallback;
import com.zenletro.varioku.presenter.util.Dimens;
import com.zenletro.varioku.presenter.util.NotesUtil;
import com.zenletro.varioku.presenter.util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;

class DefaultGamePlayPresenter implements GamePlayPresenter {
    /**
     * Prefix for the per-game-type key that isFirstOpen reads and writes in user data.
     */
    private static final String FIRST_OPEN = "FIRST_OPEN_";

    private BoardPresenter boardPresenter;
    private BoardStatePresenter boardStatePresenter;
    private GamePlayState gamePlayState;
    /**
     * Every call to setViewCallback appends, so several views can listen at once, and the same one
     * can be registered twice.
     */
    private List<ViewCallback> viewCallbacks = new ArrayList<>();
    /**
     * Optional; while null, placing a digit skips the completion check altogether.
     */
    private GameCompletionCallback gameCompletionCallback;

    /**
     * GamePlayPresenter interface methods.
     */
    @Override
    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallbacks.add(viewCallback);
    }

    @Override
    public void setGameCompletionCallback(GameCompletionCallback gameCompletionCallback) {
        this.gameCompletionCallback = gameCompletionCallback;
    }

    @Override
    public GamePlayState getState() {
        return gamePlayState;
    }

    /**
     * Looks up both board presenters from the factory on every start, so a presenter swapped into
     * the factory takes effect from the next game; without a loaded board it throws before
     * touching any state.
     */
    @Override
    public void startGame() throws InvalidArgumentsException {
        boardPresenter = DefaultPresenterFactory.getInstance().getBoardPresenter();
        boardStatePresenter = DefaultPresenterFactory.getInstance().getBoardStatePresenter();
        if (boardPresenter.getOriginalGame() == null) {
            throw new InvalidArgumentsException("Start Board first");
        }
        // A fresh state drops the selection, the selected keypad button and notes mode left from
        // the previous game.
        gamePlayState = new GamePlayState();
        // Starts the history from the starting board so that undo has a base state to return to.
        try {
            boardStatePresenter.reset();
        } catch (NoChangeOnInputException ignored) {
            // reset only drops the history and pushes the current board
        }
    }

    @Override
    public void handleCellClick(int row, int col) throws InvalidArgumentsException,
            NoChangeOnInputException {
        if (!ValidationUtil.isValidRowCol(row, col)) {
            throw new InvalidArgumentsException("Invalid row column supplied");
        }
        // Checked before the keypad branch, so tapping the selected cell again deselects it even
        // while a keypad button is active.
        if (gamePlayState.getSelectedRow() == row && gamePlayState.getSelectedColumn() == col) {
            // Second click so reset whatever has been selected.
            resetSelection();
        } else {
            // -1 means no keypad button is held; any other value is written into each tapped cell
            // without moving the selection.
            if (gamePlayState.getSelectedKeypadButton() != -1) {
                // If there was a keypad button selected then set the
                // value of that button in the clicked cell.
                updateValueInCell(row, col, gamePlayState.getSelectedKeypadButton());
                // Not reached when the cell is fixed, because updateValueInCell throws first and
                // the highlighting is skipped as well.
                updateView();
                highlightRelatedCells(-1, -1, gamePlayState.getSelectedKeypadButton());
            } else {
                // The clicked cell's own digit drives the highlight, so every other cell with the
                // same digit or a matching note lights up.
                setSelection(row, col);
                highlightRelatedCells(
                        row, col, boardPresenter.getCellState(row, col).getValueState().getDigit());
            }
        }
    }

    private void setSelection(int row, int col) {
        gamePlayState.setSelectedRow(row);
        gamePlayState.setSelectedColumn(col);
        // Every background in the grid is reset first, so only one cell shows as selected;
        // highlightRelatedCells then skips that cell and leaves its mark in place.
        for (int i = 0; i < Dimens.ROW_COL_SIZE; i++) {
            for (int j = 0; j < Dimens.ROW_COL_SIZE; j++) {
                boardPresenter.resetBackground(i, j);
            }
        }
        boardPresenter.setSelected(row, col);
    }

    @Override
    public void resetSelection() {
        // -1 in both means no selection; handleKeypadClick treats any row and column that fail
        // isValidRowCol the same way.
        gamePlayState.setSelectedRow(-1);
        gamePlayState.setSelectedColumn(-1);
        for (int i = 0; i < Dimens.ROW_COL_SIZE; i++) {
            for (int j = 0; j < Dimens.ROW_COL_SIZE; j++) {
                boardPresenter.resetBackground(i, j);
            }
        }
    }

    @Override
    public void toggleNotesMode() {
        // Only affects later presses: updateValueInCell reads this flag to choose between toggling
        // a note and setting the digit.
        gamePlayState.setNotesEnabled(!gamePlayState.isNotesEnabled());
        updateView();
    }

    @Override
    public void handleKeypadClick(int button) throws
            NoChangeOnInputException, InvalidArgumentsException {

        // 0 is accepted besides valid digits and acts as the clear key: updateValueInCell sends it
        // to clearCell.
        if (!ValidationUtil.isValidDigit(button) && button != 0) {
            throw new InvalidArgumentsException("Invalid digit");
        }
        // Pressing the held button again releases it and, with digit 0, clears the highlights it
        // caused.
        if (gamePlayState.getSelectedKeypadButton() == button) {
            // Same button is pressed twice in a row.
            gamePlayState.setSelectedKeypadButton(-1);
            highlightRelatedCells(-1, -1, 0);
            updateView();
        } else {
            // See if there was any cell selected and if so, modify the user input value.
            int row = gamePlayState.getSelectedRow();
            int col = gamePlayState.getSelectedColumn();
            // With no selected cell the press only arms the button; nothing on the board changes.
            if (!ValidationUtil.isValidRowCol(row, col)) {
                // The button is stored only on this path; when a cell is selected the press edits
                // that cell and leaves the held button unchanged.
                gamePlayState.setSelectedKeypadButton(button);
                highlightRelatedCells(-1, -1, button);
                updateView();
            } else {
                // Update the view so for the current selection, the selected keypad button gets highlighted.
                updateView();
                // Update the cell with new value. This includes lots of housekeeping.
                updateValueInCell(row, col, button);
            }
        }
    }

    /**
     * Fixed cells are rejected before any branch, so neither the digit nor the notes of a given
     * cell can change.
     */
    private void updateValueInCell(int row, int col, int button) throws
            NoChangeOnInputException, InvalidArgumentsException {
        CellState cellState = boardPresenter.getCellState(row, col);
        if (cellState.getValueState().isFixed()) {
            throw new NoChangeOnInputException("Trying to modify fixed cell");
        }
        // 0 clears both the digit and the notes, whatever notes mode is set to.
        if (button == 0) {
            clearCell(row, col);
        } else {
            int currentDigit = cellState.getValueState().getDigit();
            int currentNotes = cellState.getValueState().getNotes();
            if (!gamePlayState.isNotesEnabled()) {
                // Pressing the digit a cell already holds removes it: a cell showing 5 gets 0 when
                // 5 is pressed, while pressing 3 sets 3 and goes on to the completion check.
                boolean updated = currentDigit != button;
                setDigitInCell(row, col, updated ? button : 0);
                // Only a newly placed digit can finish the board; any completion state other than
                // COMPLETE or INCORRECT produces no callback.
                if (updated && gameCompletionCallback != null) {
                    BoardCompletionState completionState = boardStatePresenter.checkGameCompletion();
                    if (completionState == BoardCompletionState.COMPLETE) {
                        gameCompletionCallback.onGameCompleted(true);
                    } else if (completionState == BoardCompletionState.INCORRECT) {
                        gameCompletionCallback.onGameCompleted(false);
                    }
                }
            } else {
                // Toggles one note: if 4 is already noted, pressing 4 removes it, and otherwise it
                // is added beside the existing notes.
                int newNotes = NotesUtil.isNoteSet(currentNotes, button) ?
                        NotesUtil.removeNote(currentNotes, button) : NotesUtil.addNote(currentNotes, button);
                setNotesInCell(row, col, newNotes);
            }
        }
    }

    /**
     * Checks the position and fixed status itself, so it holds even if it is called without
     * updateValueInCell's earlier check.
     */
    private void clearCell(int row, int col) throws
            NoChangeOnInputException, InvalidArgumentsException {
        if (!ValidationUtil.isValidRowCol(row, col)) {
            throw new NoChangeOnInputException("Keypad press without selection");
        }
        CellState cellState = boardPresenter.getCellState(row, col);
        if (cellState.getValueState().isFixed()) {
            throw new NoChangeOnInputException("Trying to modify fixed cell");
        }
        // The digit and the notes are cleared through separate helpers, and each of them pushes
        // its own history snapshot, so one clear adds two entries.
        setDigitInCell(row, col, 0);
        setNotesInCell(row, col, 0);
    }


    /**
     * The newest snapshot is dropped and the board is redrawn from the one beneath it; an
     * exception from popState propagates before the board changes.
     */
    @Override
    public void undo() throws NoChangeOnInputException {
        boardStatePresenter.popState();
        BoardValueState valueState = boardStatePresenter.getTop();
        boardPresenter.updateToState(valueState);
        // The selection is cleared because the selected cell may hold a different value after the
        // redraw.
        resetSelection();
    }

    @Override
    public void resetGame() throws NoChangeOnInputException,
            InvalidArgumentsException {
        // Replacing the state discards the selection, the held keypad button and notes mode in one
        // step.
        gamePlayState = new GamePlayState();
        boardPresenter.reset();
        // Runs after the board reset, so the new history starts from the cleared board rather than
        // from the board as it was played.
        boardStatePresenter.reset();
        resetSelection();
        gamePlayState.setNotesEnabled(false);
        updateView();
    }

    @Override
    public boolean isFirstOpen(GameType gameType) {
        // One key per game type, built from the enum's toString, so each type has its own
        // first-open flag.
        String firstOpenKey = FIRST_OPEN + gameType.toString();
        String firstOpenValue = DefaultBackendFactory.getInstance().getUserDataEndpoint().getString(firstOpenKey);
        // A missing value and an empty one both count as never opened.
        boolean isFirstOpen = firstOpenValue == null || firstOpenValue.isEmpty();
        if (isFirstOpen) {
            // The key itself is stored as the marker, so for each game type only the first call
            // returns true and later calls return false.
            DefaultBackendFactory.getInstance().getUserDataEndpoint().putString(firstOpenKey, firstOpenKey);
        }
        return isFirstOpen;
    }

    /**
     * Private utility methods. Note that boardPresenter methods are also called from here but
     * boardStatePresenter interaction should always happen from this class only.
     */

    private void updateView() {
        // Null entries in the list are skipped, so a null passed to setViewCallback does no harm
        // here.
        if (viewCallbacks != null) {
            viewCallbacks.forEach(viewCallback -> {
                if (viewCallback != null) {
                    viewCallback.onStateDirty();
                }
            });
        }
    }

    /**
     * Sets the digit, removes that digit from the notes of conflicting empty cells, updates the
     * highlights, and records all of it as one snapshot, so a single undo reverts both the digit
     * and the note removals.
     */
    private void setDigitInCell(int row, int col, int digit) throws
            NoChangeOnInputException, InvalidArgumentsException {
        boardPresenter.setDigit(row, col, digit);
        // Scans the whole grid and lets Dimens.doCellsConflict decide which cells are peers, such
        // as cells in the same row or column as the placed digit.
        for (int i = 0; i < Dimens.ROW_COL_SIZE; i++) {
            for (int j = 0; j < Dimens.ROW_COL_SIZE; j++) {
                // Remove NOTE of same digit with conflicting cells.
                if (row == i && col == j)
                    continue;
                if (Dimens.doCellsConflict(row, col, i, j)) {
                    CellState otherCellState = boardPresenter.getCellState(i, j);
                    CellValueState valueState = otherCellState.getValueState();
                    // Only for non fixed cells and digits, notes are relevant. Correct digits in other cells
                    // can be ignored.
                    if (!valueState.isFixed() && valueState.getDigit() == 0) {
                        // Fixed cells and cells that already hold a digit keep their notes; only
                        // empty editable peers lose the note.
                        if (NotesUtil.isNoteSet(valueState.getNotes(), digit)) {
                            int newNotes = NotesUtil.removeNote(valueState.getNotes(), digit);
                            boardPresenter.setNotes(i, j, newNotes);
                        }
                    }
                }
            }
        }
        // Highlighting excludes the edited cell and recolours every other cell for the new digit.
        highlightRelatedCells(row, col, digit);
        // Pushed last, so the snapshot already contains the peer note removals.
        boardStatePresenter.pushCurrentState();
    }

    private void setNotesInCell(int row, int col, int notes) throws
            NoChangeOnInputException, InvalidArgumentsException {
        boardPresenter.setNotes(row, col, notes);
        // Each notes change is its own snapshot, so undo reverts one note toggle at a time.
        boardStatePresenter.pushCurrentState();
    }

    /**
     * Passing -1 for row and column excludes no cell; any other cell is highlighted when its digit
     * matches a positive digit or its notes contain the digit, and otherwise has its background
     * reset, which also clears earlier highlights.
     */
    private void highlightRelatedCells(int row, int col, int digit) {
        for (int i = 0; i < Dimens.ROW_COL_SIZE; i++) {
            for (int j = 0; j < Dimens.ROW_COL_SIZE; j++) {
                if (i != row || j != col) {
                    if (digit > 0 &&
                            boardPresenter.getCellState(i, j).getValueState().getDigit() == digit) {
                        boardPresenter.setDigitHighlighted(i, j);
                    } else if (NotesUtil.isNoteSet(
                            boardPresenter.getCellState(i, j).getValueState().getNotes(), digit)) {
                        boardPresenter.setDigitHighlighted(i, j);
                    } else {
                        boardPresenter.resetBackground(i, j);
                    }
                }
            }
        }
    }
}
