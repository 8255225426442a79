/*
 * Drives several library helpers directly under Robolectric and checks each result without
 * starting an activity. LottieFileCache is built with a leading 0 and a different second argument
 * in each test: a ContextHolder, a byte array, a Context, an AppSetIdClient or a
 * ProfileInstallReceiver. Each test then calls only the methods that go with that argument. The
 * tests share nothing except the Robolectric application and ShadowLog, which the install-result
 * test clears before it logs. The md5Hex and params helpers build expected values the same way the
 * code under test is asserted to build them.
 */
package com.zenritix.japan9;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import apierrors.Status;
import apierrors.StatusException;
import app.cache.CacheFormat;
import app.cache.LottieFileCache;
import app.callbacks.MultiCallbackHandler;
import appsetclient.AppSetIdClient;
import helpers.RoomCallback;
import holder.ContextHolder;
import model.NameCount;
import model.NamePair;
import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import tasks.ResultTask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The public library leftovers, called directly. */
@RunWith(RobolectricTestRunner.class)
public class LeftoversTest {

    /**
     * Returns the lower-case hex MD5 of the text's UTF-8 bytes, two digits per byte, so the
     * 16-byte digest becomes 32 characters; expected cache names and body digests are built with
     * it.
     */
    private static String md5Hex(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x keeps the leading zero, so byte 0x0a gives "0a", and Formatter prints a
            // negative byte as its unsigned value, so -1 gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void networkCacheWritesTempFileAndFindsFinalNamesInOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cache directory comes from the holder's context; the asserts below expect a
        // "lottie_network_cache" folder under getCacheDir.
        LottieFileCache cache = new LottieFileCache(0, new ContextHolder(context));
        String url = "https://x.example/a.json";
        // In this example the URL loses its ':', '/' and '.' characters, and the temp flag puts
        // ".temp" in front of the format's extension.
        assertEquals("lottie_cache_httpsxexampleajson.temp.json", LottieFileCache.cacheKey(url, CacheFormat.JSON, true));

        byte[] data = "{\"v\":1}".getBytes(StandardCharsets.UTF_8);
        // writeToCache writes the stream under the temp name, which findCachedFile does not see
        // (it returns null just below), so only a finished, renamed file is ever picked up.
        File temp = cache.writeToCache(url, new ByteArrayInputStream(data), CacheFormat.JSON);
        assertEquals(new File(new File(context.getCacheDir(), "lottie_network_cache"),
                "lottie_cache_httpsxexampleajson.temp.json"), temp);
        assertArrayEquals(data, Files.readAllBytes(temp.toPath()));
        // Only the final names are looked for, JSON before ZIP before GZIP.
        assertNull(cache.findCachedFile(url));
        File gz = new File(temp.getParentFile(), LottieFileCache.cacheKey(url, CacheFormat.GZIP, false));
        assertTrue(gz.createNewFile());
        // With only the GZIP name on disk, that file is returned.
        assertEquals(gz, cache.findCachedFile(url));
        File zip = new File(temp.getParentFile(), LottieFileCache.cacheKey(url, CacheFormat.ZIP, false));
        assertTrue(zip.createNewFile());
        // Once a ZIP file also exists, it wins over GZIP.
        assertEquals(zip, cache.findCachedFile(url));
        File json = new File(temp.getParentFile(), "lottie_cache_httpsxexampleajson.json");
        // Renaming the temp file to its final JSON name is what makes findCachedFile see it, and
        // JSON then wins over both others.
        assertTrue(temp.renameTo(json));
        assertEquals(json, cache.findCachedFile(url));
    }

    @Test
    public void cacheKeyDigestsOnlyKeysTooLongForAFileName() throws Exception {
        // 13 characters of "lottie_cache_" plus 237 plus 5 of ".json" make 255 in all, the longest
        // name that is kept as plain text.
        char[] chars = new char[237];
        Arrays.fill(chars, 'k');
        String fits = new String(chars);
        // ".json" leaves 237 characters for the stripped key; one more, and its MD5 is used.
        assertEquals("lottie_cache_" + fits + ".json", LottieFileCache.cacheKey(fits, CacheFormat.JSON, false));
        // The '/' is stripped, which leaves 238 'k' characters, one over the limit, so the file
        // name uses the MD5 of the stripped key.
        assertEquals("lottie_cache_" + md5Hex(fits + "k") + ".json",
                LottieFileCache.cacheKey(fits + "/k", CacheFormat.JSON, false));
        // ".temp.json" leaves 232, and the digest is taken over the stripped key.
        assertEquals("lottie_cache_" + md5Hex(fits) + ".temp.json",
                LottieFileCache.cacheKey(fits.substring(0, 200) + "?&" + fits.substring(200), CacheFormat.JSON, true));
    }

