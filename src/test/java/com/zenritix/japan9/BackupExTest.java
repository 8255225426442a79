/*
 * Robolectric tests for BackupExActivity's export and import through the document picker. The
 * picked content Uri is backed by a file in the cache dir, so exported bytes can be read and
 * import bytes prepared. Each test taps a button through pick, which checks the picker action and
 * returns the Uri as the picker's result. The assertions then check the encoded text, the restored
 * Globals data, the toasts and whether the screen finishes. A third test pins Encoder.convert as a
 * 13-place letter rotation that is its own inverse.
 */
package com.zenritix.japan9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.ui.GameState;
import codec.Encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Export and import of a backup document through the document picker's results. */
@RunWith(RobolectricTestRunner.class)
public class BackupExTest {
    /**
     * The running Application: export reads its playerNames and records, and import replaces them.
     */
    private Globals globals;
    private File doc;
    private Uri uri;

    @Before
    public void setUp() {
        // Zeroing the click stamp lets the first tap pass isRapidRepeat, which refuses a click
        // that comes soon after the last accepted one.
        Globals.lastClickTime = 0;
        globals = (Globals) org.robolectric.RuntimeEnvironment.getApplication();
        doc = new File(globals.getCacheDir(), "picked.txt");
        uri = Uri.parse("content://picker/picked.txt");
        // The picked document: a content Uri backed by a real file.
        shadowOf(globals.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            // Each open gets a new stream on the same file. The supplier can't throw checked
            // exceptions, so an IOException is wrapped.
            try { return new FileOutputStream(doc); } catch (IOException e) { throw new UncheckedIOException(e); } });
        shadowOf(globals.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try { return new FileInputStream(doc); } catch (IOException e) { throw new UncheckedIOException(e); } });
    }

    /** Taps the button and answers the picker it opened with the document. */
    private BackupExActivity pick(int buttonId, String action) {
        BackupExActivity activity = Robolectric.buildActivity(BackupExActivity.class).setup().get();
        activity.findViewById(buttonId).performClick();
        // The activity's request is only recorded, and nothing is actually launched.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, sent.intent.getAction());
        // RESULT_OK with the registered Uri as data makes the activity's result handler use the
        // file-backed streams from setUp.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Runs the work the result handler posted to the main looper before the caller checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void exportThenImportReplacesAndSavesTheData() throws Exception {
        // "Ann,Bo" holds a comma, so the export must escape it.
        globals.playerNames.addAll(Arrays.asList("Ann,Bo", "Cy"));
        GameState game = new GameState();
        game.addLine("Ann,Bo", 0);
        game.note = "a,b";
        globals.records.add(game);
        // The expected Data.txt text: every save-list line ends with a newline, the last one too.
        String saved = String.join("\n", globals.buildSaveList()) + "\n";

        BackupExActivity exporter = pick(R.id.btnExport, Intent.ACTION_CREATE_DOCUMENT);
        assertTrue(exporter.isFinishing());
        String text = new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8);
        String plain = Encoder.convert(text);
        // The header, then the lines joined by commas, a comma inside a line written as @CoMMa@.
        assertTrue(plain, plain.startsWith("Japan 9" + "3,com.zenritix.japan9,all,2,Ann@CoMMa@Bo,Cy,1,"));
        // The letters of the package name are rotated in the encoded text, so the plain name never
        // appears.
        assertFalse(text.contains("japan9"));

        // Clearing the data first proves that what the import leaves comes from the document.
        globals.playerNames.clear();
        globals.records.clear();
        BackupExActivity importer = pick(R.id.btnImport, Intent.ACTION_OPEN_DOCUMENT);
        assertTrue(importer.isFinishing());
        assertEquals(importer.getString(R.string.msg_restore2), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Ann,Bo", "Cy"), globals.playerNames);
        assertEquals(1, globals.records.size());
        assertEquals("a,b", globals.records.get(0).note);
        assertEquals("Ann,Bo", globals.records.get(0).lines.get(0).label);
        File data = globals.getFileStreamPath("Data.txt");
        String written = "";
        // Polls up to 250 times at 20 ms each, about five seconds, so a Data.txt written after the
        // import returns is still seen.
        for (int i = 0; i < 250 && !written.equals(saved); i++) {
            Thread.sleep(20);
            written = data.exists() ? new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertEquals(saved, written);
        // Runs anything still posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importWithoutHeaderIsRefused() throws Exception {
        globals.playerNames.add("Keep");
        // Plain (not encoded) data: decoded, it no longer starts with the app's name.
        Files.write(doc.toPath(), "Japan 93,com.zenritix.japan9,all,0,0".getBytes(StandardCharsets.UTF_8));
        BackupExActivity importer = pick(R.id.btnImport, Intent.ACTION_OPEN_DOCUMENT);
        assertEquals(importer.getString(R.string.msg_restore3), ShadowToast.getTextOfLatestToast());
        // A refused import keeps the screen open, so another document can be picked.
        assertFalse(importer.isFinishing());
        assertEquals(Arrays.asList("Keep"), globals.playerNames);
        // A header with nothing after it is refused too.
        Files.write(doc.toPath(), Encoder.convert("Japan 9").getBytes(StandardCharsets.UTF_8));
        // Clears the toast record, so the next assertion sees only this import's message.
        ShadowToast.reset();
        pick(R.id.btnImport, Intent.ACTION_OPEN_DOCUMENT);
        assertEquals(importer.getString(R.string.msg_restore3), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Keep"), globals.playerNames);
        // A document cut short, with a record its count promises missing, is refused unsaved.
        Files.write(doc.toPath(), Encoder.convert("Japan 93,com.zenritix.japan9,all,0,1").getBytes(StandardCharsets.UTF_8));
        BackupExActivity cut = pick(R.id.btnImport, Intent.ACTION_OPEN_DOCUMENT);
        assertEquals(importer.getString(R.string.msg_restore3), ShadowToast.getTextOfLatestToast());
        assertFalse(cut.isFinishing());
        // Data.txt stays absent, so the refusal comes before any save.
        assertFalse(globals.getFileStreamPath("Data.txt").exists());
    }

    @Test
    public void encoderRotatesLettersOnlyAndUndoesItself() {
        // Only ASCII letters move: J becomes W, a becomes n and p becomes c. Digits, space, comma,
        // @ and é stay as they are.
        assertEquals("Wncna 9,@é", Encoder.convert("Japan 9,@é"));
        assertEquals("NOpnmz", Encoder.convert("ABcazm"));
        String all = "The quick brown fox, 1234! ZzAa";
        // Applying a 13-place rotation twice brings every letter back, so convert undoes itself.
        assertEquals(all, Encoder.convert(Encoder.convert(all)));
    }
}
