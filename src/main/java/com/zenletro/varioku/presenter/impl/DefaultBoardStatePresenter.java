/*
 * Keeps undo history as a stack of whole-board snapshots, taken from the board presenter supplied
 * by DefaultPresenterFactory. reset clears the history and pushes the current board, so the bottom
 * entry is the starting point that popState refuses to remove. checkGameCompletion grades the top
 * snapshot, not the live board, so a move must be pushed before it is checked.
 */
package com.zenletro.varioku.presenter.impl;

import android.util.Log;

import com.zenletro.varioku.exceptions.InvalidArgumentsException;
import com.zenletro.varioku.exceptions.NoChangeOnInputException;
import com.zenletro.varioku.model.BoardValueState;
import com.zenletro.varioku.model.lib.GameData;
import com.zenletro.varioku.presenter.interfaces.BoardCompletionState;
import com.zenletro.varioku.presenter.interfaces.BoardPresenter;
import com.zenletro.varioku.presenter.interfaces.BoardStatePresenter;
import com.zenletro.varioku.presenter.util.Dimens;
import com.zenletro.varioku.presenter.util.ValidationUtil;

import java.util.Stack;

class DefaultBoardStatePresenter implements BoardStatePresenter {
    private static final String TAG = "BoardStatePresenter";

    private Stack<BoardValueState> stateList = new Stack<>();

    @Override
    public BoardValueState getTop() {
        return stateList.peek();
    }

    @Override
    public void pushCurrentState() {
        BoardPresenter boardPresenter = DefaultPresenterFactory.getInstance().getBoardPresenter();
        BoardValueState curState = boardPresenter.getCurrentBoardState();
        stateList.push(curState);
    }

    @Override
    public void popState() throws NoChangeOnInputException {
        // Keeping the last entry means getTop still has a snapshot to return after an undo. With
        // one entry left, the call fails instead of emptying the stack.
        if(stateList.size()==1) throw new NoChangeOnInputException("Trying to undo from first state");
        stateList.pop();
    }

    @Override
    public void reset() throws NoChangeOnInputException, InvalidArgumentsException {
        stateList.clear();
        pushCurrentState();
    }

    @Override
    public BoardCompletionState checkGameCompletion() {
        GameData originalGame = DefaultPresenterFactory.getInstance().getBoardPresenter().getOriginalGame();
        BoardValueState currentBoardState = getTop();

        for(int i=0; i<Dimens.BOARD_SIZE; i++) {
            // Any cell whose digit fails isValidDigit makes the board INCOMPLETE before the
            // solution is consulted.
            if(!ValidationUtil.isValidDigit(currentBoardState.getCellState(i).getDigit()))
                return BoardCompletionState.INCOMPLETE;
        }

        int solution[] = originalGame.getBoard();
        for(int i=0; i<Dimens.BOARD_SIZE; i++) {
            // Only boards where every digit is valid get here. The first cell that differs from
            // the solution makes the board INCORRECT, for example a 4 where the solution has 7.
            if(currentBoardState.getCellState(i).getDigit() != solution[i]) {
                Log.e(TAG, "Board state doesn't match the solution");
                return BoardCompletionState.INCORRECT;
            }
        }
        return BoardCompletionState.COMPLETE;
    }
}
