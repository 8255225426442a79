/*
 * Robolectric tests for Globals' data file handling and small helpers. buildSaveList flattens
 * records and player names into a list of strings, and parseDataList reads such a list back,
 * returning false on a bad file. The header holds the version, the package and the mode; for mode
 * all it then holds the names (from version 2 on) and a record count. The record layouts of
 * versions 0 to 3 are fed in as string arrays. Further tests cover when saveData writes Data.txt,
 * isNumeric, parseDate, the click-repeat guard, isCharaNameMatch and the banner size chosen for
 * each screen width.
 */
package com.zenritix.japan9;

import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.ui.Cell;
import app.ui.GameState;
import app.ui.Line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the start, finishing and saved games: the Data.txt format, saveData's skips,
 * the small checks, banner sizes.
 */
@RunWith(RobolectricTestRunner.class)
public class DataFormatTest {
    /**
     * The second header line. A file naming another package is refused.
     */
    private static final String PKG = "com.zenritix.japan9";
    /**
     * Notes are read back with the platform line separator, so the expected notes use it.
     */
    private static final String SEP = System.getProperty("line.separator");
    private Globals g;

    @Before
    public void setUp() {
        g = (Globals) RuntimeEnvironment.getApplication();
        // These are static fields, set before each test so that the results don't depend on test
        // order.
        Globals.isOriginal = true;
        Globals.isRightOrder = false;
        Globals.spanOc = 5;
        Globals.orderType = 0;
    }

    private static ArrayList<String> list(String... s) {
        // Returns a mutable copy, so join can append to it.
        return new ArrayList<>(Arrays.asList(s));
    }

    private static ArrayList<String> join(ArrayList<String> a, String... more) {
        // Appends to the given list and returns that same list rather than a copy.
        a.addAll(Arrays.asList(more));
        return a;
    }

    // A V1 (version 0) record: date, note, cursor cell and line, autoAdvance, size, one line, one snapshot.
    private static final String[] V1_RECORD = {"1000", "n@comma@1@ret@2", "1", "0", "false", "2",
            "1", "7", "A@comma@B", "3", "1", "true", "false", "true", "2", "4", "-1",
            "1", "2", "7", "8"};
    // A V2 record: as V1 plus autoCheck and difficulty after size; no lines, no snapshots.
    private static final String[] V2_RECORD = {"2000", "m", "0", "1", "true", "1", "false", "4", "0", "0"};
    // A V3 record: as V2 plus markMistakes before difficulty.
    private static final String[] V3_RECORD = {"3000", "o", "0", "0", "true", "3", "false", "true", "6", "0", "0"};

    @Test
    public void buildSaveListReadsBackTheSameRecordsAndNames() {
        GameState gs = new GameState();
        // The comma and CRLF exercise the escaping. Read back, the CRLF becomes SEP.
        gs.note = "a,b\r\nc";
        gs.cursorCell = 1;
        gs.cursorLine = 1;
        gs.autoAdvance = false;
        gs.size = 2;
        gs.autoCheck = false;
        gs.markMistakes = true;
        gs.difficulty = 9;
        gs.addLine("X,Y", 3);
        gs.addLine("Z", 4);
        gs.appendCellToLines();
        gs.appendCellToLines();
        gs.lines.get(0).cells.get(1).values.addAll(Arrays.asList(5, -2));
        gs.lines.get(1).cells.get(0).marked = true;
        GameState undated = new GameState();
        // A null start date is written and read back as 0 ms.
        undated.startDate = null;
        g.records.add(gs);
        g.records.add(undated);
        g.playerNames.addAll(Arrays.asList("Taro", "Hanako"));

        ArrayList<String> saved = g.buildSaveList();
        // Header: version 3, the package, mode all, name count 2, the two names, then record count
        // 2.
        assertEquals(list("3", PKG, "all", "2", "Taro", "Hanako", "2"), new ArrayList<>(saved.subList(0, 7)));
        g.records.clear();
        g.playerNames.clear();
        assertTrue(g.parseDataList(saved));
        // Rebuilding from the parsed data gives the same list, so reading and writing agree.
        assertEquals(saved, g.buildSaveList());

        GameState r = g.records.get(0);
        assertEquals(gs.startDate.getTimeInMillis(), r.startDate.getTimeInMillis());
        assertEquals("a,b" + SEP + "c", r.note);
        assertTrue(r.markMistakes);
        assertEquals(9, r.difficulty);
        assertEquals("X,Y", r.lines.get(0).label);
        assertEquals(Arrays.asList(5, -2), r.lines.get(0).cells.get(1).values);
        assertTrue(r.lines.get(1).cells.get(0).marked);
        assertEquals(1, r.snapshots.size());
        assertEquals(0, g.records.get(1).startDate.getTimeInMillis());
        assertEquals(Arrays.asList("Taro", "Hanako"), g.playerNames);
    }

