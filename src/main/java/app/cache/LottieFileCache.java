/*
 * Bundles many unrelated callback implementations into one class: each instance stores a kind code
 * and a target object, and most callbacks cast target to the type they need, so an instance must
 * only be used through the interfaces its target fits, or a ClassCastException follows. The kind
 * code picks the branch in onFragmentResult and dispatchActivityResult. The static cacheKey builds
 * Lottie network-cache file names, which getNetworkCacheDir, writeToCache and findCachedFile use:
 * writeToCache writes under the .temp name, while findCachedFile only looks for non-temp names,
 * trying JSON, ZIP and GZIP in that order. The extra constructors set kind 6 for insets holders
 * and kind 5 for a content provider client.
 */
package app.cache;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.ads.b80;
import com.google.android.gms.internal.ads.bx;
import com.google.android.gms.internal.ads.cg1;
import com.google.android.gms.internal.ads.ec;
import com.google.android.gms.internal.ads.ew0;
import com.google.android.gms.internal.ads.fi;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.k31;
import com.google.android.gms.internal.ads.kj;
import com.google.android.gms.internal.ads.qr;
import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.MainActivity;

import install.ActionCallback;

import results.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicReference;

import compat.AdLoadTask;
import compat.InsetsCompat;
import compat.ViewHolderListener;
import compat.ViewInsetsCompat;
import compat.InsetsHolderApi30;

import consent.ConsentCallback;
import consent.ConsentForm;

import helpers.DatabaseFactory;
import helpers.RoomCallback;

import layout.InsetsHolder;

import appset.AppSetIdInfo;

import appsetclient.AppSetIdClient;

import apierrors.StatusException;

import tasks.ResultTask;
import tasks.TaskContinuation;

import app.ui.BackgroundSaveTask;
import app.ui.BackgroundTaskRunner;
import app.ui.GameState;
import app.ui.PlayerListFragment;

import app.data.DataLoadJob;

import ads.AdFormat;
import ads.AdHolder;

import adquery.AdRequest;

import adsconfig.AdsClientConfig;

import adstiming.TimingHost;

import adsutil.AdExecutors;
import adsutil.EncodingDefaults;
import adsutil.Hashing;
import adsutil.JsonParamsWriter;

import ads.InterstitialAd;

import emoji.EmojiMetadata;
import emoji.EmojiProcessCallback;

import fonts.FontEntry;
import fonts.FontStyleReader;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.OpenHelperFactory;

import sqliteimpl.FrameworkOpenHelper;

import clientcallbacks.ClientCallbacks;

import gmsclient.ConnectionHandler;

import lifecycle.LifecycleCallback;

import holder.ContextHolder;

import fragments.FragmentManagerState;
import fragments.FragmentStore;
import fragments.HostCallbacks;
import fragments.LaunchedFragmentInfo;

