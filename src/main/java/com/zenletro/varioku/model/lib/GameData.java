/*
 * Gson-mapped description of one puzzle: two int arrays named puzzle and board, a difficulty, a
 * type, a givens string and an id. Each annotated field is written under its one-letter name but
 * also accepts the long name when read, so both compact and verbose JSON load into the same
 * object.
 */
package com.zenletro.varioku.model.lib;

import com.google.gson.annotations.SerializedName;

public class GameData {

    @SerializedName(value = "p", alternate = "puzzle")
    private int[] puzzle;

    @SerializedName(value = "b", alternate = "board")
    private int[] board;

    @SerializedName(value = "d", alternate = "difficulty")
    private GameDifficulty difficulty;

    @SerializedName(value = "t", alternate = "type")
    private GameType type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Has no SerializedName annotation, so Gson reads and writes it under the key "id".
     */
    private int id;

    public GameData() {}

    public int[] getPuzzle() {
        return puzzle;
    }

    public void setPuzzle(int[] puzzle) {
        this.puzzle = puzzle;
    }

    public int[] getBoard() {
        return board;
    }

    public void setBoard(int[] board) {
        this.board = board;
    }

    public GameDifficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(GameDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    public GameType getType() {
        return type;
    }

    public void setType(GameType type) {
        this.type = type;
    }

    public String getGivens() {
        return givens;
    }

    public void setGivens(String givens) {
        this.givens = givens;
    }

    @SerializedName(value = "g", alternate = "givens")
    private String givens;
}
