/*
 * Puzzle difficulty levels, each with display text and an inclusive range that isInRange compares
 * against a time in seconds. Gson maps the one-letter codes or the full constant names to
 * constants, while fromText matches the display text instead.
 */
package com.zenletro.varioku.model.lib;

import com.google.gson.annotations.SerializedName;

public enum GameDifficulty {

    @SerializedName(value = "E", alternate = "EASY")
    EASY("Easy", 2400, 2900),

    @SerializedName(value = "M", alternate = "MEDIUM")
    MEDIUM("Medium", 3500, 7000),

    @SerializedName(value = "H", alternate = "HARD")
    HARD("Hard", 6000, 15000),

    @SerializedName(value = "U", alternate = "UNKNOWN")
    UNKNOWN("UNKNOWN", -1, -1);

    private String strValue;
    private int scoreRangeLow;
    private int scoreRangeHigh;

    GameDifficulty(String strValue, int scoreRangeLow, int scoreRangeHigh) {
        this.strValue = strValue;
        this.scoreRangeLow = scoreRangeLow;
        this.scoreRangeHigh = scoreRangeHigh;
    }

    @Override
    public String toString() {
        return strValue;
    }

    /**
     * Both bounds are inclusive: EASY accepts 2400 and 2900 but not 3000, and the -1 to -1 range
     * of UNKNOWN accepts only -1.
     */
    public boolean isInRange(long timeInSeconds){
        return ((timeInSeconds >= scoreRangeLow) && (timeInSeconds <= scoreRangeHigh));
    }

    /**
     * Compares against toString, so "Easy" matches but "EASY" does not; any text with no match,
     * null included, yields UNKNOWN.
     */
    public static GameDifficulty fromText(String text) {
        for (GameDifficulty difficulty : GameDifficulty.values()) {
            if (difficulty.toString().equals(text)) {
                return difficulty;
            }
        }

        return UNKNOWN;
    }

    /**
     * Returns 4, the constant count including UNKNOWN; update it when constants change.
     */
    public static int getValidCount() {
        return 4;
    }
}
