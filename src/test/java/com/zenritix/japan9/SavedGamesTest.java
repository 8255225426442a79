/*
 * Drives MainActivity's saved-game list under Robolectric. setUp puts two games into the shared
 * Globals application: 2023 for Ann, then 2024 for Bob. It then stores isInitlstPlayerName as
 * true, starts the activity and idles the main looper so the RecyclerView has its rows. The tests
 * tap a row to resume its game and check that redrawing the row pictures leaves no new pool thread
 * alive. They also take the delete button through the confirm panel's return and end buttons, then
 * check what Data.txt ends up holding.
 */
package com.zenritix.japan9;

import android.content.Intent;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.DeleteFragment;
import app.ui.GameState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Resume a saved game by tapping its row, and delete one through the confirm panel. */
@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {
    private Globals g;
    private MainActivity a;
    private RecyclerView rv;

    @Before
    public void setUp() {
        // A static shared by every test; zeroing it keeps a tap from being dropped as coming too
        // soon after one in an earlier test.
        Globals.lastClickTime = 0;
        // Robolectric's application object is the app's Globals, so the records added to it here
        // are the ones the activity lists.
        g = (Globals) RuntimeEnvironment.getApplication();
        g.getSharedPreferences("SettingData", 0).edit().putBoolean("isInitlstPlayerName", true).commit();
        g.records.add(game(2023, "Ann"));
        g.records.add(game(2024, "Bob"));
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        rv = a.findViewById(R.id.rvMain);
        // Runs the layout and adapter work queued on the main looper, so rows 0 and 1 exist when a
        // test reads them.
        idle();
    }

    private static GameState game(int year, String name) {
        GameState gs = new GameState();
        Calendar cal = Calendar.getInstance();
        // Only year, month, day, hour and minute are set, so seconds and milliseconds stay those
        // of the current time. The list shows only down to the minute, so game(2023, ...) shows as
        // 2023/05/06 07:08.
        cal.set(year, Calendar.MAY, 6, 7, 8);
        gs.startDate = cal;
        gs.addLine(name, 0);
        gs.addLine("Zed", 1);
        gs.appendCellToLines();
        return gs;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String date(int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tvYMD)).getText().toString();
    }

    @Test
    public void tapRowResumesThatGame() {
        View row = rv.getChildAt(1);
        row.performClick();
        // The tapped record itself becomes editingState. gameState is a separate object, and its
        // first line is a separate object too, yet it holds the same label and an equal start
        // date.
        assertSame(g.records.get(1), g.editingState);
        assertNotSame(g.editingState, g.gameState);
        assertNotSame(g.editingState.lines.get(0), g.gameState.lines.get(0));
        assertEquals("Bob", g.gameState.lines.get(0).label);
        assertEquals(g.editingState.startDate, g.gameState.startDate);
        // The tapped row's progress bar is shown, and the intent started for a result names
        // GameActivity.
        assertEquals(View.VISIBLE, row.findViewById(R.id.pbGame).getVisibility());
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void rowPicturesLeaveNoThreadBehind() throws Exception {
        // Executors' default thread factory names threads pool-N-thread-M. Any such thread that
        // appears after the rows are rebound must end within 2 s.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        a.mainAdapter.notifyDataSetChanged();
        idle();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("pool-")) {
                t.join(2000);
                assertFalse(t.getName(), t.isAlive());
            }
        }
    }

    @Test
    public void deleteAsksThenRemovesAndSaves() throws Exception {
        ViewGroup panel = a.findViewById(R.id.layFragment);
        // Row 0 is the 2023 game, so the panel's tvName shows that game's start date and time down
        // to the minute.
        rv.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals("2023/05/06 07:08", ((TextView) panel.findViewById(R.id.tvName)).getText().toString());
        // btnReturn closes the panel without deleting: no fragment is left in layFragment and both
        // records are kept.
        panel.findViewById(R.id.btnReturn).performClick();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.layFragment));
        assertEquals(2, g.records.size());

        // This delete tap follows the previous one at once, so the click guard is reset again.
        Globals.lastClickTime = 0;
        rv.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals(DeleteFragment.class, a.getSupportFragmentManager().findFragmentById(R.id.layFragment).getClass());
        panel.findViewById(R.id.btnEnd).performClick();
        idle();
        // btnEnd removes Ann's record, so Bob's game moves to index 0 and the list rebuilds to one
        // row dated 2024/05/06.
        assertEquals(1, g.records.size());
        assertEquals("Bob", g.records.get(0).lines.get(0).label);
        assertEquals(1, rv.getChildCount());
        assertEquals("2024/05/06", date(0));

        File file = g.getFileStreamPath("Data.txt");
        ArrayList<String> want = g.buildSaveList();
        List<String> lines = null;
        // The save happens off the test thread, so this polls every 10 ms for up to about 10 s.
        // lines starts null, which never equals want, and a file that does not exist yet also
        // reads as null instead of throwing.
        for (int i = 0; i < 1000 && !want.equals(lines); i++) {
            Thread.sleep(10);
            lines = file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : null;
        }
        assertEquals(want, lines);
    }
}
