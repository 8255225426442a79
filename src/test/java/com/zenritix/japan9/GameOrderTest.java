package com.zenritix.japan9;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.GameState;
import app.ui.Line;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The order rules on the game screen: reverse, random, every N racks, rack undo, column checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GameOrderTest {
    private GameActivity activity;

    @Before
    public void setUp() {
        Globals.lastClickTime = 0;
    }

    /** Players A, B, C set up as the player screen leaves them, then the game screen. */
    private GameState open(int orderType, boolean auto, int span) {
        GameState state = new GameState();
        state.size = orderType;
        state.autoCheck = auto;
        state.difficulty = span;
        state.markMistakes = false;
        for (String name : new String[]{"A", "B", "C"}) state.addLine(name, state.lines.size());
        ((Globals) RuntimeEnvironment.getApplication()).gameState = state;
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        return state;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String names(GameState state) {
        StringBuilder sb = new StringBuilder();
        for (Line line : state.lines) sb.append(line.label);
        return sb.toString();
    }

    @Test
    public void reverseKeepsTheCurrentPlayerAndFirstRackButtonReturnsToSetUp() {
        GameState state = open(0, false, 5);
        assertEquals("Reverse", ((TextView) activity.findViewById(R.id.tvOrderType)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layOrder).getVisibility());
        tap(R.id.layBtnOrder);
        assertEquals("CBA", names(state));
        assertEquals(2, state.cursorLine);
        assertEquals("A", ((TextView) ((RecyclerView) activity.findViewById(R.id.rvPlayer)).getChildAt(2).findViewById(R.id.tvName)).getText().toString());
        assertTrue(state.replaying);

        // An untouched first column: the rack button goes back to the set-up screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layBtnRack3).getVisibility());
        tap(R.id.layBtnRack3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void randomTakesTheFirstShuffleWithFewestOldNeighbours() {
        GameState state = open(1, false, 5);
        assertEquals("Random", ((TextView) activity.findViewById(R.id.tvOrderType)).getText().toString());
        ArrayList<Line> old = new ArrayList<>(state.lines);
        tap(R.id.btnOrder);
        // With three players a rotation keeps every neighbour (3), any other order keeps none.
        int pick = -1;
        for (int i = 0; i < state.maxLines; i++) {
            ArrayList<Integer> c = state.columnCells[i];
            boolean rotation = (c.get(1) - c.get(0) + 3) % 3 == 1 && (c.get(2) - c.get(1) + 3) % 3 == 1;
            assertEquals(rotation ? 3 : 0, (int) state.extras.get(i));
            if (pick < 0 && !rotation) pick = i;
        }
        ArrayList<Integer> win = state.columnCells[Math.max(pick, 0)];
        for (int i = 0; i < 3; i++) assertSame(old.get(win.get(i)), state.lines.get(i));
        assertSame(old.get(0), state.currentLine);
        assertSame(state.lines.get(state.cursorLine), state.currentLine);
    }

    @Test
    public void orderEveryNRacksAndRackUndoRestoresTheOrder() {
        GameState state = open(0, true, 2);
        assertEquals("2\u00a0racks", ((TextView) activity.findViewById(R.id.tvRackCnt)).getText().toString());
        assertEquals("Reverse", ((TextView) activity.findViewById(R.id.tvOrderType2)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layBtnOrder).getVisibility());
        tap(R.id.btnPoint1);
        tap(R.id.layBtnRack);
        assertEquals("ABC", names(state));
        tap(R.id.btnPoint1);
        tap(R.id.layBtnRack);
        assertEquals("CBA", names(state));
        assertEquals(2, state.cursorCell);
        assertEquals(2, state.cursorLine);
        // Every second frame is marked off in the score list.
        RecyclerView score = activity.findViewById(R.id.rvScore);
        assertEquals(View.VISIBLE, score.getChildAt(1).findViewById(R.id.vwLine).getVisibility());
        assertEquals(View.GONE, score.getChildAt(2).findViewById(R.id.vwLine).getVisibility());

        tap(R.id.layBtnRack2);
        assertEquals("ABC", names(state));
        assertEquals(1, state.cursorCell);
        assertEquals(0, state.cursorLine);
        assertEquals(1, state.snapshots.size());
        assertEquals(2, state.lines.get(0).cells.size());

        // A column with a score in it is not undone.
        activity.findViewById(R.id.layBtnRack2).performClick();
        assertEquals(2, state.lines.get(0).cells.size());
        assertEquals(1, state.snapshots.size());
    }

    @Test
    public void columnCompleteMeansNoCellPlayed() {
        GameState state = open(0, false, 5);
        state.appendCellToLines();
        assertTrue(activity.isColumnComplete(-1));
        assertTrue(activity.isColumnComplete(1));
        state.lines.get(1).cells.get(1).enabled = false;
        assertFalse(activity.isColumnComplete(1));
        state.lines.get(2).cells.remove(1);
        assertTrue(activity.isColumnComplete(1));
    }

    /** A, the current player, is shown on the name button, lit at row index, and takes the next point. */
    private void currentIsAAt(GameState state, int index) {
        assertEquals("A", ((TextView) activity.findViewById(R.id.btnPlayerName)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.rvPlayer);
        assertEquals(Color.WHITE, ((TextView) rows.getChildAt(index).findViewById(R.id.tvName)).getCurrentTextColor());
        ArrayList<Integer> values = state.lines.get(index).cells.get(state.cursorCell).values;
        int before = values.size();
        tap(R.id.btnPoint1);
        assertEquals("A", state.lines.get(index).label);
        assertEquals(before + 1, values.size());
    }

    private void touch(View target, int action, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, 10, y, 0);
        target.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingTheCurrentPlayerTakesTheCursorAlong() {
        GameState state = open(0, false, 5);
        RecyclerView rv = activity.findViewById(R.id.rvPlayer);
        View first = rv.getChildAt(0);
        float y = first.getTop() + first.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, y);
        first.performLongClick();
        for (int i = 1; i <= 3; i++) touch(rv, MotionEvent.ACTION_MOVE, y + i * first.getHeight() / 2f);
        touch(rv, MotionEvent.ACTION_UP, y + 1.5f * first.getHeight());
        assertEquals("BAC", names(state));
        currentIsAAt(state, 1);
    }

    @Test
    public void undoingARackAfterAManualOrderKeepsTheCursorOnTheCurrentPlayer() {
        GameState state = open(0, false, 5);
        tap(R.id.btnPoint1);
        tap(R.id.layBtnRack);
        tap(R.id.btnOrder);
        assertEquals("CBA", names(state));
        tap(R.id.layBtnRack2);
        assertEquals("ABC", names(state));
        currentIsAAt(state, 0);
    }
}
