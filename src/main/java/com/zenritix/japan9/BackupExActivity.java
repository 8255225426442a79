/*
 * Wires the four menu buttons to BackupMenuClickListener cases 0 to 3. The export and import
 * picker results go to BackupResultHandler cases 0 and 1. Ads load only when globals.enabled.
 * onActivityResult reopens BackupActivity when it asks, and readUri returns a picked document's
 * text.
 */
package com.zenritix.japan9;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActivityCallback;
import app.ui.BackupMenuClickListener;
import app.ui.BackupResultHandler;

import ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Backup menu: export the data to a document, import it from one, or open the file backup
 * screen (BackupActivity).
 */
public class BackupExActivity extends AppCompatActivity {

    public static int mode;
    public Globals globals;
    public InterstitialAd interstitialAd;
    /**
     * Registered as field initialisers because AndroidX requires launchers to be registered before
     * the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> exportLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackupResultHandler(this, 0));
    public final ActivityResultLauncher<Intent> importLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackupResultHandler(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_ex);
        globals = (Globals) getApplication();

        findViewById(R.id.btnExport).setOnClickListener(new BackupMenuClickListener(this, 0));
        findViewById(R.id.btnImport).setOnClickListener(new BackupMenuClickListener(this, 1));
        findViewById(R.id.btnFileBackup).setOnClickListener(new BackupMenuClickListener(this, 2));
        findViewById(R.id.btnClose).setOnClickListener(new BackupMenuClickListener(this, 3));

        if (globals.enabled) {
            globals.loadBanner(getString(R.string.ADMOB_BANER_ID), Globals.getAdRequest(), (ViewGroup) findViewById(R.id.layAd));
            InterstitialAd.load(this, getString(R.string.ADMOB_INTER_MOVIE_ID), Globals.getAdRequest(), new ActivityCallback(this, 1));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BackupActivity closes itself once it gets the storage permission and asks to be reopened.
        if (requestCode == 5001 && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("ReStart", false)) {
            Intent intent = new Intent(getApplicationContext(), BackupActivity.class);
            // CLEAR_TOP clears any activities above an existing BackupActivity in the task instead
            // of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The same request code is reused so the reopened screen's result also returns here.
            startActivityForResult(intent, 5001);
        }
    }

    // The whole document as UTF-8 text.
    public String readUri(Uri uri) throws IOException {
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the stream even when reading throws; the IOException still
        // reaches the caller.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // A null stream yields empty text instead of an exception.
            if (in == null) {
                return "";
            }
            Reader reader = new InputStreamReader(in, "UTF-8");
            // Reads at most 4096 chars per call, so a 10,000-char document needs at least three
            // reads (4096, 4096, 1808) before -1.
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
        }
        return text.toString();
    }
}