    @Test
    public void olderVersionsReadTheirLayouts() {
        g.playerNames.add("Keep");
        // Versions 0 and 1 have no names in the header, so the "1" right after the mode is the
        // record count.
        assertTrue(g.parseDataList(join(list("0", PKG, "all", "1"), V1_RECORD)));
        GameState r = g.records.get(0);
        assertEquals(1000, r.startDate.getTimeInMillis());
        // "n@comma@1@ret@2" reads back as "n,1" + SEP + "2".
        assertEquals("n,1" + SEP + "2", r.note);
        assertEquals(1, r.cursorCell);
        assertFalse(r.autoAdvance);
        assertEquals(2, r.size);
        assertTrue(r.autoCheck); // not in the V1 layout: the default stays
        assertEquals(5, r.difficulty);
        Line line = r.lines.get(0);
        // The V1 line reads as id 7, label, type 3, cell count 1. Its cell is enabled true, marked
        // false, locked true, with 2 values, 4 and -1. One snapshot of 2 values, 7 and 8, follows.
        assertEquals(7, line.id);
        assertEquals("A,B", line.label);
        assertEquals(3, line.type);
        Cell cell = line.cells.get(0);
        assertTrue(cell.enabled && !cell.marked && cell.locked);
        assertEquals(Arrays.asList(4, -1), cell.values);
        assertEquals(Arrays.asList(7, 8), r.snapshots.get(0).values);
        // A file without names leaves playerNames unchanged.
        assertEquals(Collections.singletonList("Keep"), g.playerNames);

        Globals.isRightOrder = true;
        assertTrue(g.parseDataList(join(list("1", PKG, "all", "1"), V2_RECORD)));
        r = g.records.get(0);
        // Parsing replaces the records rather than adding to them.
        assertEquals(1, g.records.size());
        assertEquals(1, r.cursorLine);
        assertFalse(r.autoCheck);
        assertTrue(r.markMistakes); // not in the V2 layout
        assertEquals(4, r.difficulty);
        assertEquals(Collections.singletonList("Keep"), g.playerNames);

        // From version 2 on, a name count and the names come before the record count.
        assertTrue(g.parseDataList(join(list("2", PKG, "all", "2", "Ann", "Bob", "1"), V2_RECORD)));
        assertEquals(Arrays.asList("Ann", "Bob"), g.playerNames);
        assertEquals(2000, g.records.get(0).startDate.getTimeInMillis());
        assertEquals(4, g.records.get(0).difficulty);
    }

