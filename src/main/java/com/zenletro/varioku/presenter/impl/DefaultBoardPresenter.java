/*
 * Holds one cell presenter per board cell in a list and routes every row/column call to the
 * matching cell. Beyond that list, the board keeps only the puzzle it was built from and one
 * starting snapshot. createFromPuzzle must run first: it fills the list and records the snapshot
 * that reset reapplies. Board snapshots are built by copying each cell's value state, and
 * restoring one walks the cells in index order while skipping givens.
 */
package com.zenletro.varioku.presenter.impl;

import android.util.Log;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.BoardValueState;
import com.zenletro.varioku.model.CellState;
import com.zenletro.varioku.model.CellValueState;
import com.zenletro.varioku.model.lib.GameData;
import com.zenletro.varioku.presenter.interfaces.BoardPresenter;
import com.zenletro.varioku.presenter.interfaces.CellPresenter;
import com.zenletro.varioku.presenter.interfaces.ViewCallback;
import com.zenletro.varioku.presenter.util.Dimens;

import java.util.ArrayList;
import java.util.List;

class DefaultBoardPresenter implements BoardPresenter {
    /**
     * Indexed by cell number. Cells are appended row by row in createFromPuzzle but looked up
     * through Dimens.rowColumnToCell everywhere else, so that function must number cells in the
     * same row-major order.
     */
    private List<CellPresenter> cellPresenters = new ArrayList<>();
    private BoardValueState originalBoardState;
    private GameData originalGame;

    @Override
    public void createFromPuzzle(GameData originalGame) {
        this.originalGame = originalGame;
        // Clearing first lets the presenter be rebuilt for a new puzzle without leftover cells
        // shifting the indices.
        cellPresenters.clear();
        for(int i=0; i<Dimens.ROW_COL_SIZE; i++) {
            for(int j=0; j<Dimens.ROW_COL_SIZE; j++) {
                CellPresenter cellPresenter;
                int index = Dimens.rowColumnToCell(i, j);
                // A positive puzzle value is a given and becomes a fixed cell; zero or below
                // becomes an empty, editable cell.
                if(originalGame.getPuzzle()[index] > 0) {
                    cellPresenter = new DefaultCellPresenter(originalGame.getPuzzle()[index]);
                } else {
                    cellPresenter = new DefaultCellPresenter();
                }
                cellPresenters.add(cellPresenter);
            }
        }
        originalBoardState = getCurrentBoardState();
    }

    @Override
    public void createFromState(GameData game, BoardValueState savedState) {
        // Order matters: the rebuild supplies the fixed givens, and the saved state then overlays
        // the player's entries. The reverse order would let the rebuild wipe the restored values.
        createFromPuzzle(game);
        updateToState(savedState);
    }

    @Override
    public GameData getOriginalGame() {
        return originalGame;
    }

    @Override
    public void setViewCallback(int row, int column, ViewCallback viewCallback) {
        cellPresenters.get(Dimens.rowColumnToCell(row, column)).setViewCallback(viewCallback);
    }

    @Override
    public BoardValueState getCurrentBoardState() {
        BoardValueState boardState = new BoardValueState();
        for(int i=0; i<Dimens.BOARD_SIZE; i++) {
            // Each cell's state passes through CellState.createCopy with null as the first
            // argument, the position where cell presenters pass themselves, and only the value
            // part of the result is kept.
            boardState.setCellState(i, CellState.createCopy(null, cellPresenters.get(i).getState()).getValueState());
        }
        return boardState;
    }

    @Override
    public void updateToState(BoardValueState newState) {
        for(int i=0; i<Dimens.BOARD_SIZE; i++) {
            CellValueState state = newState.getCellState(i);
            // Fixed cells are skipped because the cell presenter rejects any change to them; their
            // digits already come from the puzzle.
            if(!state.isFixed()) {
                try {
                    cellPresenters.get(i).updateToState(state);
                } catch (NoChangeOnInputException | InvalidArgumentsException e) {
                    Log.e(this.getClass().toString(), "Error updating from state", e);
                }
            }
        }
    }

    @Override
    public CellState getCellState(int row, int column) {
        return cellPresenters.get(Dimens.rowColumnToCell(row, column)).getState();
    }

    @Override
    public void setSelected(int row, int column) {
        cellPresenters.get(Dimens.rowColumnToCell(row, column)).setSelected();
    }

    @Override
    public void setHighlighted(int row, int column) {
        cellPresenters.get(Dimens.rowColumnToCell(row, column)).setHighlighted();
    }

    @Override
    public void setDigitHighlighted(int row, int column) {
        cellPresenters.get(Dimens.rowColumnToCell(row, column)).setDigitHighlighted();
    }

    @Override
    public void resetBackground(int row, int column) {
        cellPresenters.get(Dimens.rowColumnToCell(row, column)).resetBackground();
    }

    @Override
    public void setDigit(int row, int column, int digit) throws NoChangeOnInputException, InvalidArgumentsException {
        cellPresenters.get(Dimens.rowColumnToCell(row, column)).setDigit(digit);
    }

    @Override
    public void setNotes(int row, int column, int notes) throws NoChangeOnInputException, InvalidArgumentsException {
        cellPresenters.get(Dimens.rowColumnToCell(row, column)).setNotes(notes);
    }

    @Override
    public void reset() throws NoChangeOnInputException, InvalidArgumentsException {
        // Reapplies the snapshot from createFromPuzzle, so every editable cell gets back the value
        // state it had when the board was built.
        updateToState(originalBoardState);
    }
}
