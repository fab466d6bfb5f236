/*
 * Holds six values of one monthly ranking row, each set once in the constructor and exposed only
 * through getters.
 */
package com.zenletro.varioku.model.backend;

/**
 * One user's line in a month's results of one contest kind.
 */
public class MonthlyResultItem {

    private int rank;
    private String name;
    private String country;
    /**
     * Nothing here ties gamesCompleted to gamesPlayed or derives weightedScore from them; all
     * three are stored exactly as passed.
     */
    private int gamesPlayed;
    private int gamesCompleted;
    private int weightedScore;

    public MonthlyResultItem(int rank, String name, String country, int gamesPlayed, int gamesCompleted, int weightedScore) {
        this.rank = rank;
        this.name = name;
        this.country = country;
        this.gamesPlayed = gamesPlayed;
        this.gamesCompleted = gamesCompleted;
        this.weightedScore = weightedScore;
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

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public int getGamesCompleted() {
        return gamesCompleted;
    }

    public int getWeightedScore() {
        return weightedScore;
    }
}