    @Test
    public void badFilesAreRefused() {
        int toasts = ShadowToast.shownToastCount();
        assertFalse(g.parseDataList(list()));
        // "v3" is not a number, so the version is refused.
        assertFalse(g.parseDataList(list("v3", PKG, "all", "0", "0")));
        // Each of the two refusals above showed one toast.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(g.getString(R.string.msg_cant_read_file), ShadowToast.getTextOfLatestToast());

        g.records.add(new GameState());
        g.playerNames.add("Keep");
        // A foreign package is refused without a toast, and the earlier records and names stay.
        assertFalse(g.parseDataList(join(list("3", "other.app", "all", "0", "1"), V3_RECORD)));
        assertEquals(toasts + 2, ShadowToast.shownToastCount()); // no message for a foreign package
        assertFalse(g.parseDataList(list("3", PKG, "all", "x")));
        // "1.5" is not an integer count.
        assertFalse(g.parseDataList(list("0", PKG, "all", "1.5")));
        assertEquals(1, g.records.size());
        assertEquals(Collections.singletonList("Keep"), g.playerNames);

        // A bad value inside a record: false, the records before it stay.
        ArrayList<String> bad = join(list("3", PKG, "all", "0", "2"), V3_RECORD);
        bad.addAll(Arrays.asList(V3_RECORD));
        // The second record fills the last eleven entries: size-11 is its date, size-10 its note
        // and size-9 its cursor cell, which now reads "top".
        bad.set(bad.size() - 9, "top");
        assertFalse(g.parseDataList(bad));
        assertEquals(1, g.records.size());
        assertEquals(3000, g.records.get(0).startDate.getTimeInMillis());
        // A bad line id inside a V1 record.
        ArrayList<String> badLine = join(list("0", PKG, "all", "1"), V1_RECORD);
        badLine.set(11, "x");
        assertFalse(g.parseDataList(badLine));
        // A count larger than the records that follow: a file cut short is refused.
        assertFalse(g.parseDataList(join(list("3", PKG, "all", "0", "2"), V3_RECORD)));
        // Still one record after these refusals.
        assertEquals(1, g.records.size());
    }

    @Test
    public void oneModeReadsIntoTheGameInPlay() {
        g.records.add(new GameState());
        g.gameState = new GameState();
        // In mode one the header ends after the mode. The single record goes into gameState, and
        // records is left as it was.
        assertTrue(g.parseDataList(join(list("3", PKG, "one"), V3_RECORD)));
        assertEquals("o", g.gameState.note);
        assertTrue(g.gameState.markMistakes);
        assertEquals(6, g.gameState.difficulty);
        assertEquals(1, g.records.size());

        g.gameState = new GameState();
        assertTrue(g.parseDataList(join(list("0", PKG, "one"), V1_RECORD)));
        assertEquals("A,B", g.gameState.lines.get(0).label);

        GameState before = g.gameState;
        // Version 4 and mode "some" both return true but read nothing: gameState keeps the object
        // and the note from the V1 read.
        assertTrue(g.parseDataList(join(list("4", PKG, "one"), V3_RECORD)));
        assertTrue(g.parseDataList(join(list("3", PKG, "some"), V3_RECORD)));
        assertSame(before, g.gameState);
        assertEquals("n,1" + SEP + "2", before.note);
        assertEquals(1, g.records.size());
    }

