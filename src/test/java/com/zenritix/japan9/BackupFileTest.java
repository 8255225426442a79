/*
 * Robolectric tests for BackupActivity, the screen that saves the app's data to named text files
 * in a backup folder and restores from them. They also cover BackupFile's name cleaning and path
 * building. setUp mounts external storage and grants the write permission before creating the
 * activity, because nothing is written otherwise. The helpers type a name and tap a button, or
 * answer the latest dialog, and each idles the main looper so dialogs and toasts exist before the
 * assertions. The long test is one sequence whose later steps rely on the files written earlier.
 */
package com.zenritix.japan9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.ui.BackupFile;
import app.ui.GameState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The file backup screen, and BackupFile's names and paths. */
@RunWith(RobolectricTestRunner.class)
public class BackupFileTest {
    private BackupActivity activity;
    private Globals globals;

    @Before
    public void setUp() {
        // Storage must read as mounted before the activity starts, since saveLines writes nothing
        // otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        globals = activity.globals;
    }

    private void tap(int id, String name) {
        // Zeroing the click stamp keeps isRapidRepeat from swallowing taps made in quick
        // succession.
        Globals.lastClickTime = 0;
        ((EditText) activity.findViewById(R.id.etFname)).setText(name);
        activity.findViewById(id).performClick();
        // Idling shows any dialog or toast the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void answer(int button) {
        // Clicks a button of whichever dialog opened last, so it must follow the tap that opened
        // that dialog.
        latest().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void saveRestoreListAndDelete() throws Exception {
        // Backup files live in settings.baseDir, and the name "g1" is stored as g1.txt.
        File dir = new File(globals.settings.baseDir);
        File file = new File(dir, "g1.txt");
        globals.playerNames.add("Ann");

        tap(R.id.onBackup, "");
        assertEquals(activity.getString(R.string.enter_file_name), ShadowToast.getTextOfLatestToast());
        // No file is written for an empty name.
        assertEquals(0, dir.list().length);

        tap(R.id.onBackup, "g1");
        // Saved layout, one value per line: version 3, the package, mode all, name count 1, the
        // name, then record count 0.
        assertEquals("3\ncom.zenritix.japan9\nall\n1\nAnn\n0\n", read(file));
        // fileNames lists the files by name, without .txt.
        assertEquals(Arrays.asList("g1"), activity.fileNames);

        // An existing name asks first: no keeps the file, yes overwrites it.
        globals.playerNames.add("Bo");
        tap(R.id.onBackup, "g1");
        // Declining the overwrite keeps the file with only Ann.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("3\ncom.zenritix.japan9\nall\n1\nAnn\n0\n", read(file));
        tap(R.id.onBackup, "g1");
        // Confirming rewrites it, now with name count 2.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("3\ncom.zenritix.japan9\nall\n2\nAnn\nBo\n0\n", read(file));

        // The list: a tap puts the name in the field.
        tap(R.id.onBackup, "g2");
        ListView list = activity.findViewById(R.id.lvFileList);
        assertEquals(2, list.getCount());
        // The position comes from fileNames rather than being assumed.
        int g1 = activity.fileNames.indexOf("g1");
        ((EditText) activity.findViewById(R.id.etFname)).setText("");
        // The field was emptied just before, so the name that appears comes from the tap.
        shadowOf(list).performItemClick(g1);
        assertEquals("g1", ((EditText) activity.findViewById(R.id.etFname)).getText().toString());

        // Long-press offers delete, which asks, and yes deletes.
        list.getOnItemLongClickListener().onItemLongClick(list, null, activity.fileNames.indexOf("g2"), 0);
        // The long-press opens a list dialog. Its first item, delete, opens a confirmation, which
        // is answered yes next.
        shadowOf(latest().getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dir, "g2.txt").exists());
        // The list is refreshed after the delete.
        assertEquals(Arrays.asList("g1"), activity.fileNames);

        // Restore: a missing file is refused; confirmed, the file replaces the data.
        AlertDialog before = latest();
        tap(R.id.onRestore, "none");
        assertEquals(activity.getString(R.string.msg_no_file), ShadowToast.getTextOfLatestToast());
        // A missing file opens no confirmation, so the latest dialog is still the earlier one.
        assertSame(before, latest());
        // A file that can't be read is refused, and nothing is saved.
        new File(dir, "bad.txt").mkdir();
        // bad.txt is a directory: it exists but can't be read as a file, so the refusal comes only
        // after the confirmation.
        tap(R.id.onRestore, "bad");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.msg_restore3), ShadowToast.getTextOfLatestToast());
        assertFalse(globals.getFileStreamPath("Data.txt").exists());
        assertFalse(activity.isFinishing());
        // The data now differs from g1's content (names Ann and Bo, no records), so the restore's
        // replacement is visible.
        globals.playerNames.clear();
        globals.records.add(new GameState());
        tap(R.id.onRestore, "g1");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Ann", "Bo"), globals.playerNames);
        assertEquals(0, globals.records.size());
        // Data.txt receives the backup's text unchanged.
        assertEquals(read(file), read(globals.getFileStreamPath("Data.txt")));
        // A successful restore returns RESULT_OK and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upReturns() {
        // The up button is found by the toolbar's navigation content description rather than by an
        // id.
        androidx.appcompat.widget.Toolbar bar = activity.findViewById(R.id.toolbar);
        ArrayList<android.view.View> up = new ArrayList<>();
        bar.findViewsWithText(up, bar.getNavigationContentDescription(), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileNamesAndPaths() throws Exception {
        // Each character not allowed in file names is swapped one for one for a look-alike: ／ for
        // /, ： for : and ￥ for \.
        assertEquals("a／b：c＜＞＊？“￥｜", BackupFile.sanitizeFileName("a/b:c<>*?\"\\|"));

        BackupFile file = new BackupFile(globals, "Folder", "x/y.txt");
        File docs = globals.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // baseDir is the named folder under the app's external Documents directory, and the
        // constructor creates it.
        assertEquals(new File(docs, "Folder").getPath(), file.baseDir);
        assertTrue(new File(file.baseDir).isDirectory());
        // The file name is cleaned too, so the slash in x/y.txt makes no subfolder.
        assertEquals(file.baseDir + "/x／y.txt", file.filePath);
        file.setFileName("n:1.txt");
        // setFileName cleans the new name and rebuilds filePath.
        assertEquals(file.baseDir + "/n：1.txt", file.filePath);

        // The screen's own folder is app_name/backup; lines are written one a line, replacing.
        assertEquals(new File(docs, "Japan 9/backup").getPath(), globals.settings.baseDir);
        // Each element is written as its text, one per line. The second call replaces the first,
        // so only b and 2 remain.
        file.saveLines(new ArrayList<>(Arrays.asList("a", 1)));
        file.saveLines(new ArrayList<>(Arrays.asList("b", 2)));
        assertEquals("b\n2\n", read(new File(file.filePath)));
        // Nothing is written unless storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        file.saveLines(new ArrayList<>(Arrays.asList("c")));
        assertEquals("b\n2\n", read(new File(file.filePath)));
    }
}
