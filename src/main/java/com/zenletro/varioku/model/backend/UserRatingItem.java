/*
 * Holds four values of one ratings row, fixed by the constructor and read through getters; rank
 * and rating are stored as given, with no checks.
 */
package com.zenletro.varioku.model.backend;

/**
 * One user's line in the ratings list.
 */
public class UserRatingItem {

    private int rank;
    private String name;
    private String country;
    private int rating;

    public UserRatingItem(int rank, String name, String country, int rating) {
        this.rank = rank;
        this.name = name;
        this.country = country;
        this.rating = rating;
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

    public int getRating() {
        return rating;
    }
}
