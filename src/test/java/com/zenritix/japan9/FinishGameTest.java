package com.zenritix.japan9;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.ui.GameState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: finishing a game through the close panel, with and without saving. */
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
        globals.getFileStreamPath("Data.txt").delete();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) until Data.txt holds exactly what the data gives, then idles. */
    private List<String> waitForSave() {
        File file = globals.getFileStreamPath("Data.txt");
        List<String> expected = globals.buildSaveList();
        List<String> lines = null;
        for (int i = 0; i < 100; i++) {
            try {
                lines = file.exists() ? Files.readAllLines(file.toPath()) : null;
            } catch (java.io.IOException e) {
                lines = null;
            }
            if (expected.equals(lines) && !globals.isSaving) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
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

    /** Presses back and answers the close panel. */
    private void close(boolean save) {
        game.getOnBackPressedDispatcher().onBackPressed();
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

        shadowOf(main).receiveResult(gameIntent, Activity.RESULT_CANCELED, null);
        idle();
        RecyclerView list = main.findViewById(R.id.rvMain);
        assertEquals(1, list.getChildCount());
    }
}
