/*
 * Checks what MainActivity's start does with stored data under Robolectric. The first test saves
 * one game through Globals.saveData, clears the records and starts the activity. It checks that
 * DEF_SPAN_OC and DEF_IS_ROP reach Globals.spanOc and Globals.isRightOrder, and that the game is
 * read back and listed with its date, time and one picture per line. It also checks that a name
 * list holding only Taro is built, flagged in preferences and saved. The second test writes
 * Data.txt by hand in two damaged forms and checks that each start shows an error and keeps
 * running.
 */
package com.zenritix.japan9;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.ui.GameState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start loads settings and Data.txt, lists the saved games and builds the name list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Globals g;

    @Before
    public void setUp() {
        g = (Globals) RuntimeEnvironment.getApplication();
        Globals.lastClickTime = 0;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLoadsSettingsAndListsSavedGames() throws Exception {
        g.getSharedPreferences("SettingData", 0).edit().putInt("DEF_SPAN_OC", 7)
                .putBoolean("DEF_IS_ROP", true).commit();
        GameState gs = new GameState();
        Calendar cal = Calendar.getInstance();
        cal.set(2023, Calendar.MAY, 6, 7, 8);
        gs.startDate = cal;
        gs.addLine("Taro", 1);
        gs.addLine("Ruby", 0); // character name at its own index: not a player name
        gs.addLine("Blue", 2); // colour name: dropped from the name list
        gs.appendCellToLines();
        gs.appendCellToLines();
        gs.lines.get(0).cells.get(0).values.add(1); // Taro scores above 0
        g.records.add(gs);
        // Saved through the app's own saver and then cleared from memory, so the record listed
        // below can only have come back from storage.
        g.saveData(true);
        g.records.clear();

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(7, Globals.spanOc);
        assertTrue(Globals.isRightOrder);
        assertEquals(1, g.records.size());
        // Of Taro, Ruby and Blue only Taro is kept, following the rules noted at the addLine
        // calls.
        assertEquals(Arrays.asList("Taro"), g.playerNames);
        assertTrue(g.getSharedPreferences("SettingData", 0).getBoolean("isInitlstPlayerName", false));

        RecyclerView rv = a.findViewById(R.id.rvMain);
        idle();
        View row = rv.getChildAt(0);
        assertEquals("2023/05/06", ((TextView) row.findViewById(R.id.tvYMD)).getText().toString());
        assertEquals("07:08", ((TextView) row.findViewById(R.id.tvHM)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvRack)).getText().toString());
        ViewGroup pics = row.findViewById(R.id.layChara);
        // Row pictures come from a background task, so this polls every 10 ms for up to 10 s,
        // idling the looper between checks.
        for (int i = 0; i < 1000 && pics.getChildCount() < 3; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(3, pics.getChildCount());
        // One picture per line, in line order. Their numbers follow the second addLine arguments
        // 1, 0 and 2, and only Taro, the line given a value, has the _a form.
        int[] want = {R.drawable.chara_01_a, R.drawable.chara_00_b, R.drawable.chara_02_b};
        for (int i = 0; i < 3; i++) {
            assertEquals(want[i], shadowOf(((ImageView) pics.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }

        // The built name list is saved to Data.txt in the background.
        File file = g.getFileStreamPath("Data.txt");
        List<String> lines = null;
        for (int i = 0; i < 1000; i++) {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            // Data.txt already exists from saveData. Taro on the fifth line, index 4, is taken as
            // the sign that the background save with the name list has been written.
            if (lines.size() > 4 && lines.get(4).equals("Taro")) break;
            Thread.sleep(10);
        }
        // Compared with the app's own save list, so the test does not fix the whole file layout by
        // hand.
        assertEquals(g.buildSaveList(), lines);
    }

    @Test
    public void damagedDataShowsMessageAndStillOpens() throws Exception {
        // Unlike the first test, the flag is already true before this start.
        g.getSharedPreferences("SettingData", 0).edit().putBoolean("isInitlstPlayerName", true).commit();
        // A count larger than the records in the file.
        write("3\ncom.zenritix.japan9\nall\n0\n2\n");
        // The load fails on this file: an error toast appears, the screen stays open and the list
        // shows no record.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(g.getString(R.string.msg_load_error), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rvMain)).getAdapter().getItemCount());

        // A version line that is not a number.
        write("three\ncom.zenritix.japan9\nall\n");
        // When the first line cannot be parsed, the start gives msg_cant_read_file instead of
        // msg_load_error.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(g.getString(R.string.msg_cant_read_file), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    private void write(String text) throws Exception {
        // Overwrites the file the app reads in its files directory; the stream is closed before
        // any start, so the bytes are written by then.
        try (FileOutputStream out = new FileOutputStream(g.getFileStreamPath("Data.txt"))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
