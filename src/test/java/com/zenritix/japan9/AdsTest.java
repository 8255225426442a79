/*
 * Drives real activities under Robolectric. Each test checks that layAd holds one banner view,
 * that interstitialAd is set after setup, and that it is null once shown. Posted main-looper work
 * runs only when idle is called, so each test idles after the clicks whose effects it checks.
 */
package com.zenritix.japan9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import app.ui.GameState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The banner on the game, settings and backup screens, and the interstitial: loaded with
 * the screen, shown (and so cleared) after a saved game, an export, or leaving the file backup
 * screen after a backup.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        // Statics outlive each test, so the shared click time is reset before every one.
        Globals.lastClickTime = 0;
        // Reports external storage as mounted, which the file backup test relies on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void assertBanner(Activity activity) {
        // Exactly one child means the banner was added once.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layAd)).getChildCount());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameSavedShowsTheInterstitial() throws Exception {
        Globals globals = (Globals) RuntimeEnvironment.getApplication();
        GameState game = new GameState();
        game.addLine("Ann", 0);
        game.addLine("Bo", 1);
        globals.gameState = game;
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertBanner(activity);
        assertNotNull(activity.interstitialAd);

        // A change, then back opens the close panel; finish with saving.
        activity.findViewById(R.id.btnBack).performClick();
        activity.findViewById(R.id.btnBackPage).performClick();
        idle();
        activity.findViewById(R.id.btnEnd).performClick();
        idle();
        assertNull(activity.interstitialAd);
        // Saving adds exactly one record to globals.records.
        assertEquals(1, globals.records.size());
        assertTrue(activity.isFinishing());
        // Let the background save finish before the test ends.
        File data = globals.getFileStreamPath("Data.txt");
        String saved = String.join("\n", globals.buildSaveList()) + "\n";
        // Polls every 20 ms, for up to 250 tries or about 5 s, until Data.txt matches
        // buildSaveList joined by newlines with a trailing one. It does not fail if time runs out.
        for (int i = 0; i < 250 && !(data.exists() && saved.equals(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))); i++) {
            Thread.sleep(20);
        }
        // Runs the snackbar dismissal that the save job posts to the main looper.
        idle();
    }

    @Test
    public void settingsScreenHasABanner() {
        assertBanner(Robolectric.buildActivity(SettingActivity.class).setup().get());
    }

    @Test
    public void exportShowsTheInterstitial() {
        BackupExActivity activity = Robolectric.buildActivity(BackupExActivity.class).setup().get();
        assertBanner(activity);
        assertNotNull(activity.interstitialAd);
        Uri uri = Uri.parse("content://picker/out.txt");
        // Gives the export a destination, so the resolver has an output stream for this uri.
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, new ByteArrayOutputStream());
        activity.findViewById(R.id.btnExport).performClick();
        // This is the picker intent the export button launched; receiveResult then feeds the
        // chosen uri back to the export launcher.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        assertNull(activity.interstitialAd);
    }

    @Test
    public void leavingFileBackupShowsTheInterstitialOnlyAfterABackup() {
        BackupActivity idleVisit = Robolectric.buildActivity(BackupActivity.class).setup().get();
        assertBanner(idleVisit);
        assertNotNull(idleVisit.interstitialAd);
        // Leaving without a backup keeps the ad.
        idleVisit.handleReturn();
        assertNotNull(idleVisit.interstitialAd);

        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etFname)).setText("ad");
        activity.findViewById(R.id.onBackup).performClick();
        // A backup alone does not show the ad; only leaving the screen does.
        assertNotNull(activity.interstitialAd);
        activity.handleReturn();
        assertNull(activity.interstitialAd);
        assertTrue(activity.isFinishing());
    }
}
