/*
 * Completes an export (action 0) or an import (any other action) after the document picker returns
 * to BackupExActivity. Export joins the save list from Globals into one comma-separated string,
 * prefixes app_name, passes it through Encoder.convert and writes it to the picked URI. Import
 * reads the URI, passes the text through Encoder.convert, checks and strips the app_name prefix,
 * splits it back into lines and gives them to Globals.parseDataList. Commas inside a line travel
 * as the marker @CoMMa@ so they survive the join and the split. A successful export may show the
 * stored interstitial ad before finishing; a successful import starts a background job before
 * finishing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import codec.Encoder;

import com.zenritix.japan9.BackupExActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.data.DataLoadJob;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class BackupResultHandler implements ActivityResultCallback<ActivityResult> {

	public final int action;
	public final BackupExActivity activity;

    public BackupResultHandler(BackupExActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.action) {
                case 0:
                    int i = BackupExActivity.mode;
                    this.activity.getClass();
                    // A cancelled picker (any code other than RESULT_OK) or a missing result
                    // intent leaves the screen open and writes nothing.
                    if (result.getResultCode() != Activity.RESULT_OK) return;
                    Intent intent = result.getData();
                    if (intent == null) return;
                    Uri uri = intent.getData();
                    new ArrayList();
                    ArrayList exportedLines = new ArrayList();
                    String linesString = "";

                    for (String str : (ArrayList<String>) this.activity.globals.buildSaveList()) {
                        // Commas inside a line are swapped for the marker first, so the join below
                        // adds the only separators: "a,b" and "c" become "a@CoMMa@b,c".
                        exportedLines.add(str.replaceAll(",", "@CoMMa@"));
                    }
                    Iterator<String> it = exportedLines.iterator();
                    while ( it.hasNext() ) {
                        linesString = linesString + it.next() + ",";
                    }
                    // Drops the separator added after the last line; this needs at least one line,
                    // because with an empty list the end index here is -1.
                    linesString = linesString.substring(0, linesString.length() - 1);
                    String encoded = this.activity.getString(R.string.app_name);
                    // The import path applies the same Encoder.convert to the file text and then
                    // expects the app_name prefix, so reading a backup back relies on convert
                    // reversing itself.
                    encoded = Encoder.convert(encoded + linesString);
                    try {
                        // If openOutputStream returns null, nothing is written. A failure to open
                        // or write is printed and shown by the outer catch, and the activity stays.
                        OutputStream outputStream = activity.getContentResolver().openOutputStream(uri);
                         if (outputStream != null) {
                            try {
                                // getBytes uses the platform default charset.
                                byte[] bytes = encoded.getBytes();
                                outputStream.write(bytes);
                            } catch (Throwable th) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    th.addSuppressed(closeError);
                                }
                                throw th;
                            }
                        }
                        if ( outputStream != null) {
	                        outputStream.close();
                        }
                    } catch (Exception e) {
	                    e.printStackTrace();
	                    this.activity.globals.showCenteredToast(0, this.activity.getString(R.string.can_not_open));
	                    return;
                    }
                    // interstitialAd.show is called only when globals.enabled is set and an object is
                    // stored.
                    if (this.activity.globals.enabled) {
	                    if (this.activity.interstitialAd != null) {
		                    this.activity.interstitialAd.show(this.activity);
	                    }
                    }
                    this.activity.finish();
                    return;
                default:
                    int i2 = BackupExActivity.mode;
                    this.activity.getClass();
                    // Only RESULT_OK continues; a null result intent or an IOException from
                    // readUri leaves payload as the empty string, and decoding goes on with it.
                    if (result.getResultCode() != Activity.RESULT_OK) return;
                    Intent intent2 = result.getData();
                    String payload = "";
                    if (intent2 != null) {
	                    Uri uri2 = intent2.getData();
	                    try {
		                    payload = this.activity.readUri(uri2);
	                    } catch (IOException e2) {
		                    e2.printStackTrace();
	                    }
                    }

                    String decodePayload = Encoder.convert(payload);
                    String expectedHeader = this.activity.getString(R.string.app_name);
                    String slicedPayload = "";
                    // Text whose decoded form lacks the app_name prefix is treated as empty and
                    // rejected with msg_restore3 below, as is a file that holds only the prefix.
                    if (decodePayload.startsWith(expectedHeader)) {
	                    slicedPayload = decodePayload.substring(expectedHeader.length());
                    }
                    if ( !slicedPayload.equals("")) {
                            new ArrayList();
                            ArrayList importedLines = new ArrayList();
                            ArrayList splitLines = new ArrayList();
                            // String.split drops trailing empty strings, so the check below adds
                            // one empty line back when the payload ends with a comma: "a,b,"
                            // splits to [a, b] and becomes [a, b, ""].
                            for (String part : slicedPayload.split(",")) {
                                splitLines.add(part);
                            }
                            String lastChar = slicedPayload.substring(slicedPayload.length() - 1);
                            if (lastChar != null && lastChar.equals(",")) {
                                splitLines.add("");
                            }

                            for (String line : (ArrayList<String>) splitLines) {
                                // Turns the marker back into commas, undoing the export step.
                                importedLines.add(line.replaceAll("@CoMMa@", ","));
                            }

                            // The data is replaced before the confirmation toast and snackbar are
                            // shown. Data that can't be read stops here, unsaved.
                            if (!this.activity.globals.parseDataList(importedLines)) {
                                this.activity.globals.showCenteredToast(0, this.activity.getString(R.string.msg_restore3));
                                return;
                            }
                            this.activity.globals.showCenteredToast(0, activity.getResources().getString(R.string.msg_restore2));
                            Globals globals = this.activity.globals;
                            View findViewById = activity.findViewById(android.R.id.content);
	                        Objects.requireNonNull(globals);
	                        globals.showSaveSnackbar(findViewById);
                            DataLoadJob loadJob = new DataLoadJob(globals);
                            // The job and Globals are set on the runner before the task goes to
                            // its executor, and the activity finishes without waiting for the
                            // task.
                            globals.initialized = true;
                            BackgroundTaskRunner runner = new BackgroundTaskRunner();
                            runner.job = loadJob;
                            runner.globals = globals;
                            Log.d("debug", "onPreExecute()");
                            runner.executor.submit(new BackgroundSaveTask(runner));
                            this.activity.finish();
                    } else {
                        this.activity.globals.showCenteredToast(0, this.activity.getString(R.string.msg_restore3));
                    }
                    return;
        }
    }
}
