/*
 * Holds one result row as five read-only values set in the constructor; there are no setters, so
 * the getters return what was passed in.
 */
package com.zenletro.varioku.model.backend;

/**
 * One user's line in a daily contest result; an unfinished contest has
 * Constants.TIME_FOR_UNFINISHED_CONTEST as its time.
 */
public class ContestResultItem {

    private int rank;
    private String name;
    private String country;
    /**
     * Whole seconds as a long; compare it with Constants.TIME_FOR_UNFINISHED_CONTEST before
     * showing it as a time.
     */
    private long timeSeconds;
    private int score;

    public ContestResultItem(int rank, String name, String country, long timeSeconds, int score) {
        this.rank = rank;
        this.name = name;
        this.country = country;
        this.timeSeconds = timeSeconds;
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public long getTimeSeconds() {
        return timeSeconds;
    }

    public int getScore() {
        return score;
    }
}
