/*
 * Exercises SettingActivity under Robolectric through the Globals instance the activity exposes.
 * One test flips the swDspChara switch both ways and checks that globals.isDspChara follows. It
 * then checks that a fresh MainActivity start reloads the stored false over a true in memory, and
 * that btnClose finishes the activity. Another test answers the initialize-data dialog no, then
 * yes, and checks the records, the toast and Data.txt. The last feeds a cancelled result to
 * MultiCallbackHandler and expects a toast and a finished screen.
 */
package com.zenritix.japan9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.GameState;
import app.ui.MyDialogFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's character switch, close button and "initialize data". */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingActivity activity;
    private Globals globals;

    @Before
    public void setUp() {
        // Reset so the first tap in each test is not dropped by the app's click guard.
        Globals.lastClickTime = 0;
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        globals = activity.globals;
    }

    @Test
    public void charaSwitchIsKeptAcrossStartsAndCloseFinishes() throws Exception {
        SwitchCompat sw = activity.findViewById(R.id.swDspChara);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertTrue(globals.isDspChara);
        sw.performClick();
        assertFalse(globals.isDspChara);
        // A new start reads the stored value (its default would be true).
        globals.isDspChara = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(globals.isDspChara);
        // Its first run saves in the background: let that end within the test.
        for (int i = 0; i < 250 && globals.getFileStreamPath("Data.txt").length() == 0; i++) {
            Thread.sleep(20);
        }
        // File.length gives 0 for a missing file too, so the loop above waits, 250 × 20 ms = 5 s
        // at most, until Data.txt exists and has content.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A second settings screen reads the stored false, not the true left in memory earlier.
        assertFalse(((SwitchCompat) again.findViewById(R.id.swDspChara)).isChecked());

        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initializeDataNoKeepsYesClearsAndSaves() throws Exception {
        globals.records.add(new GameState());
        File data = globals.getFileStreamPath("Data.txt");

        // No leaves the one record in place and writes nothing; a fresh test starts with no
        // Data.txt, so the file still does not exist.
        answerInitDialog(R.id.dialog_negative_button);
        assertEquals(1, globals.records.size());
        assertFalse(data.exists());

        // Yes clears the records, shows msg_initialized, and has already written the file by the
        // time the looper is idled.
        answerInitDialog(R.id.dialog_positive_button);
        assertEquals(0, globals.records.size());
        assertEquals(activity.getString(R.string.msg_initialized), ShadowToast.getTextOfLatestToast());
        // Each save line is followed by a newline: lines a and b give a\nb\n.
        String expected = String.join("\n", globals.buildSaveList()) + "\n";
        assertEquals(expected, new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        // Let the background save of the same data finish before the test ends.
        for (int i = 0; i < 250 && globals.snackbar.isShownOrQueued(); i++) {
            Thread.sleep(20);
            // Idling lets the snackbar's timeout run on the main looper, so isShownOrQueued can
            // turn false.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cancelledPermissionResultAsksForStorageAndCloses() {
        // Request code 27 with result code 0, which is Activity.RESULT_CANCELED, and no data
        // intent.
        new app.callbacks.MultiCallbackHandler(27, activity).onActivityResult(new androidx.activity.result.ActivityResult(0, null));
        assertEquals(activity.getString(R.string.add_strage_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private void answerInitDialog(int buttonId) {
        // The initialize button is taken as the third child of the layout that holds btnBackup, so
        // reordering that layout breaks this helper.
        View initButton = ((android.view.ViewGroup) activity.findViewById(R.id.btnBackup).getParent()).getChildAt(2);
        initButton.performClick();
        // The dialog fragment is committed through the looper, so it can be found by its tag
        // exclusive_dialog only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        MyDialogFragment dialog = (MyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exclusive_dialog");
        assertEquals(activity.getString(R.string.initialize_data),
                ((android.widget.TextView) dialog.getDialog().findViewById(R.id.dialog_title_textview)).getText().toString());
        dialog.getDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
