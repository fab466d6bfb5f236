/*
 * Record of one puzzle's saved progress: its id, the board state, the elapsed seconds of the
 * attempt in progress and the best completion time in seconds.
 */
package com.zenletro.varioku.model;

public class GameProgress {
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the given BoardValueState by reference, so later changes to that object also show up
     * here.
     */
    public void setPuzzleState(BoardValueState src) {
        this.puzzleState = src;
    }

    public void setSecondsInProgress(long seconds)
    {
        this.secondsInProgress  = seconds;
    }

    public void setSecondsBestComplete(long seconds)
    {
        this.secondsBestComplete = seconds;
    }

    public int getId()
    {
        return id;
    }

    public BoardValueState getPuzzleState()
    {
        return puzzleState;
    }

    public long getSecondsInProgress()
    {
        return  secondsInProgress;
    }

    public long getSecondsBestComplete()
    {
        return secondsBestComplete;
    }

    private int id;
    private BoardValueState puzzleState;
    private long secondsInProgress;
    private long secondsBestComplete;
}
