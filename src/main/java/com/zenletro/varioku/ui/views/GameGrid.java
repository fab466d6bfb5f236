/*
 * Builds the board in code: a GridBackground that fills the grid, then one GameCell per board
 * position, all placed by a ConstraintSet. Each cell is linked to its four neighbours, or to the
 * grid's edges on the first and last row and column, so the cells share the space evenly.
 * integrateWithPresenter later binds each cell to its index and passes GameData to the
 * background's renderSpecialSudoku.
 */
package com.zenletro.varioku.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zenletro.varioku.model.lib.GameData;
import com.zenletro.varioku.presenter.util.Dimens;

import java.util.ArrayList;
import java.util.List;

public class GameGrid extends ConstraintLayout {

    /**
     * A cell's index in this list is the cell number handed to Dimens and to setCellNumber.
     */
    List<GameCell> cells;
    GridBackground gridBackground;

    public GameGrid(Context context) {
        this(context, null);
    }

    public GameGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        // Added before the cells, so it is drawn beneath them.
        gridBackground = new GridBackground(context);
        // The ConstraintSet refers to every child by id; generateViewId gives ids that do not
        // clash with other views.
        gridBackground.setId(View.generateViewId());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        addView(gridBackground, params);

        // create all the sub views dynamically in code
        cells = new ArrayList<>();
        for (int i = 0; i < Dimens.BOARD_SIZE; i++) {
            GameCell cell = new GameCell(context);
            cell.setId(View.generateViewId());

            addView(cell, new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT));

            cells.add(cell);
        }

        ConstraintSet constraintSet = new ConstraintSet();
        // Clone copies the current children, so every view must already be added at this point.
        constraintSet.clone(this);

        // Reset constraints programmatically
        for (int i = 0; i < Dimens.BOARD_SIZE; i++) {
            GameCell cell = cells.get(i);

            // Example: the cell at row 3, column 4 links its top to the bottom of cell (2, 4), its
            // bottom to the top of (4, 4), its start to (3, 3) and its end to (3, 5).
            int row = Dimens.cellToRow(i);
            int column = Dimens.cellToColumn(i);

            // First row, connect TOP to GameGrid
            if (row == 0) {
                constraintSet.connect(cell.getId(), ConstraintSet.TOP,
                        getId(), ConstraintSet.TOP);
            }
            else {
                // Other rows, connect TOP to GameCell of previous row
                constraintSet.connect(cell.getId(), ConstraintSet.TOP,
                        cells.get(Dimens.rowColumnToCell(row-1, column)).getId(), ConstraintSet.BOTTOM);
            }

            // Last row, connect BOTTOM to GameGrid
            if (row == 8) {
                // Row 8 and column 8 are treated as the last ones, so the layout assumes nine rows
                // and nine columns.
                constraintSet.connect(cell.getId(), ConstraintSet.BOTTOM,
                        getId(), ConstraintSet.BOTTOM);
            }
            else {
                // Other rows, connect BOTTOM to GameCell of next row
                constraintSet.connect(cell.getId(), ConstraintSet.BOTTOM,
                        cells.get(Dimens.rowColumnToCell(row+1, column)).getId(), ConstraintSet.TOP);
            }

            // First column, connect START to GameGrid
            if (column == 0) {
                constraintSet.connect(cell.getId(), ConstraintSet.START,
                        getId(), ConstraintSet.START);
            }
            else {
                // Other columns, connect START to GameCell of previous column
                constraintSet.connect(cell.getId(), ConstraintSet.START,
                        cells.get(Dimens.rowColumnToCell(row, column-1)).getId(), ConstraintSet.END);
            }

            // Last column, connect END to GameGrid
            if (column == 8) {
                constraintSet.connect(cell.getId(), ConstraintSet.END,
                        getId(), ConstraintSet.END);
            }
            else {
                // Other columns, connect END to GameCell of next column
                constraintSet.connect(cell.getId(), ConstraintSet.END,
                        cells.get(Dimens.rowColumnToCell(row, column+1)).getId(), ConstraintSet.START);
            }

            // center the view both horizontally and vertically
            constraintSet.setVerticalBias(cell.getId(), 0.5f);
            constraintSet.setHorizontalBias(cell.getId(), 0.5f);
        }

        // Connect TOP, BOTTOM, START, END of GridBackground to that of GameGrid
        constraintSet.connect(gridBackground.getId(), ConstraintSet.TOP,
                getId(), ConstraintSet.TOP);
        constraintSet.connect(gridBackground.getId(), ConstraintSet.BOTTOM,
                getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(gridBackground.getId(), ConstraintSet.START,
                getId(), ConstraintSet.START);
        constraintSet.connect(gridBackground.getId(), ConstraintSet.END,
                getId(), ConstraintSet.END);

        // ... then apply the constraint set
        constraintSet.applyTo(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Cells are made with new, so the system never calls their onFinishInflate; forwarding it
        // here sets their click listeners and note views. It runs only when the grid itself is
        // inflated from XML.
        cells.forEach(GameCell::onFinishInflate);
    }

    /**
     * Call this after onFinishInflate: setCellNumber draws each cell, and drawing uses the note
     * view list that onFinishInflate builds.
     */
    public void integrateWithPresenter(GameData gameData) {
        for (int i = 0; i < cells.size(); i++) {
            GameCell cell = cells.get(i);
            cell.setCellNumber(i);
        }

        gridBackground.renderSpecialSudoku(gameData);
    }
}
