package com.zenletro.varioku.presenter.util;

/**
 * NotesUtil provides utilities to process the notes information associated to the game board cells
 */
public class NotesUtil {
    /**
     * Add a note for one of the 9 digits
     * @param notes Contains 9 bits, one flag for each of the 9 potential digits. An unset bit
     *              means there is no note for that digit.
     * @param digit Digit to add
     * @return      The new notes, including the one added
     */
    public static int addNote(int notes, int digit) {
        // Digit d maps to bit d-1; for example, adding 3 to 0 gives 0b100 = 4. The digit is
        // expected to be 1-9.
        return notes | (1 << (digit - 1));
    }

    /**
     * Remove a note for one of the 9 digits
     * @param notes Contains 9 bits, one flag for each of the 9 potential digits. An unset bit
     *              means there is no note for that digit.
     * @param digit Digit to remove
     * @return      The new notes, with the corresponding one removed
     */
    public static int removeNote(int notes, int digit) {
        // Clears bit d-1 and leaves the other notes as they are; clearing an unset note changes
        // nothing.
        return notes & ~(1 << (digit - 1));
    }

    /**
     * Method that checks if a given note is set or not.
     * @param notes Contains 9 bits, one flag for each of the 9 potential digits. An unset bit
     *              means there is no note for that digit.
     * @param digit Digit to check
     * @return      true if note is set
     */
    public static boolean isNoteSet(int notes, int digit) {
        // Same bit mapping as addNote: digit 1 is bit 0.
        int mask = (1 << (digit - 1));
        return ((notes & mask) != 0);
    }

    /**
     * Method that determines whether a notes value is valid
     * @param notes Contains 9 bits, one flag for each of the 9 potential digits. An unset bit
     *              means there is no note for that digit.
     */
    public static boolean isValidNote(int notes) {
        // Nine bits allow values 0 to 511; 0 means no notes at all.
        return ((notes >= 0) && (notes < 512));
    }
 }
