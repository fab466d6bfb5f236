/*
 * Mutable holder of the player's current interaction: selected row, column and keypad button,
 * whether notes entry is on, the index of the last hint used, and the hint title and body text.
 * Setters store values without checks and getters return them unchanged, so any range checking
 * rests with callers.
 */
package com.zenletro.varioku.model;

public class GamePlayState {

    /**
     * The selection fields and the hint index start at -1 until a setter stores a value, and the
     * two hint strings start null.
     */
    private int selectedRow = -1;
    private int selectedColumn = -1;
    private int selectedKeypadButton = -1;
    private boolean notesEnabled = false;
    private int lastHintUsedIndex = -1;
    private String hintTitleText;
    private String hintText;

    public void setHintText(String hintText)
    {
        this.hintText = hintText;
    }

    public void setHintTitleText(String hintTitleText)
    {
        this.hintTitleText = hintTitleText;
    }

    public void setLastHintUsedIndex(int index)
    {
        this.lastHintUsedIndex = index;
    }

    public void setNotesEnabled(boolean enabled)
    {
        this.notesEnabled = enabled;
    }

    public void setSelectedColumn(int col){this.selectedColumn = col;}

    public void setSelectedKeypadButton(int btn){this.selectedKeypadButton = btn;}

    public void setSelectedRow(int row){this.selectedRow = row;}


    public int getSelectedRow()
    {
        return selectedRow;
    }

    public int getSelectedColumn()
    {
        return selectedColumn;
    }

    public boolean isNotesEnabled()
    {
        return notesEnabled;
    }

    public int getSelectedKeypadButton() {return selectedKeypadButton;}

    public String getHintTitleText() {return hintTitleText;}

    public String getHintText() {return hintText;}

    public int getLastHintUsedIndex() {return  lastHintUsedIndex;}

}
