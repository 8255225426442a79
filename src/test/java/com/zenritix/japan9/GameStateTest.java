package com.zenritix.japan9;

import app.ui.Cell;
import app.ui.GameState;
import app.ui.Line;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.*;

/** The scoring and bookkeeping rules of GameState. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
    private static GameState game(int lines, int cols) {
        GameState s = new GameState();
        s.markMistakes = false;
        for (int i = 0; i < lines; i++) s.addLine("P" + i, i);
        for (int c = 0; c < cols; c++) s.appendCellToLines();
        return s;
    }

    /** Enters the values into a cell the way the score buttons do. */
    private static Cell put(GameState s, int line, int col, int... values) {
        s.cursorLine = line;
        s.cursorCell = col;
        for (int v : values) s.fillCursorCell(v);
        return s.lines.get(line).cells.get(col);
    }

    @Test
    public void cellScoreWeighsValuesAgainstTheOpenLines() {
        GameState s = game(3, 1);
        put(s, 0, 0, 5);
        put(s, 1, 0, 3);
        Cell third = put(s, 2, 0, 4);
        assertEquals(3, s.cellScore(0, 0));
        assertEquals(-3, s.cellScore(1, 0));
        assertEquals(0, s.cellScore(2, 0));
        // A rested cell scores 0, adds nothing to the others and leaves fewer open lines.
        third.locked = true;
        assertEquals(0, s.cellScore(2, 0));
        assertEquals(2, s.cellScore(0, 0));
        assertEquals(-2, s.cellScore(1, 0));
        assertEquals(0, s.lineScore(7));
    }

    @Test
    public void markedRunsMultiplyAndZerosCostTheOpenLines() {
        GameState s = game(2, 2);
        put(s, 0, 0, 1).marked = true;
        put(s, 0, 1, 1).marked = true;
        put(s, 1, 0, 5);
        put(s, 1, 1, 5);
        assertEquals(-3, s.cellScore(0, 1));
        assertEquals(3, s.cellScore(1, 1));
        s.markMistakes = true;
        assertEquals(-2, s.cellScore(0, 1));
        assertEquals(2, s.cellScore(1, 1));
        assertEquals(-3 + -2, s.lineScore(0));

        // Penalties (0): each costs its line one point per other open line and gives the others one each.
        GameState z = game(4, 1);
        put(z, 0, 0, 0);
        put(z, 1, 0, 0);
        put(z, 3, 0, 0).locked = true;
        assertEquals(-1, z.cellScore(0, 0));
        assertEquals(-1, z.cellScore(1, 0));
        assertEquals(2, z.cellScore(2, 0));
        assertEquals(0, z.cellScore(3, 0));
    }

    @Test
    public void countFilledBeforeCountsTheMarkedRunEndingAtTheColumn() {
        GameState s = game(1, 4);
        for (int c : new int[]{0, 2, 3}) s.lines.get(0).cells.get(c).marked = true;
        assertEquals(2, s.countFilledBefore(0, 3));
        assertEquals(0, s.countFilledBefore(0, 1));
        assertEquals(1, s.countFilledBefore(0, 0));
    }

    @Test
    public void addLineRestsTheNewcomerWhereOthersHavePlayed() {
        GameState s = new GameState();
        s.addLine("A", 0);
        Line a = s.lines.get(0);
        assertSame(a, s.currentLine);
        assertTrue(a.cells.isEmpty());
        s.appendCellToLines();
        s.appendCellToLines();
        s.addLine("B", 1);
        Line b = s.lines.get(1);
        assertTrue(b.cells.get(0).locked);
        assertFalse(b.cells.get(1).locked);
        put(s, 0, 1, 1);
        s.addLine("C", 2);
        assertTrue(s.lines.get(2).cells.get(1).locked);
        assertSame(a, s.currentLine);
    }

    @Test
    public void appendCellToLinesSnapshotsTheOrderAndCarriesTheRest() {
        GameState s = game(2, 1);
        assertTrue(s.snapshots.isEmpty());
        Line p0 = s.lines.get(0);
        Line p1 = s.lines.get(1);
        p1.cells.get(0).locked = true;
        Collections.swap(s.lines, 0, 1);
        s.appendCellToLines();
        assertEquals(Arrays.asList(p1.id, p0.id), s.snapshots.get(0).values);
        assertTrue(p1.cells.get(1).locked);
        assertFalse(p0.cells.get(1).locked);
        // Missing snapshots are filled up to the last column before it.
        s.snapshots.clear();
        s.appendCellToLines();
        assertEquals(2, s.snapshots.size());
    }

    @Test
    public void moveCursorAndSyncCurrentLine() {
        GameState s = game(3, 2);
        s.moveCursor(2, 1);
        assertEquals(2, s.cursorLine);
        assertEquals(1, s.cursorCell);
        assertSame(s.lines.get(2), s.currentLine);
        s.moveCursor(5, 0);
        assertEquals(2, s.cursorLine);
        assertEquals(0, s.cursorCell);
        s.moveCursor(0, 9);
        assertEquals(0, s.cursorLine);
        assertEquals(0, s.cursorCell);

        Collections.reverse(s.lines);
        s.syncCurrentLine();
        assertEquals(2, s.cursorLine);
        s.currentLine = new Line();
        s.cursorLine = 1;
        s.syncCurrentLine();
        assertSame(s.lines.get(1), s.currentLine);
    }

    @Test
    public void copyFromIsDeep() {
        GameState src = game(2, 2);
        put(src, 0, 1, 2).marked = true;
        src.currentLine = src.lines.get(1);
        src.note = "n";
        src.size = 1;
        src.difficulty = 3;
        GameState copy = new GameState();
        copy.copyFrom(src);

        src.lines.get(0).cells.get(1).values.add(7);
        src.lines.get(0).label = "X";
        src.snapshots.get(0).values.add(99);
        src.startDate.add(Calendar.YEAR, 1);

        Cell cell = copy.lines.get(0).cells.get(1);
        assertEquals(Arrays.asList(2), cell.values);
        assertTrue(cell.marked);
        assertFalse(cell.enabled);
        assertEquals("P0", copy.lines.get(0).label);
        assertEquals(src.lines.get(0).id, copy.lines.get(0).id);
        assertEquals(2, copy.snapshots.get(0).values.size());
        assertNotEquals(src.startDate, copy.startDate);
        assertEquals("n", copy.note);
        assertEquals(1, copy.size);
        assertEquals(3, copy.difficulty);
        assertEquals(0, copy.cursorLine);
        assertEquals(1, copy.cursorCell);
        // The copied current line is a line of its own; syncing falls back to cursorLine.
        assertNotSame(copy.lines.get(1), copy.currentLine);
        assertEquals(src.lines.get(1).id, copy.currentLine.id);
        copy.syncCurrentLine();
        assertSame(copy.lines.get(0), copy.currentLine);
    }
}