    @Test
    public void namePairAndNameCountReadBackFromParcel() {
        // Each CREATOR reads fields in the order writeToParcel wrote them, so reading the three
        // objects in sequence also fails if any of them writes or reads a field too many.
        Parcel parcel = Parcel.obtain();
        new NamePair("Alice", "Bob").writeToParcel(parcel, 0);
        new NameCount("Carol", 42).writeToParcel(parcel, 0);
        // A null first field must come back as null, not as an empty string.
        new NamePair(null, "Dan").writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it has to be rewound before reading.
        parcel.setDataPosition(0);
        NamePair pair = NamePair.CREATOR.createFromParcel(parcel);
        NameCount count = NameCount.CREATOR.createFromParcel(parcel);
        NamePair half = NamePair.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Alice", pair.first);
        assertEquals("Bob", pair.second);
        assertEquals("Carol", count.name);
        assertEquals(42, count.count);
        assertNull(half.first);
        assertEquals("Dan", half.second);
    }

    @Test
    public void permissionResultsReachTheRequestingFragment() {
        // Holds the request code, permissions and results that the fragment override receives.
        final Object[] got = new Object[3];
        fragments.FragmentManagerState manager = new fragments.FragmentManagerState();
        // The fragment is found through this launched entry and gets its code, 7, not the 10 the
        // handler is built with.
        manager.launchedFragments.add(new fragments.LaunchedFragmentInfo("who", 7));
        manager.fragmentStore.active.put("who", new androidx.fragment.app.Fragment() {
            @Override
            public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
                got[0] = code;
                got[1] = permissions;
                got[2] = results;
            }
        });
        // An insertion-ordered map keeps the permissions array in the order a, b.
        java.util.Map<String, Boolean> answers = new java.util.LinkedHashMap<>();
        answers.put("a", true);
        answers.put("b", false);
        new MultiCallbackHandler(10, manager).onActivityResult(answers);
        assertEquals(7, got[0]);
        assertArrayEquals(new String[]{"a", "b"}, (String[]) got[1]);
        // A granted answer becomes 0 and a denied one becomes -1, the PackageManager permission
        // constants.
        assertArrayEquals(new int[]{0, -1}, (int[]) got[2]);
    }

    @Test
    public void byteBufferReadsUnsignedBigEndianAndSkips() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFE,
                9, 9, 0, 0, 1, 2});
        // The buffer is set to little-endian, but the reader still reads big-endian: FF FF FF FE
        // gives 0xFFFFFFFE = 4294967294, which is returned as a long because it is too large for
        // an int.
        buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        MultiCallbackHandler reader = new MultiCallbackHandler(buffer);
        assertEquals(4294967294L, reader.readUnsignedInt());
        reader.skipBytes(2);
        // After the two 9 bytes are skipped, 00 00 01 02 reads as 0x102 = 258.
        assertEquals(258L, reader.readUnsignedInt());
        try {
            // The position is already 10, the limit, so skipping one more throws and leaves the
            // position unchanged.
            reader.skipBytes(1);
            fail("skipping past the limit");
        } catch (IllegalArgumentException expected) {
            assertEquals(10, buffer.position());
        }
    }

    /**
     * writeParams writes a "params" member into an object that is already open, so it is wrapped
     * in begin and end, and the nested object is returned.
     */
    private static JSONObject params(byte[] body) throws Exception {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginObject();
        new LottieFileCache(0, body).writeParams(writer);
        writer.endObject();
        writer.close();
        return new JSONObject(out.toString()).getJSONObject("params");
    }

    @Test
    public void writeParamsSendsBodyBelow10000BytesElseItsDigest() throws Exception {
        byte[] body = new byte[10000];
        for (int i = 0; i < body.length; i++) {
            // The cast wraps i into the byte values 0 to 255 again and again.
            body[i] = (byte) i;
        }
        // At 9999 bytes, one under the threshold, the body goes out as Base64 DEFAULT text and no
        // digest is sent.
        byte[] small = Arrays.copyOf(body, 9999);
        JSONObject below = params(small);
        assertEquals(Base64.encodeToString(small, Base64.DEFAULT), below.getString("body"));
        assertFalse(below.has("bodydigest"));
        assertEquals(9999, below.getInt("bodylength"));

        JSONObject at = params(body);
        assertFalse(at.has("body"));
        // At exactly 10000 bytes the body is dropped and the MD5 of its Base64 text is sent
        // instead; bodylength is always the raw byte count.
        assertEquals(md5Hex(Base64.encodeToString(body, Base64.DEFAULT)), at.getString("bodydigest"));
        assertEquals(10000, at.getInt("bodylength"));
    }

    /**
     * Returns the IllegalArgumentException message, or null when the database was created; context
     * is an Object so that null can be passed.
     */
    private static String createError(Object context, String name, RoomCallback callback) {
        OpenHelperConfig config = new OpenHelperConfig();
        config.name = name;
        config.callback = callback;
        try {
            new LottieFileCache(0, context).createDatabase(config);
            return null;
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    @Test
    public void createDatabaseChecksCallbackThenContextThenNameAndUsesNoBackupDir() {
        Context context = RuntimeEnvironment.getApplication();
        RoomCallback callback = new RoomCallback(1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The checks run in order: callback, then context, then name, so with everything null the
        // callback message wins.
        assertEquals("Must set a callback to create the configuration.", createError(null, null, null));
        assertEquals("Must set a non-null context to create the configuration.", createError(null, null, callback));
        String noName = "Must set a non-null database name to a configuration that uses the no backup directory.";
        assertEquals(noName, createError(context, null, callback));
        // An empty name is rejected the same way as a null one.
        assertEquals(noName, createError(context, "", callback));

        OpenHelperConfig config = new OpenHelperConfig();
        config.name = "leftover.db";
        config.callback = callback;
        OpenHelper helper = new LottieFileCache(0, context).createDatabase(config);
        // The helper reports the absolute path of the name inside the no-backup files directory.
        assertEquals(new File(context.getNoBackupFilesDir(), "leftover.db").getAbsolutePath(), helper.getDatabaseName());
    }

    private static ResultTask failed(Exception e) {
        ResultTask task = new ResultTask();
        task.setException(e);
        return task;
    }

    @Test
    public void handleTaskMapsStatusCodes() {
        // The inner client acts as the fallback, and its result is what lets the listed codes
        // succeed.
        LottieFileCache handler = new LottieFileCache(0,
                new AppSetIdClient(RuntimeEnvironment.getApplication(), new AppSetIdClient(RuntimeEnvironment.getApplication(), null)));
        // Successes, cancels, plain failures and unlisted codes pass through unchanged.
        ResultTask ok = new ResultTask();
        ok.setResult("id");
        ResultTask canceled = failed(new StatusException(new Status(43000)));
        // This task carries 43000, which would otherwise be turned into the internal-error
        // message, but a canceled task is returned unchanged.
        canceled.canceled = true;
        for (ResultTask task : new ResultTask[]{ok, canceled, failed(new IOException()),
                failed(new StatusException(new Status(8)))}) {
            assertSame(task, handler.handleTask(task));
        }
        // 43001, 43002, 43003 and 17 ask the fallback client.
        for (int code : new int[]{43001, 43002, 43003, 17}) {
            assertTrue(((ResultTask) handler.handleTask(failed(new StatusException(new Status(code))))).isSuccessful());
        }
        // Codes 43000 and 15 are each replaced by a new exception with a fixed message.
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                ((ResultTask) handler.handleTask(failed(new StatusException(new Status(43000))))).getException().getMessage());
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                ((ResultTask) handler.handleTask(failed(new StatusException(new Status(15))))).getException().getMessage());
    }

    @Test
    public void onInstallResultLogsAndSetsResultCode() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // The receiver needs a pending result before it can store and return a result code.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null,
                BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, true, false, null, 0, 0));
        LottieFileCache callback = new LottieFileCache(0, receiver);
        ShadowLog.clear();
        callback.onInstallResult(1, null);
        assertEquals(1, receiver.getResultCode());
        IOException failure = new IOException("disk");
        // The code is set even when an exception comes with it.
        callback.onInstallResult(7, failure);
        assertEquals(7, receiver.getResultCode());
        callback.onInstallResult(9, null);
        assertEquals(9, receiver.getResultCode());

        // One entry per call is logged under this tag, so there are exactly three.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(3, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(1).msg);
        // The exception is passed to the log as the very same object.
        assertSame(failure, logs.get(1).throwable);
        // The unlisted code 9 logs an empty message.
        assertEquals("", logs.get(2).msg);
    }
}
