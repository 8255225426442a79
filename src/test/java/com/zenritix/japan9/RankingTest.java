/*
 * Sets up a fixed three-line GameState, starts the game screen, opens its ranking panel, and
 * checks each row's texts and the detail toggle. The main activity is built first only to reach
 * the shared Globals object; the state is put in place before GameActivity is built, and the panel
 * is opened at the end of setUp. Worked numbers: Cy's only counted cell holds 2, so points 2, one
 * 2 and no marks; Ann and Bob each hold 1 and a marked 2, so points 3 and one mark each. Their
 * scores tie at -1 below Cy's 2.
 */
package com.zenritix.japan9;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.ui.Cell;
import app.ui.GameState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ranking panel of the game screen: ranks with ties, the counts, and the kept detail toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RankingTest {
    private Globals globals;
    private GameActivity game;

    @Before
    public void setUp() {
        Globals.lastClickTime = 0;
        Globals.isRightOrder = false;
        RuntimeEnvironment.getApplication().getSharedPreferences("SettingData", 0).edit()
                .putBoolean("isInitlstPlayerName", true).commit();
        // globals is shared by all activities, so the state set here is the one the game screen
        // reads.
        globals = Robolectric.buildActivity(MainActivity.class).setup().get().globals;
        // Ann and Bob play the same cells, so they tie; Cy's second cell is rested (locked), so
        // its mark and values count for nothing.
        GameState state = new GameState();
        state.markMistakes = false;
        state.addLine("Ann", 0);
        state.addLine("Bob", 1);
        state.addLine("Cy", 2);
        // Each call adds one cell to every line, so each line ends up with two.
        state.appendCellToLines();
        state.appendCellToLines();
        for (int i = 0; i < 2; i++) {
            state.lines.get(i).cells.get(0).values.add(1);
            Cell second = state.lines.get(i).cells.get(1);
            second.values.add(2);
            second.marked = true;
        }
        state.lines.get(2).cells.get(0).values.add(2);
        Cell rested = state.lines.get(2).cells.get(1);
        rested.values.addAll(Arrays.asList(1, 1));
        rested.marked = true;
        // Locking the cell leaves its mark and its two 1s out of every count, which is why Cy has
        // no 1s and no marks.
        rested.locked = true;
        globals.gameState = state;
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.findViewById(R.id.btnRank).performClick();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    private String rowText(int pos, int id) {
        RecyclerView rv = game.findViewById(R.id.rvRank);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void ranksShareTiesAndCountMarksOnesAndTwos() {
        // rank, name, score, points, marks, 1s, 2s; sorted by rank, ties in line order.
        String[][] expected = {
                {"1", "Cy", "2", "2", "0", "0", "1"},
                {"2", "Ann", "-1", "3", "1", "1", "1"},
                {"2", "Bob", "-1", "3", "1", "1", "1"}};
        // The ids are in the same order as the columns in expected.
        int[] ids = {R.id.tvRank, R.id.tvName, R.id.tvScore, R.id.tvPoint, R.id.tvDouble, R.id.tvPoint1, R.id.tvPoint2};
        assertEquals(3, ((RecyclerView) game.findViewById(R.id.rvRank)).getAdapter().getItemCount());
        for (int row = 0; row < 3; row++) {
            for (int c = 0; c < ids.length; c++) {
                assertEquals("row " + row + " column " + c, expected[row][c], rowText(row, ids[c]));
            }
        }
    }

    @Test
    public void detailToggleIsKeptInSettings() {
        ViewGroup panel = game.findViewById(R.id.layFragment);
        RecyclerView rv = game.findViewById(R.id.rvRank);
        // Row 0 is Cy, the top rank.
        View detail = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layRankDetail);
        assertTrue(globals.isDspRankDetail);
        assertEquals(View.VISIBLE, detail.getVisibility());

        panel.findViewById(R.id.btnDetail).performClick();
        idle();
        detail = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layRankDetail);
        assertFalse(globals.isDspRankDetail);
        assertEquals(View.GONE, detail.getVisibility());
        // The toggle is also saved under "dspRankDetail".
        assertFalse(globals.getSharedPreferences("SettingData", 0).getBoolean("dspRankDetail", true));

        globals.isDspRankDetail = true;
        // A newly built main activity reloads the setting from preferences, overwriting the
        // in-memory true with the saved false.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(globals.isDspRankDetail);

        panel.findViewById(R.id.btnBack).performClick();
        idle();
        // Back removes the panel, so its list can no longer be found.
        assertNull(game.findViewById(R.id.rvRank));
    }
}
