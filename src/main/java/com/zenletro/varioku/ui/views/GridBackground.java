/*
 * Draws the fixed decoration of a sudoku grid for many variant types. This covers highlighted
 * blocks and cells, lines for sequences, arrows and thermometers, dashed killer cages with their
 * sums, region borders for irregular grids, and dots, bars or symbols between neighbouring cells.
 * renderSpecialSudoku must run first. It stores the game type and solution, turns the
 * dot-separated givens string into one secondary mark per cell, builds the ordered sequence or
 * killer maps that the type needs, and asks for a redraw. onDraw then paints in three layers:
 * type-specific shapes beneath, the grid background drawables, and type-specific marks on top.
 * drawArrowHead finishes each arrow line.
 */
package com.zenletro.varioku.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zenletro.varioku.R;
import com.zenletro.varioku.model.lib.GameData;
import com.zenletro.varioku.model.lib.GameType;
import com.zenletro.varioku.presenter.util.Dimens;

import java.util.Map;
import java.util.TreeMap;

/**
 * Holds no puzzle rules of its own: it only reads the stored solution and the parsed givens. Each
 * shared Paint is reconfigured by whichever game-type branch uses it, so a branch must set every
 * property it relies on.
 */
public class GridBackground extends View {
    /**
     * Kept for the colour and dimension lookups that onDraw makes on every pass.
     */
    private Context context;

    /**
     * Drawn for every game type over the full canvas, after the shapes that belong beneath the
     * grid.
     */
    private Drawable standardBackground;
    /**
     * Drawn only for types that are not irregular, because irregular grids get their region
     * borders from the givens instead.
     */
    private Drawable sectionBackground;

    /**
     * Used only by the diagonal variants; it is fully configured once in initialize and never
     * changed afterwards.
     */
    private Paint diagonalLinePaint;
    /**
     * Outlines killer cages only, with a short dash set once in initialize.
     */
    private Paint killerLinePaint;
    /**
     * Shared by the sequence, arrow, thermo, irregular and consecutive branches; each sets width
     * and colour before drawing, and the arrow branch changes the width in the middle of a line.
     */
    private Paint cellBorderPaint;
    /**
     * Text paint shared by the killer, inequality, XV, difference and division branches; each sets
     * size and colour and measures a sample glyph into textBounds before placing text.
     */
    private Paint textBorderPaint;
    /**
     * Its colour is set per branch, and in the dot-drawing branches per circle, since an outer and
     * an inner circle are layered with different colours.
     */
    private Paint fillPaint;

    /**
     * Selects the branch in both switches of onDraw; it stays unset until renderSpecialSudoku has
     * run.
     */
    private GameType gameType;
    /**
     * Solution values indexed by cell; several variants (consecutive, inequality, kropki, XV,
     * difference, division, odd-even irregular) derive their marks from it rather than from the
     * givens.
     */
    private int[] solution;
    /**
     * One entry per cell, produced by renderSpecialSudoku: null where the givens entry was a
     * single digit, otherwise the remaining marks such as a region label, "o", "e" or edge flags.
     */
    private String[] givensSecondary;

    /**
     * Refilled from the clip bounds on every draw and reused, so onDraw does not allocate a Rect
     * each time.
     */
    private Rect canvasBounds;
    /**
     * Receives the measured size of a sample glyph, which the text branches use to centre symbols
     * on cell edges.
     */
    private Rect textBounds;

    /**
     * Line ID mapped to a TreeMap from position to cell index, for palindrome, sequence, arrow and
     * thermo. Both levels are TreeMaps, so lines come out in ID order and the cells of a line in
     * ascending position, which is the order in which they are joined.
     */
    Map<String, Map<Integer, Integer>> sequenceMap;

    /**
     * One corner of a killer cage outline: the cell it lies in, a two-letter corner code, and the
     * cage sum, which is set only on the first part parsed from a cell that carried a sum.
     */
    private static class KillerAreaPart {
        int cellIndex;
        String linePartDirection = null;
        String areaSum = null;
    }
    /**
     * Cage ID mapped to a TreeMap from outline order to corner. The integer ordering decides the
     * path the dashed outline takes around the cage.
     */
    Map<String, Map<Integer, KillerAreaPart>> killerAreaMap;

    /**
     * All three constructors chain to the three-argument one, so initialize runs exactly once per
     * instance.
     */
    public GridBackground(Context context) {
        this(context, null);
    }

