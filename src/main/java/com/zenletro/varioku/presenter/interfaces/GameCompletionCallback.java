package com.zenletro.varioku.presenter.interfaces;

/**
 * GameCompletionCallback is notified when the user completes the game
 */
public interface GameCompletionCallback {
    /**
     * Called in case the puzzle is completed. Correct depends if the user will receive a success
     * dialog or a message that the solution is incorrect.
     * @param correct   True if all square are filled in and correct
     */
    void onGameCompleted(boolean correct);

}
