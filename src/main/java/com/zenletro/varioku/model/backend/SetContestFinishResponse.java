/*
 * Holds the completion time in seconds, fixed at construction and exposed only through its getter.
 */
package com.zenletro.varioku.model.backend;

public class SetContestFinishResponse {


    public SetContestFinishResponse(long completedInSeconds) {
        this.completedTimeSeconds = completedInSeconds;
    }

    public long getCompletedTimeSeconds() {
        return this.completedTimeSeconds;
    }

    private long completedTimeSeconds;
}
