package com.zenritix.japan9;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.ui.GameState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finishing a game through the close panel, with and without saving. */
@RunWith(RobolectricTestRunner.class)
public class FinishGameTest {
    private MainActivity main;
    private Globals globals;
    private GameActivity game;
    private Intent gameIntent;

    @Before
    public void setUp() {
        Globals.lastClickTime = 0;
        Globals.isOriginal = true;
        Globals.spanOc = 5;
        Globals.orderType = 0;
        Globals.isRightOrder = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        globals = main.globals;
        waitForSave();
        assertTrue(globals.getFileStreamPath("Data.txt").delete());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits (bounded) until the background save has written Data.txt and taken its snackbar
     * down, then checks the file against the data.
     */
    private List<String> waitForSave() {
        File file = globals.getFileStreamPath("Data.txt");
        List<String> expected = globals.buildSaveList();
        List<String> lines = null;
        for (int i = 0; i < 200; i++) {
            idle();
            try {
                lines = file.exists() ? Files.readAllLines(file.toPath()) : null;
                if (expected.equals(lines) && !globals.snackbar.isShownOrQueued()) {
                    break;
                }
                Thread.sleep(25);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        assertEquals(expected, lines);
        return lines;
    }

    /** Starts the game screen the way the main screen does, for the current globals.gameState. */
    private void startGame() {
        Intent intent = new Intent(main, GameActivity.class);
        MainActivity.playerLauncher.launch(intent);
        gameIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        game = Robolectric.buildActivity(GameActivity.class, gameIntent).setup().get();
    }

    /** A new game with two players, as the set-up screen leaves it. */
    private void newGame() {
        main.findViewById(R.id.fabAdd).performClick();
        shadowOf(main).getNextStartedActivity();
        globals.gameState.addLine("Ann", 0);
        globals.gameState.addLine("Bob", 1);
        startGame();
    }

    /** Presses the close button and answers the panel, saving or not. */
    private void close(boolean save) {
        game.findViewById(R.id.btnBackPage).performClick();
        idle();
        ViewGroup panel = game.findViewById(R.id.layFragment);
        SwitchCompat sw = panel.findViewById(R.id.swcSave);
        assertNotNull(sw);
        if (sw.isChecked() != save) {
            sw.performClick();
        }
        panel.findViewById(R.id.btnEnd).performClick();
        idle();
    }

    @Test
    public void savingAGameAddsItToTheListAndDataTxt() {
        newGame();
        game.findViewById(R.id.btnPoint1).performClick();
        close(true);
        assertTrue(game.isFinishing());
        assertEquals(1, globals.records.size());
        assertEquals("Ann", globals.records.get(0).lines.get(0).label);
        List<String> saved = waitForSave();
        assertTrue(saved.contains("Bob"));

        // The list is redrawn when the game screen's result comes back.
        RecyclerView list = main.findViewById(R.id.rvMain);
        assertEquals(0, list.getChildCount());
        shadowOf(main).receiveResult(gameIntent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void notSavingOrReturningKeepsTheRecords() {
        // With no game in play the game screen closes at once.
        globals.gameState = null;
        assertTrue(Robolectric.buildActivity(GameActivity.class).create().get().isFinishing());

        // Back without changes closes at once.
        newGame();
        game.findViewById(R.id.btnBackPage).performClick();
        idle();
        assertTrue(game.isFinishing());
        assertTrue(game.getSupportFragmentManager().getFragments().isEmpty());

        newGame();
        game.findViewById(R.id.btnPenalty).performClick();
        game.findViewById(R.id.btnBackPage).performClick();
        idle();
        // Return closes the panel and keeps playing.
        ViewGroup panel = game.findViewById(R.id.layFragment);
        panel.findViewById(R.id.btnReturn).performClick();
        idle();
        assertFalse(game.isFinishing());
        assertNull(panel.findViewById(R.id.swcSave));

        game.findViewById(R.id.btnBackPage).performClick();
        idle();
        SwitchCompat sw = panel.findViewById(R.id.swcSave);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertEquals(game.getString(R.string.finish_with_not_save) + " ", sw.getText().toString());
        sw.performClick();
        assertEquals(game.getString(R.string.finish_with_save) + " ", sw.getText().toString());
        sw.performClick();
        panel.findViewById(R.id.btnEnd).performClick();
        idle();
        assertTrue(game.isFinishing());
        assertTrue(globals.records.isEmpty());
        assertFalse(globals.getFileStreamPath("Data.txt").exists());
    }

    @Test
    public void savingAResumedGameUpdatesItsRecord() {
        newGame();
        game.findViewById(R.id.btnPoint1).performClick();
        close(true);
        waitForSave();
        GameState record = globals.records.get(0);
        shadowOf(main).receiveResult(gameIntent, Activity.RESULT_CANCELED, null);
        idle();

        // Resume it from the list, score again and save: the same record is updated, not added.
        Globals.lastClickTime = 0;
        ((RecyclerView) main.findViewById(R.id.rvMain)).getChildAt(0).performClick();
        gameIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        game = Robolectric.buildActivity(GameActivity.class, gameIntent).setup().get();
        game.findViewById(R.id.btnPoint2).performClick();
        close(true);
        assertEquals(1, globals.records.size());
        assertSame(record, globals.records.get(0));
        assertEquals(Arrays.asList(1, 2), record.lines.get(0).cells.get(0).values);
        waitForSave();
    }
}