    public GridBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);

    }

    /**
     * Creates the paints and reusable rectangles once. Only the properties that never change are
     * fixed here; widths, colours and text sizes of the shared paints are set later, in onDraw.
     */
    private void initialize(Context context) {
        this.context = context;

        standardBackground = context.getDrawable(R.drawable.grid_bg);
        sectionBackground = context.getDrawable(R.drawable.grid_bg_section);

        diagonalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        diagonalLinePaint.setStyle(Paint.Style.STROKE);
        diagonalLinePaint.setStrokeCap(Paint.Cap.ROUND);
        diagonalLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.variant_diagonal_line_width));
        diagonalLinePaint.setColor(context.getColor(R.color.variantDiagonalLine));
        // An alpha of 64 out of 255 is about a quarter opacity, which keeps the diagonals faint
        // behind the digits.
        diagonalLinePaint.setAlpha(64);
        // Dashes 36 pixels long with 24-pixel gaps, the pattern shifted by 6 pixels at the start
        // of each line.
        diagonalLinePaint.setPathEffect(new DashPathEffect(new float[]{36, 24}, 6));

        killerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        killerLinePaint.setStyle(Paint.Style.STROKE);
        killerLinePaint.setStrokeCap(Paint.Cap.ROUND);
        killerLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.variant_killer_line_width));
        killerLinePaint.setColor(context.getColor(R.color.variantKillerLineColor));
        // A much finer dash than the diagonals, 9 on and 6 off, so cage outlines read as dotted
        // borders.
        killerLinePaint.setPathEffect(new DashPathEffect(new float[]{9, 6}, 2));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        cellBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cellBorderPaint.setStyle(Paint.Style.STROKE);
        cellBorderPaint.setStrokeCap(Paint.Cap.ROUND);

        textBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBorderPaint.setStyle(Paint.Style.FILL);
        textBorderPaint.setTypeface(Typeface.SANS_SERIF);

        // Allocated once here because onDraw refills them on every pass.
        canvasBounds = new Rect();
        textBounds = new Rect();
    }


    /**
     * Parses the givens string of gameData into givensSecondary and, depending on the type, into
     * sequenceMap or killerAreaMap, then requests a redraw. The givens must split into at least
     * BOARD_SIZE pieces, otherwise the per-cell loop indexes past the end of splitGivens.
     */
    public void renderSpecialSudoku(GameData gameData) {
        gameType = gameData.getType();
        solution = gameData.getBoard();
        String givens = gameData.getGivens();


        // sadly, this will split bigger coordinates in Killer variants, but we
        //  will handle Killer as special case further in the code
        String[] splitGivens = givens.split("\\.");
        // Rebuilt on every call, so marks from an earlier game never leak into this one.
        givensSecondary = new String[Dimens.BOARD_SIZE];

        // Let's parse the numbers and locations for different sudoku types
        //  and put them into secondary String array

        for (int cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
            // Four cases: a single digit becomes null; any other single character is kept as is; a
            // longer entry beginning with a digit loses its first two characters, so "4_rb" keeps
            // "rb"; any other longer entry is kept whole.
            String cellValue = splitGivens[cellIndex];

            if (cellValue.length() == 1 && (cellValue.charAt(0) >= '0' && cellValue.charAt(0) <= '9')) {
                givensSecondary[cellIndex] = null;
            } else if (cellValue.length() == 1)
                givensSecondary[cellIndex] = cellValue;
            else if (cellValue.charAt(0) >= '0' && cellValue.charAt(0) <= '9')
                givensSecondary[cellIndex] = cellValue.substring(2);
            else
                givensSecondary[cellIndex] = cellValue;
        }

        // Types not listed here use only givensSecondary. The map fields are not cleared for them,
        // but onDraw reads each map only under the same types that built it.
        switch (gameType) {
            case PALINDROME:
            case SEQUENCE:
                // A fresh map on every call, so sequences from the previous game are dropped.
                sequenceMap = new TreeMap<>();

                for (int cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    if (givensSecondary[cellIndex] == null || givensSecondary[cellIndex].isEmpty())
                        continue;

                    // Only entries with exactly two comma parts count: "s,2" puts the cell at
                    // position 2 of sequence "s". Any other shape is silently skipped.
                    String[] parts = givensSecondary[cellIndex].split(",");
                    if (parts.length == 2) {
                        String sequenceID = parts[0];
                        int sequenceItem = Integer.parseInt(parts[1]);

                        // getOrDefault returns a new inner map for an unseen ID, so the put on the
                        // following line is what registers it. A repeated position within one ID
                        // overwrites the earlier cell.
                        Map<Integer, Integer> tmpMap =
                                sequenceMap.getOrDefault(sequenceID, new TreeMap<>());

                        tmpMap.put(sequenceItem, cellIndex);
                        sequenceMap.put(sequenceID, tmpMap);
                    }
                }
                break;

            case AKKILLER:
            case NCKILLER:
            case KILLER:
                // The killer parse reads splitGivens rather than givensSecondary. Dropping two
                // characters from an entry that starts with a digit would cut the cage sum:
                // "15,a,00tl" would become ",a,00tl".
                killerAreaMap = new TreeMap<>();

                for (int cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    // Each cell is parsed independently; cages are assembled only through the
                    // shared ID keys in killerAreaMap.
                    String cellValue = splitGivens[cellIndex];

                    // if it is a special case of linebreaks, we should get rid of them
                    //  before parsing it further
                    if (cellValue.contains("/"))
                        cellValue = cellValue.substring(cellValue.indexOf("/") + 1);

                    // Three parts mean sum, ID and outline items, as in "15,a,00tl&03br"; two
                    // parts mean ID and items with no sum. A plain digit gives one part and leaves
                    // killerID null.
                    String[] parts = cellValue.split(",");
                    String killerID = null;
                    String killerItem = null;
                    String areaSum = null;

                    if (parts.length == 3) {
                        areaSum = parts[0];
                        killerID = parts[1];
                        killerItem = parts[2];
                    } else if (parts.length == 2) {
                        killerID = parts[0];
                        killerItem = parts[1];
                    }

                    // Cells that are not part of any cage outline, including plain digits,
                    // contribute nothing.
                    if (killerID == null) continue;

                    // add the cell location of each line part to its killer area;
                    //  only the first line part carries the area sum
                    String[] lineParts = killerItem.split("&");
                    boolean firstLinePart = true;
                    for (String linePart : lineParts) {
                        // The first two characters must be a decimal order, so orders are written
                        // with two digits: "03br" gives order 3 and corner "br". A non-numeric
                        // prefix throws NumberFormatException.
                        int linePartOrder = Integer.parseInt(linePart.substring(0, 2));

                        KillerAreaPart killerAreaPart = new KillerAreaPart();
                        killerAreaPart.cellIndex = cellIndex;

                        // The corner code, which onDraw compares against "tl", "tr" and "br"; any
                        // other code falls back to the left and bottom sides.
                        killerAreaPart.linePartDirection = linePart.substring(2);
                        // Limiting the sum to the first part keeps a cell that lists several
                        // corners from printing its sum more than once.
                        if (firstLinePart && areaSum != null)
                            killerAreaPart.areaSum = areaSum;

                        Map<Integer, KillerAreaPart> tmpMap =
                                killerAreaMap.getOrDefault(killerID, new TreeMap<>());

                        // The order is the key across the whole cage, so parts from different
                        // cells interleave by number. A duplicate order overwrites the earlier
                        // corner.
                        tmpMap.put(linePartOrder, killerAreaPart);
                        killerAreaMap.put(killerID, tmpMap);

                        firstLinePart = false;
                    }
                }
                break;

            case ARROW:
            case THERMO:
                sequenceMap = new TreeMap<>();

                for (int cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    if (givensSecondary[cellIndex] == null || givensSecondary[cellIndex].isEmpty())
                        continue;

                    String[] lines = givensSecondary[cellIndex].split(",");
                    for (String line : lines) {
                        String thermoID = line.substring(0, 1);
                        int thermoItem = Integer.parseInt(line.substring(1));

                        Map<Integer, Integer> tmpMap =
                                sequenceMap.getOrDefault(thermoID, new TreeMap<>());

                        tmpMap.put(thermoItem, cellIndex);
                        sequenceMap.put(thermoID, tmpMap);
                    }
                }
                break;
        }

        // invalidate schedules onDraw, which reads everything stored above.
        invalidate();
    }


    /**
     * Renders the three layers in a fixed order, so that the lines, cages and block highlights sit
     * beneath the grid drawables while dots, bars and symbols sit on top. renderSpecialSudoku must
     * have been called first, because both switches read gameType and the drawing reads the parsed
     * givens.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(canvasBounds);
        // One cell's size in pixels; the code addresses neighbours with column 8 as the last, so
        // for a 900-pixel-wide canvas each of the nine cells is 100 pixels wide.
        float cellWidth = canvasBounds.width() / Dimens.ROW_COL_SIZE;
        float cellHeight = canvasBounds.height() / Dimens.ROW_COL_SIZE;

        int cellIndex;
        int row;
        int col;

        float x;
        float y;
        float neighborX;
        float neighborY;

        // Circle radii for kropki and consecutive-pair dots: the outer circle in one colour, with
        // the smaller inner circle painted over it to form a ring.
        float cellBorderCircleRadiusOuter = context.getResources().getDimension(R.dimen.variant_cell_border_circle_radius_outer);
        float cellBorderCircleRadiusInner = context.getResources().getDimension(R.dimen.variant_cell_border_circle_radius_inner);


        // first deal with special game types; then start with drawing the
        //  grid background and deal with special blocks (darker background
        //  for 3x3 blocks for standard sudoku or kropki, xv, etc...)
        switch (gameType) {
            case WINDOKU:
            case IRREGULARWIN:
                // These highlights are drawn before the background drawables, so the grid lines
                // end up above them.
                fillPaint.setColor(context.getColor(R.color.variantCellHighlight));

                // topLine and leftLine each take 1 and then 5, giving four 3x3 blocks that start
                // at row or column 1 and 5 and cover rows and columns 1–3 and 5–7.
                for (int topLine = 1; topLine <= 5; topLine += 4) {
                    for (int leftLine = 1; leftLine <= 5; leftLine += 4) {
                        x = leftLine * cellWidth;
                        y = topLine * cellHeight;

                        canvas.drawRect(x, y, x + 3 * cellWidth, y + 3 * cellHeight, fillPaint);
                    }
                }
                break;
            case PALINDROME:
            case SEQUENCE:
                // draw lines connecting the cells
                cellBorderPaint.setStrokeWidth(getResources().getDimension(R.dimen.variant_background_line_thickness));
                cellBorderPaint.setColor(context.getColor(R.color.variantBackgroundLineColor));

                for (Map<Integer, Integer> sequenceLine : sequenceMap.values()) {
                    // -1 marks "no previous point yet". Cell centres are always positive, so the
                    // first cell only sets the starting point and every later cell draws a segment
                    // from its predecessor.
                    x = -1;
                    y = -1;

                    for (Map.Entry<Integer, Integer> sequenceItems : sequenceLine.entrySet()) {
                        cellIndex = sequenceItems.getValue();
                        row = Dimens.cellToRow(cellIndex);
                        col = Dimens.cellToColumn(cellIndex);

                        neighborX = col * cellWidth + (cellWidth / 2f);
                        neighborY = row * cellHeight + (cellHeight / 2f);

                        if (x != -1) {
                            canvas.drawLine(x, y, neighborX, neighborY, cellBorderPaint);
                        }

                        x = neighborX;
                        y = neighborY;
                    }
                }
                break;
            case ARROW:
                cellBorderPaint.setColor(context.getColor(R.color.variantBackgroundLineColor));
                fillPaint.setColor(context.getColor(R.color.variantBackgroundLineColor));

                for (Map<Integer, Integer> sequenceLine : sequenceMap.values()) {
                    // Reset for every line because the arrow head of the previous line left the
                    // paint at the arrow-head width.
                    cellBorderPaint.setStrokeWidth(getResources().getDimension(R.dimen.variant_background_line_thickness));
                    x = -1;
                    y = -1;

                    int iter = 0;
                    for (Map.Entry<Integer, Integer> sequenceItems : sequenceLine.entrySet()) {
                        cellIndex = sequenceItems.getValue();
                        row = Dimens.cellToRow(cellIndex);
                        col = Dimens.cellToColumn(cellIndex);

                        neighborX = col * cellWidth + (cellWidth / 2f);
                        neighborY = row * cellHeight + (cellHeight / 2f);

                        // first we draw bullet
                        if (iter == 0) {
                            canvas.drawCircle(neighborX, neighborY,
                                    0.3f * cellWidth, fillPaint);
                        }
                        // then lines
                        else {
                            canvas.drawLine(x, y, neighborX, neighborY, cellBorderPaint);
                        }

                        // and finally arrow head
                        if (iter == sequenceLine.entrySet().size() - 1) {
                            cellBorderPaint.setStrokeWidth(getResources().getDimension(R.dimen.variant_arrow_head_width));
                            drawArrowHead(neighborX, neighborY, x, y,
                                    cellWidth / 2f, canvas, cellBorderPaint);
                        }

                        x = neighborX;
                        y = neighborY;

                        iter++;
                    }
                }
                break;

            case THERMO:
                // Thermometers are drawn like arrows without a head: a bulb at the lowest position
                // and a line through the rest in order.
                cellBorderPaint.setStrokeWidth(getResources().getDimension(R.dimen.variant_background_line_thickness));
                cellBorderPaint.setColor(context.getColor(R.color.variantBackgroundLineColor));
                fillPaint.setColor(context.getColor(R.color.variantBackgroundLineColor));

                for (Map<Integer, Integer> sequenceLine : sequenceMap.values()) {
                    x = -1;
                    y = -1;

                    for (Map.Entry<Integer, Integer> sequenceItems : sequenceLine.entrySet()) {
                        cellIndex = sequenceItems.getValue();
                        row = Dimens.cellToRow(cellIndex);
                        col = Dimens.cellToColumn(cellIndex);

                        neighborX = col * cellWidth + (cellWidth / 2f);
                        neighborY = row * cellHeight + (cellHeight / 2f);

                        if (x != -1) {
                            canvas.drawLine(x, y, neighborX, neighborY, cellBorderPaint);
                        } else {
                            canvas.drawCircle(neighborX, neighborY,
                                    0.3f * cellWidth, fillPaint);

                        }

                        x = neighborX;
                        y = neighborY;
                    }
                }
                break;

            case KILLER:
            case AKKILLER:
            case NCKILLER:
                textBorderPaint.setTextSize(getResources().getDimension(R.dimen.variant_killer_text_size));
                textBorderPaint.setColor(context.getColor(R.color.variantCellBorder));
                // The height of "8" at this size sets the baseline offset of each cage sum.
                textBorderPaint.getTextBounds("8", 0, 1, textBounds);

                for (Map<Integer, KillerAreaPart> killerAreaLine : killerAreaMap.values()) {
                    // for closing the killer area
                    float firstX = -1f;
                    float firstY = -1f;

                    // for connecting the linelines with previous linepart
                    float prevX = -1f;
                    float prevY = -1f;

                    for (KillerAreaPart killerAreaLinePart : killerAreaLine.values()) {
                        cellIndex = killerAreaLinePart.cellIndex;
                        row = Dimens.cellToRow(cellIndex);
                        col = Dimens.cellToColumn(cellIndex);

                        // The sum sits 10% in from the cell's top-left corner, with the baseline
                        // moved down by the glyph height so that the digits fall inside the cell
                        // rather than above it.
                        if (killerAreaLinePart.areaSum != null)
                            canvas.drawText(killerAreaLinePart.areaSum,
                                    col * cellWidth + (cellWidth * 0.1f),
                                    row * cellHeight + (cellHeight * 0.1f)
                                            + textBounds.height(),
                                    textBorderPaint);

                        // The first part of a cage only sets the start point, which is always the
                        // top-left corner of its cell inset by 7.5%. Its own corner code is not
                        // consulted.
                        if (firstX == -1) {
                            firstX = col * cellWidth + (cellWidth * 0.075f);
                            firstY = row * cellHeight + (cellHeight * 0.075f);
                            prevX = firstX;
                            prevY = firstY;
                            continue;
                        }

                        // Corners are inset 7.5% from the cell sides. With 100-pixel cells, "br"
                        // in row 3, column 2 gives x = 292.5 and y = 392.5, while "tl" in the same
                        // cell gives 207.5 and 307.5.
                        if (killerAreaLinePart.linePartDirection.equals("tr") || killerAreaLinePart.linePartDirection.equals("br")) {
                            x = col * cellWidth + (cellWidth * 0.925f);
                        } else
                            x = col * cellWidth + (cellWidth * 0.075f);

                        if (killerAreaLinePart.linePartDirection.equals("tl") || killerAreaLinePart.linePartDirection.equals("tr")) {
                            y = row * cellHeight + (cellHeight * 0.075f);
                        } else
                            y = row * cellHeight + (cellHeight * 0.925f);

                        // Each corner connects to the previous one in order, so the corner
                        // sequence alone defines the cage shape.
                        canvas.drawLine(prevX, prevY, x, y, killerLinePaint);

                        prevX = x;
                        prevY = y;

                    }
                    // connect last killerline to first killerline
                    canvas.drawLine(prevX, prevY, firstX, firstY, killerLinePaint);
                }
                break;
        }


        // now let's draw our background...
        standardBackground.setBounds(0, 0, canvasBounds.width(), canvasBounds.height());
        // Painted over everything from the first switch, which is why those shapes count as
        // beneath the grid.
        standardBackground.draw(canvas);

        // The three irregular types skip the section drawable; their region lines come from the
        // border loop in the next switch.
        if (gameType != GameType.IRREGULAR
                && gameType != GameType.IRREGULAROE
                && gameType != GameType.IRREGULARWIN) {
            sectionBackground.setBounds(0, 0, canvasBounds.width(), canvasBounds.height());
            sectionBackground.draw(canvas);
        }

        // and then let's draw circles or fill the colors behind numbers
        switch (gameType) {
            // Highlights every cell whose solution value is even, for example a 4, and then falls
            // through without a break into the region-border loop shared with the other irregular
            // types.
            case IRREGULAROE:
                fillPaint.setColor(context.getColor(R.color.variantCellHighlight));

                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    if (solution[cellIndex] % 2 == 0) {
                        row = Dimens.cellToRow(cellIndex);
                        col = Dimens.cellToColumn(cellIndex);

                        y = row * cellHeight;
                        x = col * cellWidth;

                        canvas.drawRect(x, y,
                                x + cellWidth,
                                y + cellHeight,
                                fillPaint);
                    }
                }
            case IRREGULARWIN:
            case IRREGULAR:
                // Each cell draws only its right and bottom edges, so every interior edge is drawn
                // exactly once and the outer frame is left to the background drawable.
                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    row = Dimens.cellToRow(cellIndex);
                    col = Dimens.cellToColumn(cellIndex);
                    // Column 8 and row 8 have no right or lower neighbour, which the -1 marks; the
                    // vertical neighbour is the cell one row down in the row-major index.
                    int neighbourHor = col == 8 ? -1 : cellIndex + 1;
                    int neighbourVer = row == 8 ? -1 : cellIndex + Dimens.ROW_COL_SIZE;

                    if (neighbourHor >= 0) {
                        x = (col + 1) * cellWidth;
                        y = row * cellHeight;

                        // Neighbours with different region labels get the thick primary-coloured
                        // border; same-label neighbours get the thin item border. Every cell needs
                        // a non-null label here, because equals is called on it.
                        if (!givensSecondary[cellIndex].equals(givensSecondary[neighbourHor])) {
                            cellBorderPaint.setStrokeWidth(getResources()
                                    .getDimension(R.dimen.variant_irregular_area_border_thickness));
                            cellBorderPaint.setColor(context.getColor(R.color.colorPrimary));
                        } else {
                            cellBorderPaint.setStrokeWidth(getResources()
                                    .getDimension(R.dimen.variant_irregular_cell_border_thickness));
                            cellBorderPaint.setColor(context.getColor(R.color.itemBorderColor));
                        }

                        canvas.drawLine(x, y,
                                x, y + cellHeight,
                                cellBorderPaint);
                    }

                    if (neighbourVer >= 0) {
                        x = col * cellWidth;
                        y = (row + 1) * cellHeight;

                        if (!givensSecondary[cellIndex].equals(givensSecondary[neighbourVer])) {
                            cellBorderPaint.setStrokeWidth(getResources()
                                    .getDimension(R.dimen.variant_irregular_area_border_thickness));
                            cellBorderPaint.setColor(context.getColor(R.color.colorPrimary));
                        } else {
                            cellBorderPaint.setStrokeWidth(getResources()
                                    .getDimension(R.dimen.variant_irregular_cell_border_thickness));
                            cellBorderPaint.setColor(context.getColor(R.color.itemBorderColor));
                        }

                        canvas.drawLine(x, y,
                                x + cellWidth, y,
                                cellBorderPaint);
                    }
                }
                break;
            case DIAG:
            case ANTIDIAG:
            case ANTIDIAGNC:
            case DIAGAK:
                // Both full diagonals, corner to corner, in the faint dashed paint.
                canvas.drawLine(0, 0, canvasBounds.width(), canvasBounds.height(), diagonalLinePaint);
                canvas.drawLine(canvasBounds.width(), 0, 0, canvasBounds.height(), diagonalLinePaint);
                break;
            case CD:
            case ER:
            case RENBAN:
            case SM:
            case EVEN:
                // Any cell that carries a secondary mark is shaded as a whole square; the mark's
                // content does not matter for these types.
                fillPaint.setColor(context.getColor(R.color.variantCellHighlight));
                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    if (givensSecondary[cellIndex] == null)
                        continue;

                    row = Dimens.cellToRow(cellIndex);
                    col = Dimens.cellToColumn(cellIndex);

                    y = row * cellHeight;
                    x = col * cellWidth;

                    canvas.drawRect(x, y,
                            x + cellWidth,
                            y + cellHeight,
                            fillPaint);
                }
                break;
            // Edge dots come only from flags in the givens, not from the solution.
            case CONSPAIRS:
                // let's draw circles for consecutive pairs
                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    if (givensSecondary[cellIndex] == null)
                        continue;

                    row = Dimens.cellToRow(cellIndex);
                    col = Dimens.cellToColumn(cellIndex);
                    int neighbourHor = col == 8 ? -1 : cellIndex + 1;
                    int neighbourVer = row == 8 ? -1 : cellIndex + Dimens.ROW_COL_SIZE;
                    // An 'r' in a cell's marks puts a dot on its right edge, and a 'b' (checked
                    // below) puts one on its bottom edge, so each edge is flagged from the cell to
                    // its left or above it.
                    if (neighbourHor >= 0
                            && givensSecondary[cellIndex].indexOf('r') != -1) {
                        x = (col + 1) * cellWidth;
                        y = row * cellHeight + (cellHeight / 2f);

                        // The outer circle is drawn first and the smaller inner circle over it,
                        // leaving a ring of the outer colour.
                        fillPaint.setColor(context.getColor(R.color.variantCircleOuterColor));
                        canvas.drawCircle(x, y,
                                cellBorderCircleRadiusOuter, fillPaint);

                        fillPaint.setColor(context.getColor(R.color.variantCircleInnerColor));
                        canvas.drawCircle(x, y,
                                cellBorderCircleRadiusInner, fillPaint);
                    }

                    if (neighbourVer >= 0
                            && givensSecondary[cellIndex].indexOf('b') != -1) {
                        x = col * cellWidth + (cellWidth / 2f);
                        y = (row + 1) * cellHeight;

                        fillPaint.setColor(context.getColor(R.color.variantCircleOuterColor));
                        canvas.drawCircle(x, y,
                                cellBorderCircleRadiusOuter, fillPaint);

                        fillPaint.setColor(context.getColor(R.color.variantCircleInnerColor));
                        canvas.drawCircle(x, y,
                                cellBorderCircleRadiusInner, fillPaint);
                    }
                }
                break;
            case CONSECUTIVE:
                // For consecutive sudoku let's draw borders between cells instead
                cellBorderPaint.setStrokeWidth(getResources().getDimension(R.dimen.variant_cell_border_rect_line));
                cellBorderPaint.setColor(context.getColor(R.color.variantCellBorder));

                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    row = Dimens.cellToRow(cellIndex);
                    col = Dimens.cellToColumn(cellIndex);
                    int neighbourHor = col == 8 ? -1 : cellIndex + 1;
                    int neighbourVer = row == 8 ? -1 : cellIndex + Dimens.ROW_COL_SIZE;

                    // Fetched on each iteration; it sets the thickness of every bar.
                    float cellBorderRectWidth = getResources().getDimension(R.dimen.variant_cell_border_rect_width);

                    if (neighbourHor >= 0) {
                        // is it consecutive numbers?
                        if (Math.abs(solution[cellIndex] - solution[neighbourHor]) == 1) {
                            x = (col + 1) * cellWidth;
                            y = row * cellHeight + (cellHeight * 0.1f);

                            // The bar is centred on the shared edge, starts 10% down the cell and
                            // spans 80% of its height, with fully rounded ends; cellBorderPaint is
                            // a stroke, so it is drawn as an outline.
                            canvas.drawRoundRect((x - cellBorderRectWidth / 2f), y,
                                    (x + cellBorderRectWidth / 2f), (y + cellHeight * 0.8f),
                                    cellBorderRectWidth / 2f, cellBorderRectWidth / 2f,
                                    cellBorderPaint);
                        }
                    }

                    if (neighbourVer >= 0) {
                        // is it consecutive numbers?
                        if (Math.abs(solution[cellIndex] - solution[neighbourVer]) == 1) {
                            x = col * cellWidth + (cellWidth * 0.1f);
                            y = (row + 1) * cellHeight;

                            canvas.drawRoundRect(x, (y - cellBorderRectWidth / 2f),
                                    (x + cellWidth * 0.8f), (y + cellBorderRectWidth / 2f),
                                    cellBorderRectWidth / 2f, cellBorderRectWidth / 2f,
                                    cellBorderPaint);
                        }
                    }
                }
                break;
            case INEQUALITY:
                // Inequality signs are derived from the solution, so the givens play no part in
                // this branch.
                textBorderPaint.setTextSize(getResources().getDimension(R.dimen.variant_inequality_text_size));
                textBorderPaint.getTextBounds(">", 0, 1, textBounds);
                textBorderPaint.setColor(context.getColor(R.color.variantXVTextColor));

                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    row = Dimens.cellToRow(cellIndex);
                    col = Dimens.cellToColumn(cellIndex);
                    // A column or row index with remainder 2 is the last in its 3x3 box, so signs
                    // are drawn only between cells inside the same box; for example, none is drawn
                    // between columns 2 and 3.
                    int neighbourHor = col % 3 == 2 ? -1 : cellIndex + 1;
                    int neighbourVer = row % 3 == 2 ? -1 : cellIndex + Dimens.ROW_COL_SIZE;
                    if (neighbourHor >= 0) {
                        // The text origin is pulled left by half the glyph width and the baseline
                        // lowered by half its height, which centres the sign on the shared edge.
                        x = (col + 1) * cellWidth - (textBounds.width() / 2f);
                        y = row * cellHeight + (cellHeight / 2f)
                                + (textBounds.height() / 2f);

                        // The sign opens toward the larger value, read left to right: 7 beside 3
                        // gives ">".
                        if (solution[cellIndex] > solution[neighbourHor])
                            canvas.drawText(">", x, y, textBorderPaint);
                        else
                            canvas.drawText("<", x, y, textBorderPaint);
                    }

                    if (neighbourVer >= 0) {
                        x = col * cellWidth + (cellWidth / 2f) - (textBounds.width() / 2f);
                        y = (row + 1) * cellHeight - (textBounds.height() / 2f);

                        // The canvas is rotated 90 degrees around the text origin so that the same
                        // glyphs read top to bottom; restore undoes the rotation before the next
                        // cell.
                        canvas.save();
                        canvas.rotate(90, x, y);

                        if (solution[cellIndex] > solution[neighbourVer])
                            canvas.drawText(">", x, y, textBorderPaint);
                        else
                            canvas.drawText("<", x, y, textBorderPaint);

                        canvas.restore();
                    }
                }
                break;

            // Kropki dots are derived from the solution, except for the 1–2 pair, whose colour the
            // givens decide.
            case KROPKI:
                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    row = Dimens.cellToRow(cellIndex);
                    col = Dimens.cellToColumn(cellIndex);
                    int neighbourHor = col == 8 ? -1 : cellIndex + 1;
                    int neighbourVer = row == 8 ? -1 : cellIndex + Dimens.ROW_COL_SIZE;

                    if (neighbourHor >= 0) {
                        x = (col + 1) * cellWidth;
                        y = row * cellHeight + (cellHeight / 2f);

                        // extra case for the pair 1 and 2, which is both consecutive and double
                        if (Math.abs(solution[neighbourHor] - solution[cellIndex]) == 1
                                && solution[neighbourHor] + solution[cellIndex] == 3
                                && givensSecondary[cellIndex] != null
                                && givensSecondary[cellIndex].indexOf('r') != -1) {
                            // This branch is reached only for a 1–2 pair that the givens flag with
                            // 'r'. An unflagged 1–2 pair fails this test and falls to the doubles
                            // test below, so it gets a dark dot.
                            fillPaint.setColor(context.getColor(R.color.variantCircleOuterColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusOuter, fillPaint);

                            fillPaint.setColor(context.getColor(R.color.variantCircleInnerColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusInner, fillPaint);
                        }

                        // In most cases numbers next to single circle are either
                        //  regular or doubles, visually speaking
                        else if ((solution[cellIndex] * 2 == solution[neighbourHor])
                                || (solution[neighbourHor] * 2 == solution[cellIndex])) {
                            // Dark dot when one value is double the other, for example 3 and 6.
                            fillPaint.setColor(context.getColor(R.color.variantCircleDarkColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusOuter, fillPaint);

                        } else if (Math.abs(solution[neighbourHor] - solution[cellIndex]) == 1) {
                            // Ring dot for other consecutive values, such as 5 and 6. Pairs that
                            // are neither consecutive nor doubles get no dot.
                            fillPaint.setColor(context.getColor(R.color.variantCircleOuterColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusOuter, fillPaint);

                            fillPaint.setColor(context.getColor(R.color.variantCircleInnerColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusInner, fillPaint);
                        }
                    }

                    if (neighbourVer >= 0) {
                        x = col * cellWidth + (cellWidth / 2f);
                        y = (row + 1) * cellHeight;

                        // extra case for the pair 1 and 2, which is both consecutive and double
                        if (Math.abs(solution[neighbourVer] - solution[cellIndex]) == 1
                                && solution[neighbourVer] + solution[cellIndex] == 3
                                && givensSecondary[cellIndex] != null
                                && givensSecondary[cellIndex].indexOf('b') != -1) {
                            // Same 1–2 rule for the lower edge, using the 'b' flag instead of 'r'.
                            fillPaint.setColor(context.getColor(R.color.variantCircleOuterColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusOuter, fillPaint);

                            fillPaint.setColor(context.getColor(R.color.variantCircleInnerColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusInner, fillPaint);
                        }

                        // In most cases numbers next to single circle are either
                        //  regular or doubles, visually speaking
                        else if ((solution[cellIndex] * 2 == solution[neighbourVer])
                                || (solution[neighbourVer] * 2 == solution[cellIndex])) {
                            fillPaint.setColor(context.getColor(R.color.variantCircleDarkColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusOuter, fillPaint);

                        } else if (Math.abs(solution[neighbourVer] - solution[cellIndex]) == 1) {
                            fillPaint.setColor(context.getColor(R.color.variantCircleOuterColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusOuter, fillPaint);

                            fillPaint.setColor(context.getColor(R.color.variantCircleInnerColor));
                            canvas.drawCircle(x, y,
                                    cellBorderCircleRadiusInner, fillPaint);
                        }
                    }
                }
                break;
            case TRIO:
            case TRIONC:
            case OE:
                // Marks come from the givens: "o" for a round highlight, "e" for a square one. Any
                // other mark draws nothing.
                fillPaint.setColor(context.getColor(R.color.variantCellHighlight));

                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    if (givensSecondary[cellIndex] == null) continue;
                    row = Dimens.cellToRow(cellIndex);
                    col = Dimens.cellToColumn(cellIndex);

                    // A circle with a radius of 0.4 of a cell, centred in the cell.
                    if (givensSecondary[cellIndex].equals("o")) {
                        canvas.drawCircle(col * cellWidth + (cellWidth / 2f),
                                row * cellHeight + (cellHeight / 2f),
                                0.4f * cellWidth, fillPaint);
                    } else if (givensSecondary[cellIndex].equals("e")) {
                        // The whole cell is filled.
                        y = row * cellHeight;
                        x = col * cellWidth;

                        canvas.drawRect(x, y,
                                x + cellWidth,
                                y + cellHeight,
                                fillPaint);
                    }
                }
                break;
            case XV:
                // XV symbols are derived from the solution: the glyph size of "X" is measured once
                // and used to centre both letters.
                textBorderPaint.setTextSize(getResources().getDimension(R.dimen.variant_xv_text_size));
                textBorderPaint.getTextBounds("X", 0, 1, textBounds);
                textBorderPaint.setColor(context.getColor(R.color.variantXVTextColor));

                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    row = Dimens.cellToRow(cellIndex);
                    col = Dimens.cellToColumn(cellIndex);
                    int neighbourHor = col == 8 ? -1 : cellIndex + 1;
                    int neighbourVer = row == 8 ? -1 : cellIndex + Dimens.ROW_COL_SIZE;
                    if (neighbourHor >= 0) {
                        x = (col + 1) * cellWidth - (textBounds.width() / 2f);
                        y = row * cellHeight + (cellHeight / 2f)
                                + (textBounds.height() / 2f);
                        // A sum of 5 gives "V", for example 2 and 3; a sum of 10 gives "X", for
                        // example 4 and 6; any other sum leaves the edge blank.
                        if (solution[cellIndex] + solution[neighbourHor] == 5)
                            canvas.drawText("V", x, y, textBorderPaint);
                        else if (solution[cellIndex] + solution[neighbourHor] == 10)
                            canvas.drawText("X", x, y, textBorderPaint);
                    }

                    if (neighbourVer >= 0) {
                        x = col * cellWidth + (cellWidth / 2f) - (textBounds.width() / 2f);
                        // The baseline sits half a glyph height below the shared horizontal edge,
                        // which centres the letter vertically on it.
                        y = (row + 1) * cellHeight + (textBounds.height() / 2f);

                        if (solution[cellIndex] + solution[neighbourVer] == 5)
                            canvas.drawText("V", x, y, textBorderPaint);
                        else if (solution[cellIndex] + solution[neighbourVer] == 10)
                            canvas.drawText("X", x, y, textBorderPaint);
                    }
                }
                break;
            case DIFFERENCE:
            case DIVISION:
                // Both types use the XV text size and measure "8", so the numbers are centred like
                // digits.
                textBorderPaint.setTextSize(getResources().getDimension(R.dimen.variant_xv_text_size));
                textBorderPaint.getTextBounds("8", 0, 1, textBounds);
                textBorderPaint.setColor(context.getColor(R.color.variantDiffTextColor));

                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    if (givensSecondary[cellIndex] == null) continue;

                    row = Dimens.cellToRow(cellIndex);
                    col = Dimens.cellToColumn(cellIndex);
                    int neighbourHor = col == 8 ? -1 : cellIndex + 1;
                    int neighbourVer = row == 8 ? -1 : cellIndex + Dimens.ROW_COL_SIZE;
                    // Numbers appear only on edges flagged 'r' or 'b' in the givens, but the value
                    // shown comes from the solution.
                    if (neighbourHor >= 0 && givensSecondary[cellIndex].indexOf('r') != -1) {
                        x = (col + 1) * cellWidth - (textBounds.width() / 2f);
                        y = row * cellHeight + (cellHeight / 2f)
                                + (textBounds.height() / 2f);

                        int result;
                        if (gameType == GameType.DIFFERENCE) {
                            // The absolute difference: 7 and 3 give 4 in either order.
                            result = Math.abs(solution[cellIndex] - solution[neighbourHor]);
                        } else if (gameType == GameType.DIVISION) {
                            // The larger value divided by the smaller, in integer arithmetic: 8
                            // and 4 give 2, and 3 and 9 give 3.
                            result = (solution[cellIndex] > solution[neighbourHor]) ?
                                    solution[cellIndex] / solution[neighbourHor] :
                                    solution[neighbourHor] / solution[cellIndex];
                        } else {
                            result = 0;
                        }

                        canvas.drawText("" + result, x, y, textBorderPaint);
                    }

                    if (neighbourVer >= 0 && givensSecondary[cellIndex].indexOf('b') != -1) {
                        x = col * cellWidth + (cellWidth / 2f) - (textBounds.width() / 2f);
                        y = (row + 1) * cellHeight + (textBounds.height() / 2f);

                        int result;
                        if (gameType == GameType.DIFFERENCE) {
                            result = Math.abs(solution[cellIndex] - solution[neighbourVer]);
                        } else if (gameType == GameType.DIVISION) {
                            result = (solution[cellIndex] > solution[neighbourVer]) ?
                                    solution[cellIndex] / solution[neighbourVer] :
                                    solution[neighbourVer] / solution[cellIndex];
                        } else {
                            result = 0;
                        }

                        canvas.drawText("" + result, x, y, textBorderPaint);
                    }
                }
                break;
            case ODD:
                // Only "o" marks are circled; any other mark, and every null entry, draws nothing.
                fillPaint.setColor(context.getColor(R.color.variantCellHighlight));
                for (cellIndex = 0; cellIndex < Dimens.BOARD_SIZE; cellIndex++) {
                    if (givensSecondary[cellIndex] != null
                            && givensSecondary[cellIndex].equals("o")) {
                        row = Dimens.cellToRow(cellIndex);
                        col = Dimens.cellToColumn(cellIndex);
                        canvas.drawCircle(col * cellWidth + (cellWidth / 2f),
                                row * cellHeight + (cellHeight / 2f),
                                0.4f * cellWidth, fillPaint);
                    }
                }
                break;
        }
    }

    /**
     * Draws a two-stroke chevron at the end of the segment from (x1, y1) to (x2, y2), pointing in
     * the direction of travel. It builds two points on that line, b and p, and puts the two wing
     * ends on either side of the midpoint between them.
     */
    private void drawArrowHead(float x2, float y2, float x1, float y1,
                               float arrowHeight,
                               Canvas canvas, Paint pDraw) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        // (xb, yb) and (xp, yp) are the two points on the line the arrow head is built from
        float xb, yb, xp, yp;

        if (dx == 0) // line is vertical
        {
            // A vertical line: b is pushed one stroke width past the end, and p lies arrowHeight
            // back toward the start. For an end at (150, 350), a start at (150, 250), zero stroke
            // and a height of 50, b is (150, 350) and p is (150, 300).
            yb = y2 + pDraw.getStrokeWidth() * ((y2 > y1) ? 1 : -1);
            yp = ((y2 > y1) ? -arrowHeight : arrowHeight) + yb;
            xb = x2;
            xp = xb;
        } else if (dy == 0) // line is horizontal
        {
            // A horizontal line gets the same construction along x.
            xb = x2 + pDraw.getStrokeWidth() * ((x2 > x1) ? 1 : -1);
            yb = y2;
            xp = ((x2 > x1) ? -arrowHeight : arrowHeight) + xb;
            yp = yb;
        } else {
            // A diagonal line: the stroke width is added to the height, and (1, |m|)/sqrt(m²+1) is
            // the unit direction. b is the segment midpoint moved half a height forward, and p a
            // full height beyond b. From (150, 150) to (250, 250), with zero stroke and a height
            // of 50, b is about (217.7, 217.7) and p about (253.1, 253.1).
            arrowHeight += pDraw.getStrokeWidth();
            float m = dy / dx;
            float temp = (float) Math.sqrt(Math.pow(m, 2) + 1);
            xb = (x2 + x1) / 2 + ((arrowHeight / 2) / temp) * ((x2 > x1) ? 1 : -1);
            yb = (y2 + y1) / 2 + ((arrowHeight / 2) * Math.abs(m) / temp) * ((y2 > y1) ? 1 : -1);
            xp = (arrowHeight / temp) * ((x2 > x1) ? 1 : -1) + xb;
            yp = (arrowHeight * Math.abs(m) / temp) * ((y2 > y1) ? 1 : -1) + yb;
        }

        // wing ends of the arrow head, rotated by 90 degrees around the middle of both points
        float x3 = (xp + xb + yp - yb) / 2;
        float y3 = (xb - xp + yp + yb) / 2;
        // The wing ends lie on the perpendicular through the midpoint of b and p, each half the
        // b–p distance from it. In the vertical example the midpoint is (150, 325) and the wings
        // are (125, 325) and (175, 325).
        float x4 = (xp + xb + yb - yp) / 2;
        float y4 = (xp - xb + yb + yp) / 2;

        // The chevron is drawn from whichever of the two points lies forward: p in the diagonal
        // case, b when the line is vertical or horizontal. Either way it opens back toward the
        // start. The vertical example gives lines from (150, 350) to both wing ends, a chevron
        // pointing down.
        if (dx != 0 && dy != 0) {
            canvas.drawLine(xp, yp, x3, y3, pDraw);
            canvas.drawLine(xp, yp, x4, y4, pDraw);
        } else {
            canvas.drawLine(xb, yb, x3, y3, pDraw);
            canvas.drawLine(xb, yb, x4, y4, pDraw);
        }
    }
}