    @Test
    public void saveDataSkipRules() throws Exception {
        File file = g.getFileStreamPath("Data.txt");
        // With no records and no forced write, saveData sets saveSkipped and creates no file.
        g.saveData(false);
        assertTrue(g.saveSkipped);
        assertFalse(file.exists());
        g.records.add(new GameState());
        g.saveData(false); // with records the save goes on
        assertFalse(g.saveSkipped);
        // The file holds exactly the lines of buildSaveList.
        assertEquals(g.buildSaveList(), Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        g.records.clear();
        // The non-ASCII name checks that the file is written and read as UTF-8.
        g.playerNames.add("Ünal");
        g.saveData(true); // replaces the file, even with no records
        ArrayList<String> empty = g.buildSaveList();
        assertEquals(empty, Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));

        g.isSaving = true; // a save in progress: nothing is written
        g.records.add(new GameState());
        g.saveData(true);
        // The file is unchanged, although a record was added.
        assertEquals(empty, Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void numbersDatesRepeatsAndNames() {
        // An optional sign is accepted, and 2147483647 is the int maximum.
        for (String s : new String[]{"12", "-3", "+4", "2147483647"}) assertTrue(s, Globals.isNumeric(s));
        // Rejected: empty, a leading space, a decimal, 2147483648 (beyond the int range), a letter
        // and null.
        for (String s : new String[]{"", " 1", "1.5", "2147483648", "x", null}) assertFalse(s, Globals.isNumeric(s));
        // A millisecond string gives a Calendar at that time, and non-numeric or empty text gives
        // null.
        assertEquals(1234, Globals.parseDate("1234").getTimeInMillis());
        assertEquals(0, Globals.parseDate("0").getTimeInMillis());
        assertNull(Globals.parseDate("abc"));
        assertNull(Globals.parseDate(""));

        Globals.lastClickTime = 0;
        // With the stamp at 0 the first call is accepted and stores the current time.
        assertFalse(Globals.isRapidRepeat());
        long accepted = Globals.lastClickTime;
        assertTrue(accepted > 0);
        // An immediate second call is refused and leaves the stamp where it was.
        assertTrue(Globals.isRapidRepeat());
        assertEquals(accepted, Globals.lastClickTime);
        // A stamp 2000 ms old lets the next call through.
        Globals.lastClickTime = System.currentTimeMillis() - 2000;
        assertFalse(Globals.isRapidRepeat());

        g.isDspChara = true;
        // With isDspChara true, Sky matches at 1 but not at 0, and Blue doesn't match.
        assertTrue(g.isCharaNameMatch("Sky", 1));
        assertFalse(g.isCharaNameMatch("Sky", 0));
        assertFalse(g.isCharaNameMatch("Blue", 1));
        g.isDspChara = false;
        // With the flag off the results reverse for 1.
        assertTrue(g.isCharaNameMatch("Blue", 1));
        assertFalse(g.isCharaNameMatch("Sky", 1));
        g.playerNames.add("Sky");
        // Once Sky is a player name, it matches at 4.
        assertTrue(g.isCharaNameMatch("Sky", 4));
    }

    @Test
    public void bannerHeightFollowsWidthBands() {
        // Each row holds the qualifiers, then the expected width and height in dp. The width
        // always equals the screen width. Scaled heights round to the nearest value: 411 × 50 /
        // 320 = 64.2 gives 64, and 600 × 60 / 468 = 76.9 gives 77.
        String[][] cases = {
                {"w411dp-h891dp", "411", "64"}, // narrow: scales 320x50
                {"w320dp-h300dp", "320", "50"}, // 15% cap is 45, the floor of 50 wins
                {"w480dp-h900dp", "480", "68"}, // 433 to 526: flat 68
                {"w600dp-h900dp", "600", "77"}, // 527 to 632: scales 468x60
                {"w640dp-h900dp", "640", "81"}, // 633 to 655: flat 81
                {"w700dp-h400dp", "700", "60"}, // scales 728x90 to 87, capped at 15% of 400
                {"w800dp-h1280dp", "800", "90"}, // never above 90
        };
        for (String[] c : cases) {
            // Reconfigures the screen before each banner, so loadBanner sees that width and
            // height.
            RuntimeEnvironment.setQualifiers(c[0]);
            FrameLayout container = new FrameLayout(g);
            g.loadBanner("unit", Globals.getAdRequest(), container);
            // loadBanner adds the ad view as the container's first child.
            ads.BaseAdView ad = (ads.BaseAdView) container.getChildAt(0);
            // The failure message names the qualifiers of the failing row.
            assertEquals(c[0], c[1] + "x" + c[2], ad.adSize.width + "x" + ad.adSize.height);
            assertTrue(ad.adSize.fitsWidth);
            assertEquals("unit", ad.adUnitId);
        }
    }
}
