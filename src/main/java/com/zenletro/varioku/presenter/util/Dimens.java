package com.zenletro.varioku.presenter.util;

/**
 * Dimensions related utilities
 */
public class Dimens {
    /** Fixed size board - 81 cells */
    public static final int BOARD_SIZE = 81;
    /** Number of columns and rows */
    public static final int ROW_COL_SIZE = 9;
    /** Length of nineth of a section, either row or column */
    public static final int BLOCK_LENGTH = 3;
    /** Number of cells in a nineth of a section */
    private static final int BLOCK_SIZE = 9;
    /** Number of cells in a third of a section horizontally */
    private static final int SEC_GROUP_SIZE = 27;

    /**
     * Translate a cell index into its column
     * @param cell  Cell ID (0-80)
     * @return          Column
     */
    public static int cellToColumn(int cell) {
        // Cells are numbered row by row, so the column is the remainder; for example, cell 40 is
        // column 4.
        return cell % ROW_COL_SIZE;
    }

    /**
     * Integer division gives the row; for example, cell 40 is row 4.
     */
    public static int cellToRow(int cell) {
        return cell / ROW_COL_SIZE;
    }

    /**
     * Translate row and column index into a cell index
     * @param row       Row index
     * @param column    Column index
     * @return          Cell index
     */
    public static int rowColumnToCell(int row, int column) {
        // Inverse of cellToRow and cellToColumn; for example, row 4, column 4 gives 4 * 9 + 4 =
        // 40.
        return row * ROW_COL_SIZE + column;
    }

    public static int rowToFirstCell(int row) {
        return row * ROW_COL_SIZE;
    }

    public static int columnToFirstCell(int column) {
        return column;
    }

    /**
     * Sections are the 3x3 blocks numbered 0-8 row by row; for example, cell 40 (row 4, column 4)
     * gives 1 * 3 + 1 = 4.
     */
    public static int cellToSection(int cell) {
        return cellToRow(cell) / BLOCK_LENGTH * BLOCK_LENGTH + cellToColumn(cell) / BLOCK_LENGTH;
    }

    /**
     * Top-left cell of the block that holds the cell; for example, cell 40 gives 1 * 27 + 1 * 3 =
     * 30.
     */
    public static int cellToSectionStartCell (int cell) {
        return cellToRow(cell) / BLOCK_LENGTH * BLOCK_SIZE * BLOCK_LENGTH +
                cellToColumn(cell) / BLOCK_LENGTH * BLOCK_LENGTH;
    }

    /**
     * Top-left cell of a section; for example, section 5 gives 2 * 3 + 1 * 27 = 33.
     */
    public static int sectionToFirstCell(int section) {
        return (section % BLOCK_LENGTH) * BLOCK_LENGTH + section / BLOCK_LENGTH * SEC_GROUP_SIZE;
    }

    /**
     * The offset 0-8 runs row by row inside the block; for example, section 4, offset 5 gives 30 +
     * 1 * 9 + 2 = 41.
     */
    public static int sectionToCell (int section, int cellOffset) {
        return sectionToFirstCell(section) + (cellOffset / BLOCK_LENGTH) * BLOCK_SIZE +
                cellOffset % BLOCK_LENGTH;
    }

    public static int cellToSectionOffset(int cell) {
        return (cell - cellToSectionStartCell(cell)) / BLOCK_LENGTH +
                (cell - cellToSectionStartCell(cell)) % BLOCK_LENGTH;
    }

    /**
     * Returns true for a cell compared with itself, so callers must skip that pair if they need
     * to.
     */
    public static boolean doCellsConflict (int row1, int col1, int row2, int col2) {
        // If same row, column or same section - we conflict
        if (row1 == row2) {
            return true;
        }
        if (col1 == col2) {
            return true;
        }

        return (cellToSection(rowColumnToCell(row1, col1)) ==
                cellToSection(rowColumnToCell(row2, col2)));
    }
}