public final class LottieFileCache
        implements DatabaseFactory,
        ActionCallback,
        FontStyleReader,
        EmojiProcessCallback,
        ActivityResultCallback,
        ResultCallback,
        OpenHelperFactory,
        JsonParamsWriter,
        ew0,
        k31,
        ClientCallbacks,
        TaskContinuation,
        LifecycleCallback,
        ConsentCallback,
        ViewHolderListener,
    FragmentResultListener
{
    /**
     * Selects the branch in the switch-based callbacks; 10, 24 and 26 are the values tested, and
     * any other value takes the default path.
     */
    public final int kind;
    /**
     * Receiver for most callbacks; its runtime type must match whatever the called method casts it
     * to.
     */
    public final Object target;

    public LottieFileCache(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static String cacheKey(String key, CacheFormat cacheFormat, boolean temp) {
        String extension = cacheFormat.suffix;
        if (temp) {
            extension = ".temp" + extension;
        }
        // \W+ matches runs of anything other than letters, digits and underscore, so only those
        // characters remain in the name.
        String fileName = key.replaceAll("\\W+", "");
        // The 13-character prefix plus at most 242 characters keeps the whole name within 255;
        // with .temp.json (10 characters) the key part may keep up to 232.
        int maxLength = 242 - extension.length();
        if (fileName.length() > maxLength) {
            MessageDigest md5;
            try {
                md5 = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException ex) {
                // With no MD5 available the key is cut to the allowed length instead of hashed.
                fileName = fileName.substring(0, maxLength);
                return "lottie_cache_" + fileName + extension;
            }
            // Too long for a file name: use the hex MD5 of the key instead
            byte[] digest = md5.digest(fileName.getBytes());
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; ++i) {
                // Each byte becomes two lowercase hex digits, so the 16-byte MD5 digest gives a
                // 32-character name whatever the key length.
                sb.append(String.format("%02x", digest[i]));
            }
            fileName = sb.toString();
        }
        return "lottie_cache_" + fileName + extension;
    }

    /**
     * Starts a banner ad load for the given holder: when both the value read from kj.j and the
     * ji.ka flag in AdsClientConfig are true, the work is handed to the background executor as an
     * AdLoadTask; otherwise a qr loader is built here and run with the callback.
     */
    public static void loadBanner(Context context, AdHolder adRequest, AdRequest callback) {
        final AdFormat banner = AdFormat.BANNER;
        ji.a(context);
        if ((Boolean) kj.j.m()) {
            fi flag = ji.ka;
            if ((Boolean) AdsClientConfig.instance.flags.get(flag)) {
                AdExecutors.background.execute(new AdLoadTask(context, banner, adRequest, null, callback, 2));
                return;
            }
        }
        qr loader;
        // A null holder is allowed; the loader then gets null request data.
        if (adRequest == null) {
            loader = new qr(context, banner, null, null, 0);
        } else {
            loader = new qr(context, banner, adRequest.requestData, null, 0);
        }
        loader.q(callback);
    }

    /**
     * Wraps the failure message, null if the throwable has none, in a bx with code 2 and hands it
     * to the target's k1 while holding the target's monitor, the same lock postResult takes.
     */
    @Override
    public final void reportFailure(Throwable failure) {
        cg1 eventSource = (b80) this.target;
        String message = failure.getMessage();
        synchronized (eventSource) {
            eventSource.k1(new bx(message, 2));
        }
    }

    @Override
    public final void onProgress(int progress) {
        ((ConnectionHandler) this.target).handleProgress(progress);
    }

    @Override
    public final void pause() {
        ((ConnectionHandler) this.target).handlePause();
    }

    @Override
    public final Object getTarget() {
        return this.target;
    }

    /**
     * Logs the milliseconds since startTime, which must come from System.currentTimeMillis; for
     * example a start of 1000 read at 1250 logs 250.
     */
    @Override
    public final void recordElapsed(int id, long startTime) {
        ((TimingHost) this.target).reporter.logElapsed(id, System.currentTimeMillis() - startTime);
    }

    /**
     * Returns this instance itself, not target.
     */
    @Override
    public final Object self() {
        return this;
    }

    /**
     * Releases the client acquired by the Context and Uri constructor; that acquire call returns
     * null when no provider matches the uri, and a null client is skipped here.
     */
    @Override
    public final void close() {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    /**
     * Compares the characters from start to end of sequence with the target string and returns
     * false on a match, true otherwise.
     */
    @Override
    public final boolean handleEmoji(CharSequence sequence, int start, int end, EmojiMetadata rasterizer) {
        if (TextUtils.equals(sequence.subSequence(start, end), (String) this.target)) {
            // Keep the low two bits and set the exclusion bit
            rasterizer.flags = rasterizer.flags & 3 | 4;
            // Since & binds tighter than |, flags 9 (binary 1001) keeps 1 and becomes 5.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Expects result to be an AppSetIdInfo; wraps it in an ec with code 12 and hands it to the
     * target's k1 under the target's monitor, like reportFailure.
     */
    @Override
    public final void postResult(Object result) {
        cg1 eventSource = (b80) this.target;
        AppSetIdInfo appSetIdInfo = (AppSetIdInfo) result;
        synchronized (eventSource) {
            eventSource.k1(new ec(12, appSetIdInfo));
        }
    }

    /**
     * Runs the query with the fixed selection query = ?, so queryParameters should hold the one
     * value for that placeholder. Returns null when there is no client or the remote call throws
     * RemoteException, so callers must handle a null cursor.
     */
    @Override
    public final Cursor query2(Uri uri, String[] projection, String[] queryParameters) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) {
            return null;
        }

        try {
            return client.query(uri, projection, "query = ?", queryParameters, null, null);
        } catch (RemoteException exception) {
            Log.w("FontsProvider", "Unable to query the content provider", exception);
            return null;
        }
    }

    /**
     * Stores the loaded form in the target AtomicReference, replacing any earlier value.
     */
    @Override
    public final void onConsentFormLoaded(ConsentForm result) {
        ((AtomicReference) this.target).set(result);
    }

    /**
     * Writes a params object for the target byte array: arrays under 10000 bytes go in as Base64
     * text under body, larger ones only as the MD5 digest of that text under bodydigest, left out
     * when Hashing.digest returns null. bodylength is written in both cases as the raw byte count;
     * for example 12000 bytes gives bodydigest and bodylength 12000.
     */
    @Override
    public final void writeParams(JsonWriter writer) throws IOException {
        Object charset = EncodingDefaults.charset;
        writer.name("params").beginObject();
        byte[] byteArray = (byte[]) this.target;
        int length = byteArray.length;
        // Flag 0 is Base64.DEFAULT, which puts line breaks into the encoded text; the digest is
        // taken over that same text.
        String encoded = Base64.encodeToString(byteArray, 0);
        // The threshold is checked against the raw byte count, not the longer Base64 length.
        if (length < 10000) {
            writer.name("body").value(encoded);
        } else {
            String digest = Hashing.digest(encoded, "MD5");
            if (digest != null) {
                writer.name("bodydigest").value(digest);
            }
        }

        writer.name("bodylength").value(length);
        writer.endObject();
    }

    /**
     * Casts the result to ActivityResult and forwards it to dispatchActivityResult, which branches
     * on kind.
     */
    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 10:
                dispatchActivityResult((ActivityResult) result);
                return;
            default:
                dispatchActivityResult((ActivityResult) result);
        }
    }

    /**
     * Handles a fragment result by kind: 26 for the game screen, 24 for the player-add form, and
     * any other kind removes a player from the list. Each branch acts only when the bundle's bOk
     * flag is true.
     */
    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (this.kind) {
            case 26: {
                Log.d("game_fragment", "result");
                if (bundle.getBoolean("bOk")) {
                    ((GameActivity) this.target).globals.gameState.replaying = false;
                    // On a save, gameState is copied into editingState first, so the autoAdvance
                    // check below sees the copied value; the draft is put into records only when
                    // that flag was set, and the flag is cleared before adding.
                    if (bundle.getBoolean("isSave")) {
                        Globals globals = ((GameActivity) this.target).globals;
                        globals.editingState.copyFrom(globals.gameState);
                        Globals recordGlobals = ((GameActivity) this.target).globals;
                        GameState draft = recordGlobals.editingState;
                        if (draft.autoAdvance) {
                            draft.autoAdvance = false;
                            // Index 0 puts the newest record first; the list holds the
                            // editingState object itself, not a copy.
                            recordGlobals.records.add(0, draft);
                        }

                        GameActivity adActivity = (GameActivity) this.target;
                        InterstitialAd interstitialAd = adActivity.interstitialAd;
                        // The interstitial is shown only if one has been loaded.
                        if (interstitialAd != null) {
                            interstitialAd.show(adActivity);
                        }

                        GameActivity saveActivity = (GameActivity) this.target;
                        Globals saveGlobals = saveActivity.globals;
                        // Shows the save snackbar on the activity's content view, clears
                        // initialized, and submits a BackgroundSaveTask to the runner's executor,
                        // the runner holding a DataLoadJob for the same globals.
                        saveGlobals.showSaveSnackbar(saveActivity.findViewById(android.R.id.content));
                        DataLoadJob callback = new DataLoadJob(saveGlobals);
                        saveGlobals.initialized = false;
                        BackgroundTaskRunner backgroundTaskRunner = new BackgroundTaskRunner();
                        backgroundTaskRunner.job = callback;
                        backgroundTaskRunner.globals = saveGlobals;
                        Log.d("debug", "onPreExecute()");
                        BackgroundSaveTask task = new BackgroundSaveTask(backgroundTaskRunner);
                        backgroundTaskRunner.executor.submit(task);
                    }

                    // Whether or not the game was saved, a positive result marks finishRequested
                    // and finishes the activity.
                    GameActivity gameActivity = (GameActivity) this.target;
                    gameActivity.finishRequested = true;
                    gameActivity.finish();
                }
                return;
            }

            case 24: {
                // The player list's answer: the picked name goes into the add form.
                if (bundle.getBoolean("bOk")) {
                    app.ui.PlayerAddFragment addFragment = (app.ui.PlayerAddFragment) this.target;
                    // The name is kept on the fragment and also written into the etName field;
                    // getString gives null when strName is absent.
                    addFragment.playerName = bundle.getString("strName");
                    ((android.widget.EditText) addFragment.rootView.findViewById(com.zenritix.japan9.R.id.etName)).setText(addFragment.playerName);
                }
                return;
            }

            default: {
                Log.d("game_fragment", "result");
                if (bundle.getBoolean("bOk")) {
                    // getInt gives 0 when pos is absent; the value is used as the index of the
                    // name removed before the adapter refreshes the list.
                    int pos = bundle.getInt("pos");
                    ((PlayerListFragment) this.target).globals.playerNames.remove(pos);
                    ((PlayerListFragment) this.target).adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Reads the size from the passed FontEntry; target is not used, as in isEnabled.
     */
    @Override
    public final int getSize(Object o) {
        return ((FontEntry) o).size;
    }

    /**
     * Like recordElapsed but also logs the event name, passing null for the two arguments between.
     */
    @Override
    public final void recordEvent(int eventCode, long startTime, String eventName) {
        ((TimingHost) this.target).reporter.logEvent(eventCode, System.currentTimeMillis() - startTime, null, null, eventName);
    }

    /**
     * Checks the callback first, then the context taken from target, then the name, throwing
     * IllegalArgumentException on the first one missing; a null or empty name fails. Only name and
     * callback come from the given configuration, and the helper is always built with
     * useNoBackupDirectory set to true.
     */
    @Override
    public final OpenHelper createDatabase(OpenHelperConfig configuration) {
        Context context = (Context) this.target;
        String databaseName = configuration.name;
        RoomCallback callback = configuration.callback;
        if (callback != null) {
            if (context != null) {
                if (TextUtils.isEmpty(databaseName)) {
                    throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
                } else {
                    // A fresh config is filled in and then read back field by field into the
                    // FrameworkOpenHelper constructor arguments.
                    OpenHelperConfig config = new OpenHelperConfig();
                    config.context = context;
                    config.name = databaseName;
                    config.callback = callback;
                    config.useNoBackupDirectory = true;
                    String name = config.name;
                    RoomCallback c = config.callback;
                    boolean d = config.useNoBackupDirectory;
                    context = config.context;

                    return new FrameworkOpenHelper(context, name, c, d);
                }
            } else {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
        } else {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
    }

    @Override
    public final boolean isEnabled(Object o) {
        return ((FontEntry) o).enabled;
    }

    /**
     * Continuation for an app set ID task: successful or canceled tasks, and failures whose
     * exception is not a StatusException, are returned unchanged. Codes 43001, 43002, 43003 and 17
     * give the task from client.fallback.fetch(); 43000 and 15 give a new failed task with a
     * readable message; any other code returns the original task.
     */
    @Override
    public final Object handleTask(ResultTask task) {
        AppSetIdClient client = (AppSetIdClient) this.target;
        ResultTask result;
        if (!task.isSuccessful() && !task.canceled) {
            Exception exception = task.getException();
            if (exception instanceof StatusException) {
                int statusCode = ((StatusException) exception).status.code;
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    // 43000 swaps task for a failed one and reaches the common return, while 15
                    // returns its failed task at once.
                    if (statusCode == 43000) {
                        Exception error = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                        ResultTask failed = new ResultTask();
                        failed.setException(error);
                        task = failed;
                    } else if (statusCode == 15) {
                        Exception error = new Exception("The operation to get app set ID timed out. Please try again later.");
                        result = new ResultTask();
                        result.setException(error);
                        return result;
                    }
                } else {
                    // These status codes fall back to the secondary client
                    task = client.fallback.fetch();
                }
            }
        }
        result = task;
        return result;
    }

    @Override
    public final void logProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Copies the left, top and right insets into the target holder, has the holder apply them, and
     * returns the same insets object.
     */
    @Override
    public final InsetsCompat onApplyInsets(View view, InsetsCompat insets) {
        ((InsetsHolder) this.target).leftInset = insets.leftInset();
        ((InsetsHolder) this.target).topInset = insets.topInset();
        ((InsetsHolder) this.target).rightInset = insets.rightInset();
        ((InsetsHolder) this.target).applyInsets();
        return insets;
    }

    /**
     * Maps the result code to a name for the log; codes 6, 7 and 8 are logged as errors with
     * params cast to Throwable, so for those params must be a Throwable or null. Other codes go to
     * debug, and unknown ones log an empty message. The code is then passed on to the target
     * receiver in every case.
     */
    @Override
    public final void onInstallResult(int resultCode, Object params) {
        String s;
        switch (resultCode) {
            case 1:
                s = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                s = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                s = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                s = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                s = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                s = "";
                break;
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", s);
        } else {
            Log.e("ProfileInstaller", s, (Throwable) params);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * Returns the first existing file among the JSON, ZIP and GZIP names for the key, or null when
     * none exists. Files still under the .temp name written by writeToCache are not found. Each
     * check calls getNetworkCacheDir again.
     */
    public final File findCachedFile(String cacheKey) {
        File cachedFile = new File(this.getNetworkCacheDir(), cacheKey(cacheKey, CacheFormat.JSON, false));
        if (cachedFile.exists()) {
            return cachedFile;
        } else {
            cachedFile = new File(this.getNetworkCacheDir(), cacheKey(cacheKey, CacheFormat.ZIP, false));
            if (cachedFile.exists()) {
                return cachedFile;
            } else {
                cachedFile = new File(this.getNetworkCacheDir(), cacheKey(cacheKey, CacheFormat.GZIP, false));
                return cachedFile.exists() ? cachedFile : null;
            }
        }
    }

    public final FragmentManager getFragmentManager() {
        return ((HostCallbacks) this.target).fragmentManager;
    }

    public final void execPendingActions() {
        ((HostCallbacks) this.target).fragmentManager.executePendingTransactions();
    }

    /**
     * For kind 10, target is the fragment manager state: the oldest launched request is taken and
     * the result goes to the fragment whose who matches, with the request's code; an empty queue
     * or an unknown fragment only logs a warning. Other kinds treat target as MainActivity and
     * refresh its adapter, leaving result unused.
     */
    public final void dispatchActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 10:
                // pollFirst removes the entry even if its fragment is not found later, so each
                // result uses up exactly one request, oldest first.
                LaunchedFragmentInfo request = ((FragmentManagerState) this.target).launchedFragments.pollFirst();
                if (request == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                } else {
                    FragmentStore fragmentStore = ((FragmentManagerState) this.target).fragmentStore;
                    String who = request.who;
                    Fragment fragment = fragmentStore.findFragmentByWho(who);
                    if (fragment == null) {
                        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
                    } else {
                        int resultCode = result.getResultCode();
                        fragment.onActivityResult(request.requestCode, resultCode, result.getData());
                    }
                }
                return;
            default:
                Log.d("game_test", "setting_result");
                ((MainActivity) this.target).mainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns lottie_network_cache inside the context's cache directory, creating it on each call
     * if absent; a plain file with that name is deleted first so the directory can take its place.
     */
    public final File getNetworkCacheDir() {
        // Needs a target that is a ContextHolder, which only the two-argument constructor can
        // supply.
        Context context = (Context) ((ContextHolder) this.target).context;
        File cacheDirectory = new File(context.getCacheDir(), "lottie_network_cache");
        if (cacheDirectory.isFile()) {
            cacheDirectory.delete();
        }

        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }

        return cacheDirectory;
    }

    /**
     * Copies the whole stream into the .temp file for the key and format in 1 KB chunks,
     * truncating any earlier file, and returns that file. The input stream is closed in a finally
     * block even when opening the output fails, so callers must not reuse it.
     */
    public final File writeToCache(String cacheKey, InputStream inputStream, CacheFormat cacheFormat) throws IOException {
        String fileName = cacheKey(cacheKey, cacheFormat, true);
        File file = new File(this.getNetworkCacheDir(), fileName);

        try {
            OutputStream output = new FileOutputStream(file);

            try {
                byte[] buffer = new byte[1024];

                while (true) {
                    int length = inputStream.read(buffer);
                    // read returns -1 only at end of stream; a count of 0 writes nothing and the
                    // loop reads again.
                    if (length == -1) {
                        break;
                    }

                    output.write(buffer, 0, length);
                }

                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }

        return file;
    }

    /**
     * Kind 6 with a holder that wraps the given controller and has no view.
     */
    public LottieFileCache(WindowInsetsController insetsController) {
        this.kind = 6;
        InsetsHolderApi30 holder = new InsetsHolderApi30(null);
        holder.controller = insetsController;
        this.target = holder;
    }

    /**
     * Kind 6; from API 30 the view goes into an InsetsHolderApi30, below that into a
     * ViewInsetsCompat.
     */
    public LottieFileCache(View target) {
        this.kind = 6;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsHolderApi30 holder = new InsetsHolderApi30(target);
            holder.view = target;
            this.target = holder;
        } else {
            this.target = new ViewInsetsCompat(target);
        }
    }

    /**
     * Kind 5; target is an unstable content provider client for the uri, or null when none
     * resolves, which query2 and close both accept.
     */
    public LottieFileCache(Context context, Uri uri) {
        this.kind = 5;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }
}
