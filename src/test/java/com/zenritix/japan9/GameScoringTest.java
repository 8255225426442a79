package com.zenritix.japan9;

import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.Cell;
import app.ui.GameState;
import app.ui.RankFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Scoring on the game screen: the user's run, navigation, resting, players, coins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GameScoringTest {
    private Globals globals;
    private GameActivity activity;

    @Before
    public void setUp() {
        globals = (Globals) RuntimeEnvironment.getApplication();
        Globals.lastClickTime = 0;
    }

    /** A new game with these players, as the player screen's OK leaves it; cols columns built ahead. */
    private GameState start(boolean chara, int cols, String... names) {
        GameState state = new GameState();
        state.autoCheck = false;
        state.markMistakes = false;
        state.size = 0;
        for (int i = 0; i < names.length; i++) state.addLine(names[i], i);
        for (int c = 0; c < cols; c++) state.appendCellToLines();
        globals.isDspChara = chara;
        globals.gameState = state;
        return state;
    }

    private void open() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private View tap(int id) {
        View v = activity.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of the player list (column -1) or of one score column. */
    private RecyclerView rows(int column) {
        RecyclerView players = activity.findViewById(R.id.rvPlayer);
        if (column < 0) return players;
        RecyclerView score = activity.findViewById(R.id.rvScore);
        return score.getChildAt(column).findViewById(R.id.rcInnings);
    }

    /** Player totals (column -1) or the cell scores of a column, as shown. */
    private String shown(int column) {
        RecyclerView list = rows(column);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(column < 0 ? R.id.tvTotal : R.id.tv);
            sb.append(i == 0 ? "" : ",").append(tv.getText());
        }
        return sb.toString();
    }

    @Test
    public void userScoresDoublesUndoesAndAddsARack() {
        GameState state = start(false, 0, "A", "B", "C");
        open();
        tap(R.id.btnPoint1);
        assertEquals("2,-1,-1", shown(-1));
        tap(R.id.btnNext);
        tap(R.id.btnPoint2);
        tap(R.id.btnNext);
        tap(R.id.btnPenalty);
        assertEquals("1,4,-5", shown(-1));
        assertEquals("1,4,-5", shown(0));
        tap(R.id.btnNext);
        assertEquals("A", text(R.id.btnPlayerName));

        activity.findViewById(R.id.btnDouble).performClick();
        View fireworks = activity.findViewById(R.id.ltFireworks);
        assertEquals(View.VISIBLE, fireworks.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, fireworks.getVisibility());
        assertEquals("3,3,-6", shown(-1));
        View progress = rows(0).getChildAt(0).findViewById(R.id.tvProgress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("W", ((TextView) progress).getText().toString());

        tap(R.id.btnUndo);
        assertEquals("-1,5,-4", shown(-1));
        assertTrue(state.lines.get(0).cells.get(0).enabled);

        tap(R.id.layBtnRack);
        RecyclerView score = activity.findViewById(R.id.rvScore);
        assertEquals(2, score.getChildCount());
        assertEquals(1, state.cursorCell);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layBtnRack2).getVisibility());
        tap(R.id.layBtnRack2);
        assertEquals(1, score.getChildCount());
        assertEquals(0, state.cursorCell);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layBtnRack).getVisibility());

        tap(R.id.btnRank);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layFragment) instanceof RankFragment);
    }

    @Test
    public void doubleNeedsAFilledCell() {
        GameState state = start(false, 0, "A", "B");
        open();
        tap(R.id.btnDouble);
        Cell cell = state.lines.get(0).cells.get(0);
        assertFalse(cell.marked);
        assertTrue(cell.enabled);
        assertEquals(View.GONE, activity.findViewById(R.id.ltFireworks).getVisibility());
    }

    /** A finger put down in the middle of the swipe area, moved by (dx, dy) and lifted, through the window. */
    private void swipe(float dx, float dy) {
        View under = activity.findViewById(R.id.layUnder);
        int[] at = new int[2];
        under.getLocationInWindow(at);
        float x = at[0] + under.getWidth() / 2f, y = at[1] + under.getHeight() / 2f;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipesTapsAndRestedCellsMoveThePlayer() {
        GameState state = start(false, 0, "A", "B", "C");
        open();
        swipe(-150, 0);
        assertEquals(1, state.cursorLine);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivSwipe).getVisibility());
        swipe(0, -150);
        assertEquals(2, state.cursorLine);
        swipe(150, 0);
        assertEquals(1, state.cursorLine);
        swipe(0, 150);
        assertEquals(0, state.cursorLine);
        swipe(-80, -70);
        assertEquals(0, state.cursorLine);
        tap(R.id.btnBack);
        assertEquals(2, state.cursorLine);

        // Long-press rests B's cell: it scores 0, shows the rest icon and is skipped both ways.
        tap(R.id.btnPoint1);
        rows(0).getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(state.lines.get(1).cells.get(0).locked);
        assertEquals("-1,0,1", shown(0));
        assertEquals(View.VISIBLE, rows(0).getChildAt(1).findViewById(R.id.ivRest).getVisibility());
        assertEquals("2", text(R.id.tvPlayerCount));
        tap(R.id.btnNext);
        assertEquals(0, state.cursorLine);
        tap(R.id.btnNext);
        assertEquals(2, state.cursorLine);
        tap(R.id.btnBack);
        assertEquals(0, state.cursorLine);
        // With every other cell rested, next stays put.
        rows(0).getChildAt(2).performLongClick();
        tap(R.id.btnNext);
        assertEquals(0, state.cursorLine);

        rows(0).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, state.cursorLine);
        assertEquals("B", text(R.id.btnPlayerName));
        rows(-1).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, state.cursorLine);
        assertSame(state.lines.get(2), state.currentLine);
        assertEquals(Color.WHITE, ((TextView) rows(-1).getChildAt(2).findViewById(R.id.tvName)).getCurrentTextColor());
    }

    @Test
    public void addPlayerMidGameAndRenameTheCurrentOne() {
        GameState state = start(false, 0, "A", "B", "C", "D", "E");
        open();
        tap(R.id.btnPoint1);
        tap(R.id.btnPlayerAdd);
        tap(R.id.lay05);
        tap(R.id.btnOk);
        assertEquals(6, state.lines.size());
        assertEquals("Purple", state.lines.get(5).label);
        assertEquals(5, state.lines.get(5).type);
        // The column already holds a score, so the newcomer rests in it.
        assertTrue(state.lines.get(5).cells.get(0).locked);
        assertEquals(6, rows(-1).getChildCount());
        assertEquals("5", text(R.id.tvPlayerCount));
        assertFalse(activity.findViewById(R.id.btnPlayerAdd).isEnabled());

        tap(R.id.btnPlayerName);
        EditText name = activity.findViewById(R.id.etName);
        assertEquals("A", name.getText().toString());
        name.setText("Ann");
        tap(R.id.btnOk);
        assertEquals("Ann", state.lines.get(0).label);
        assertEquals(0, state.lines.get(0).type);
        assertEquals("Ann", text(R.id.btnPlayerName));
        assertEquals("Ann", ((TextView) rows(-1).getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertTrue(globals.playerNames.contains("Ann"));
    }

    private int coins(int id, int stack) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(stack)).getChildCount();
    }

    @Test
    public void coinStacksFollowTheCurrentTotal() {
        GameState state = start(true, 1, "A", "B");
        state.lines.get(0).cells.get(0).values.add(23);
        open();
        ViewGroup right = activity.findViewById(R.id.layCoinsRight);
        ViewGroup left = activity.findViewById(R.id.layCoinsLeft);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(3, right.getChildCount());
        assertEquals(10, coins(R.id.layCoinsRight, 1));
        assertEquals(3, coins(R.id.layCoinsRight, 2));
        View coin = ((ViewGroup) right.getChildAt(2)).getChildAt(2);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (8 * density) * 2, ((ViewGroup.MarginLayoutParams) coin.getLayoutParams()).bottomMargin);

        tap(R.id.btnNext);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(3, left.getChildCount());

        state.lines.get(0).cells.get(0).values.set(0, 85);
        tap(R.id.btnBack);
        assertEquals(7, right.getChildCount());
        assertEquals(10, coins(R.id.layCoinsRight, 6));

        state.lines.get(0).cells.get(0).values.clear();
        activity.updatePlayerView(false);
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(0, left.getChildCount());

        state.lines.get(0).cells.get(0).values.add(5);
        globals.isDspChara = false;
        activity.updatePlayerView(false);
        assertEquals(View.GONE, right.getVisibility());
    }

    @Test
    public void runOutLabelCountsTheMarkedRunBeforeTheCursor() {
        GameState state = start(false, 3, "A", "B");
        for (int c = 0; c < 2; c++) {
            Cell cell = state.lines.get(0).cells.get(c);
            cell.values.add(1);
            cell.enabled = false;
            cell.marked = true;
        }
        state.markMistakes = true;
        state.cursorCell = 2;
        open();
        assertEquals("4", text(R.id.tvRunOutCnt));
        TextView progress = rows(1).getChildAt(0).findViewById(R.id.tvProgress);
        assertEquals("3", progress.getText().toString());
        assertEquals("W", ((TextView) rows(0).getChildAt(0).findViewById(R.id.tvProgress)).getText().toString());

        state.markMistakes = false;
        activity.updateRunOutCount();
        assertEquals("W", text(R.id.tvRunOutCnt));
        state.markMistakes = true;
        state.cursorCell = 0;
        activity.updateRunOutCount();
        assertEquals("W", text(R.id.tvRunOutCnt));
    }
}
