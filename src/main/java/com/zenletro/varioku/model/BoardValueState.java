/*
 * Holds one CellValueState per board position in an array sized by Dimens.BOARD_SIZE, and compares
 * two boards position by position on digit and notes only.
 */
package com.zenletro.varioku.model;

import com.zenletro.varioku.presenter.util.Dimens;

public class BoardValueState {

    private CellValueState[] board;

    public BoardValueState() {
        // Slots start null, so every index must be filled through setCellState before equals runs,
        // since equals calls compareTo on each one.
        board = new CellValueState[Dimens.BOARD_SIZE];
    }

    public CellValueState getCellState(int cellIndex) {
        return board[cellIndex];
    }

    public void setCellState(int cellIndex, CellValueState cellState) {
        board[cellIndex] = cellState;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BoardValueState)) {
            return false;
        }

        BoardValueState s = (BoardValueState) obj;

        for (int i = 0; i < Dimens.BOARD_SIZE; i++) {
            if (board[i].compareTo(s.getCellState(i)) != 0) {
                return false;
            }
        }

        return true;
    }
}
