/*
 * Bean describing one contest as the backend reports it: contest id, puzzle id, active flag, the
 * current user's start and end times, the contest end time and the puzzle's GameData. Every field
 * has a plain getter and setter with no checks, and nothing is derived from the fields here.
 */
package com.zenletro.varioku.model.backend;

import com.zenletro.varioku.model.lib.GameData;

import java.util.Date;

public class ContestData {

    private String contestId;
    private long puzzleId;
    private boolean isActive;
    /**
     * The Date fields are stored and returned as the same mutable objects, so a caller that
     * modifies a returned Date also changes this record.
     */
    private Date currentUserStartTime;
    private Date currentUserEndTime;
    private Date endTime;
    private GameData gameData;

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public long getPuzzleId() {
        return puzzleId;
    }

    public void setPuzzleId(long puzzleId) {
        this.puzzleId = puzzleId;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public Date getCurrentUserStartTime() {
        return currentUserStartTime;
    }

    public void setCurrentUserStartTime(Date currentUserStartTime) {
        this.currentUserStartTime = currentUserStartTime;
    }

    public Date getCurrentUserEndTime() {
        return currentUserEndTime;
    }

    public void setCurrentUserEndTime(Date currentUserEndTime) {
        this.currentUserEndTime = currentUserEndTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public GameData getGameData() {
        return gameData;
    }

    public void setGameData(GameData gameData) {
        this.gameData = gameData;
    }
}
