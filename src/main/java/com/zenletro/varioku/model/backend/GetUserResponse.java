/*
 * Holds five profile values fixed by the constructor and read back through getters, with no way to
 * change them afterwards.
 */
package com.zenletro.varioku.model.backend;

/**
 * A user's profile as the backend reports it.
 */
public class GetUserResponse {

    private String userId;
    private String name;
    private String country;
    /**
     * Plain int counters with no range checks; any value passed in is kept as it is.
     */
    private int contestCount;
    private int rating;

    public GetUserResponse(String userId, String name, String country, int contestCount, int rating) {
        this.userId = userId;
        this.name = name;
        this.country = country;
        this.contestCount = contestCount;
        this.rating = rating;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public int getContestCount() {
        return contestCount;
    }

    public int getRating() {
        return rating;
    }
}
