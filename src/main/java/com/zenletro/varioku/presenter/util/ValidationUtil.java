package com.zenletro.varioku.presenter.util;

/**
 * Validation utility methods
 */
public class ValidationUtil {
    /**
     * Check whether the current notes value is valid. This value can be stored also as a digit.
     * @param notes     Cell notes
     * @return          True is valid note
     */
    public static boolean isValidNote(int notes) {
        // Delegates so that the range rule lives only in NotesUtil.
        return NotesUtil.isValidNote(notes);
    }

    /**
     * Check whether the digit is a valid digit: 1 to 9
     * @param digit     Cell digit
     * @return          True is valid digit
     */
    public static boolean isValidDigit(int digit) {
        // 0 is rejected here, although CellPresenter.setDigit uses 0 to mean no digit; callers
        // must handle that case themselves.
        return ((digit > 0) && (digit <= Dimens.ROW_COL_SIZE));
    }

    /**
     * Check whether the row and column indexes are valid
     * @param row       Cell row
     * @param column    Cell column
     * @return          True is valid row and column
     */
    public static boolean isValidRowCol(int row, int column) {
        // Both indexes must lie in 0-8.
        return (row >= 0 && row < Dimens.ROW_COL_SIZE && column >= 0 && column < Dimens.ROW_COL_SIZE);
    }
}
