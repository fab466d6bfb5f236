package com.zenletro.varioku.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenletro.varioku.model.lib.GameData;
import com.zenletro.varioku.model.lib.GameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * How GridBackground.renderSpecialSudoku reads the variant marks out of the givens string.
 */
@RunWith(RobolectricTestRunner.class)
public class GridBackgroundTest {

    private final GridBackground background = new GridBackground(RuntimeEnvironment.getApplication());

    /** Renders a game whose givens are "0" but for the pieces given as cell, piece, cell, piece... */
    private void render(GameType type, Object... cellsAndPieces) {
        // The givens are 81 dot-joined pieces, one per cell index, and unset cells stay "0".
        String[] pieces = new String[81];
        Arrays.fill(pieces, "0");
        // Arguments come in cell, piece pairs; an odd count runs past the array.
        for (int i = 0; i < cellsAndPieces.length; i += 2) {
            pieces[(Integer) cellsAndPieces[i]] = (String) cellsAndPieces[i + 1];
        }
        GameData gameData = new GameData();
        gameData.setType(type);
        gameData.setBoard(new int[81]);
        gameData.setGivens(String.join(".", pieces));
        background.renderSpecialSudoku(gameData);
    }

    private static Object field(Object part, String name) throws Exception {
        // This reads private fields of the cage parts by name, so renaming one breaks this test at
        // run time, not at compile time.
        Field field = part.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(part);
    }

    @Test
    public void linesAndCagesAreReadFromTheGivens() throws Exception {
        // Sequence: "id,position" after a given digit and its separator, or alone; lines are
        // ordered by position; a piece without a position joins no line.
        render(GameType.SEQUENCE, 0, "0,s,3", 1, "5,s,1", 2, "s,2", 3, "0,x");
        // Positions map to cells: 1 to cell 1, 2 to cell 2 and 3 to cell 0. "x" has no position,
        // so it makes no line.
        assertEquals(List.of(1, 2, 3), new ArrayList<>(background.sequenceMap.get("s").keySet()));
        assertEquals(List.of(1, 2, 0), new ArrayList<>(background.sequenceMap.get("s").values()));
        assertEquals(1, background.sequenceMap.size());

        // Thermo: one-character line ids followed by the position; one cell may sit on two lines.
        render(GameType.THERMO, 10, "0,a1", 11, "0,a2,b2", 12, "0,b1", 20, "0,a3");
        assertEquals(Map.of(1, 10, 2, 11, 3, 20), background.sequenceMap.get("a"));
        assertEquals(Map.of(1, 12, 2, 11), background.sequenceMap.get("b"));

        // Killer: "sum,id,points" (after an optional "digit/") or "id,points"; each point is a
        // two-digit order and a corner; only the cage's first point carries the sum.
        render(GameType.KILLER, 0, "0/12,k,01tl&04bl", 1, "k,02tr&03br", 2, "7");
        Map<Integer, ?> cage = background.killerAreaMap.get("k");
        // Points 01 and 04 sit on cell 0, and points 02 and 03 on cell 1. Cell 2 holds a plain
        // digit.
        assertEquals(List.of(1, 2, 3, 4), new ArrayList<>(cage.keySet()));
        assertEquals("12", field(cage.get(1), "areaSum"));
        assertNull(field(cage.get(4), "areaSum"));
        assertEquals(0, field(cage.get(4), "cellIndex"));
        assertEquals(1, field(cage.get(2), "cellIndex"));
        assertEquals("br", field(cage.get(3), "linePartDirection"));
        assertEquals(1, background.killerAreaMap.size());
    }
}
