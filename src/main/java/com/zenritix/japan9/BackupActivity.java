/*
 * Lets the user save the app's data to a named .txt file in a backup folder and restore it again,
 * and lists the backups already there. onCreate builds a BackupFile that describes the folder and
 * a timestamp default name, stores it in the shared Globals object, checks storage permission, and
 * hands list and button events to listener classes built with this activity. onBackup writes at
 * once when the target is absent, and otherwise asks whether to overwrite; onRestore needs an
 * existing file and always asks first. backupStarted records that either action passed its checks,
 * and handleReturn uses it to decide whether to show the interstitial ad before finishing.
 */
package com.zenritix.japan9;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.list.ItemClickListener;

import ads.AdRequest;
import ads.InterstitialAd;

import app.ui.BackupItemLongClickListener;
import app.ui.BackupButtonClickListener;
import app.ui.BackupDialogListener;
import app.ui.ActivityCallback;
import app.ui.BackupFile;

public class BackupActivity extends AppCompatActivity {

    /**
     * Start index for the loop that copies paths into fileNames; at 0 every collected backup is
     * shown.
     */
    public static final int defaultIndex = 0;

    /**
     * This same list object is the adapter's data, so refreshFileList edits it in place and then
     * notifies the adapter; assigning a new list would leave the ListView on the old one.
     */
    public final ArrayList<String> fileNames = new ArrayList<>();
    public ArrayAdapter adapter;
    public Globals globals;
    public final Intent resultIntent = new Intent();
    /**
     * Stays null until something assigns a loaded ad; handleReturn skips showing it while null.
     */
    public InterstitialAd interstitialAd;
    public String lastPath;
    public ListView fileListView;
    /**
     * Set once a backup or restore passes its checks, even if the confirmation dialog is later
     * declined or dismissed; it only affects whether handleReturn shows the ad.
     */
    public boolean backupStarted = false;

    /**
     * handleReturn calls finish before super runs, so the up navigation happens on an activity
     * that is already finishing.
     */
    @Override
    public boolean onSupportNavigateUp() {
        handleReturn();
        return super.onSupportNavigateUp();
    }

    /**
     * Rebuilds the visible list from the regular files in settings.baseDir whose names end in
     * ".txt". Each match is inserted at index 0, so the list shows them in the reverse of the
     * order dir.list() returned. The last four characters are then cut off for display, so
     * "notes.txt" appears as "notes", the name onRestore expects in the text field.
     */
    public void refreshFileList() {
        BackupFile settings = globals.settings;
        String path;
        ArrayList<String> paths = new ArrayList<>();
        paths.clear();
        File dir = new File(settings.baseDir);
        // File.list returns null when the path is not a directory or cannot be read; the list then
        // ends up empty instead of throwing.
        String[] entries = dir.list();
        if (entries != null) {
            for (int position = 0; position < entries.length; position++) {
                File entry = new File(dir.getPath() + "/" + entries[position]);
                if (!entry.isDirectory() && entry.getName().endsWith(".txt")) {
                    // 先頭に追加（逆順）
                    paths.add(0, dir.getPath() + "/" + entries[position]);
                }
            }
        }
        fileNames.clear();
        for (int position = defaultIndex; position < paths.size(); position++) {
            path = paths.get(position);
            File file1 = new File(path);
            String fileName = file1.getName();
            // Only the ".txt" suffix is removed: "a.txt.txt" is shown as "a.txt".
            fileNames.add(fileName.substring(0, fileName.length() - 4));
        }
        // Needed after every in-place change to fileNames, or the ListView keeps showing the stale
        // rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * The ad is shown only when globals.enabled is set, an action was started and the ad object
     * exists; in every case the activity then finishes.
     */
    public void handleReturn() {

        Log.d("app_ad", "onReturn");

        if (globals.enabled) {

            Log.d("app_ad", "onReturn_dspAd");

            Log.d("app_ad", "onReturn_loaded");

            if (backupStarted) {
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
            } else {
                // バックアップ/リストアがキャンセルされた場合は何もせずに終了
                Log.d("app_ad", "onReturn_not_backuped");
            }
        }

        finish();

    }

    /**
     * Applies the fade transition on every exit path, including the permission result and the
     * early return in onBackup.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    /**
     * Entered from the backup button. Without storage access it closes the activity, unlike
     * onRestore, which only warns and stays open. An empty name is rejected with a toast and
     * nothing else changes.
     */
    public void onBackup(View view) {

        if (!globals.loaded) {
            globals.showToast(getResources().getString(R.string.please_get_permission_for_storage));
            finish();
            return;
        }

        EditText epFileName = findViewById(R.id.etFname);

        String backupFileName = epFileName.getText().toString();

        if (backupFileName.isEmpty()) {
            globals.showCenteredToast(Toast.LENGTH_SHORT, getResources().getString(R.string.enter_file_name));
            return;
        }

        backupStarted = true;
        // The existence check below reads filePath from settings after this call, so it tests
        // whatever path setFileName leaves there for the typed name plus ".txt".
        globals.settings.setFileName(backupFileName + ".txt");
       String path = globals.settings.filePath;
       File file = new File(path);
        if (file.exists()) {
            // すでにファイルが存在する場合
            int padding_in_dp = 24;
            // Converts 24dp and 16dp to pixels for the title padding; at a display density of 2.0
            // these become 48 and 32 pixels, with any fraction dropped by the int cast.
            int padding_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources().getDisplayMetrics());
            int padding_in_px_2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
            TextView customTitle = new TextView(this);
            customTitle.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark));
            customTitle.setTextColor(Color.WHITE);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customTitle.setLayoutParams(layoutParams);
            customTitle.setPadding(padding_in_px, padding_in_px_2, padding_in_px, padding_in_px_2);
            customTitle.setText(getResources().getText(R.string.tytle_overwrite));
            customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            builder.setCustomTitle(customTitle);
            // The custom title view set above is what the dialog displays; the plain title carries
            // the same text.
            builder.setTitle(getResources().getText(R.string.tytle_overwrite));
            builder.setMessage(getResources().getText(R.string.msg_overwrite));
            // The overwrite itself is done by the listener, which gets this activity and a code
            // telling the two buttons apart.
            builder.setPositiveButton(getResources().getText(R.string.yes),
                    new BackupDialogListener(this, 1));

            builder.setNegativeButton(getResources().getString(R.string.no),
                    new BackupDialogListener(this, 2));

            // Dismissing with back or an outside tap runs neither button listener, so the file is
            // left untouched while backupStarted stays true.
            builder.setCancelable(true);

            Dialog dialog = builder.create();
            dialog.show();

        } else {
            // ファイルが存在しないのでそのまま保存
            globals.settings.saveLines(globals.buildSaveList());
            refreshFileList();
            globals.showCenteredToast(Toast.LENGTH_SHORT,getResources().getString(R.string.backup_completed));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        // Matches the fade used in finish, so entering and leaving look alike.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        // Globals is the application object shared with other screens; settings and loaded set on
        // it here are read by the backup and restore methods.
        globals = (Globals) getApplication();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // Installs the toolbar as the action bar. It refuses when the window decor already
        // supplies one.
        setSupportActionBar(toolbar);
        // The action bar is present once setSupportActionBar has installed the toolbar, so the up
        // arrow appears and leads to onSupportNavigateUp.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fileListView = findViewById(R.id.lvFileList);

        adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, fileNames );

        fileListView.setAdapter( adapter );

        fileListView.setOnItemClickListener(new ItemClickListener(this,1));
        fileListView.setOnItemLongClickListener( new BackupItemLongClickListener(this) );

        // ファイル設定
        Date date = new Date();
        // Produces a four-digit year, then month and day, then 24-hour hour and minute, in the
        // default locale and time zone; two backups made in the same minute get the same default
        // name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MMdd_HHmm");
        String backUpFileName= simpleDateFormat.format(date);
        String appName = getResources().getString(R.string.app_name);
        String backupDirName = "backup";
        // Folder fields must be filled in before getDirectory is called, since baseDir is derived
        // from them and filePath is then joined from baseDir and safeFileName.
        BackupFile settings = new BackupFile();
        settings.subFolder = "";
        settings.context = getApplicationContext();
        settings.folderName = appName;
        settings.safeFileName = BackupFile.sanitizeFileName(backUpFileName);
        settings.subFolder = BackupFile.sanitizeFileName(backupDirName);
        settings.baseDir = settings.getDirectory();
        settings.filePath = settings.baseDir + "/" + settings.safeFileName;
        // Published for refreshFileList, onBackup and onRestore, which all read the folder and
        // path from globals rather than from a local.
        globals.settings = settings;

        final String[] permissions = new String[] {WRITE_EXTERNAL_STORAGE};
        // From API 33 on, WRITE_EXTERNAL_STORAGE is not requested at all and storage is treated as
        // available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            globals.loaded = true;
            Log.d("backup","onReady");
        } else if (ContextCompat.checkSelfPermission(this,WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            globals.loaded = true;
            Log.d("backup","onReady");
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,WRITE_EXTERNAL_STORAGE)) {
            // Both remaining branches request with code 1000, the value onRequestPermissionsResult
            // checks; the last one shows a toast first.
            ActivityCompat.requestPermissions(this,permissions,1000);
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_get_permission_for_storage2), Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this,permissions,1000);
        }



        findViewById(R.id.onBackup).setOnClickListener(new BackupButtonClickListener(this,0));
        findViewById(R.id.onRestore).setOnClickListener(new BackupButtonClickListener(this,1));

        // The default name is set without ".txt" here, whereas onBackup appends the suffix to
        // whatever the user types.
        globals.settings.setFileName(backUpFileName);

        TextView tvPath = findViewById(R.id.tvPath);
        tvPath.setText(globals.settings.baseDir );
        EditText fileNameEditText = findViewById(R.id.etFname);
        String safeFileName = globals.settings.safeFileName;
        // getName drops any directory part, and replace removes every ".txt" occurrence, leaving
        // the bare name in the text field.
        File file = new File(safeFileName);
        String strippedName = file.getName();
        fileNameEditText.setText( strippedName.replace(".txt","") );

        refreshFileList();

        // The interstitial is requested up front so that it can be shown when handleReturn runs
        // later.
        if(globals.enabled){
            AdRequest adRequest = Globals.getAdRequest();
            globals.loadBanner(getString(R.string.ADMOB_BANER_ID),adRequest,(ViewGroup) findViewById(R.id.layAd));
            InterstitialAd.load(BackupActivity.this,getString(R.string.ADMOB_INTER_MOVIE_ID),adRequest,new ActivityCallback(BackupActivity.this,0));
        }

    }

    /**
     * Either outcome closes the activity. On a grant it returns RESULT_OK with the ReStart extra
     * set to true, which the caller can use to reopen the screen now that storage is available.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions, grantResults);
        if(requestCode == 1000){
            // Set permission as true
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                globals.loaded = true;
                Log.d("backup", "onReady");
                Intent resultIntent = new Intent();
                resultIntent.putExtra("ReStart", true);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            } else {
                // When permission denied
                globals.showCenteredToast(Toast.LENGTH_LONG,getResources().getString(R.string.strage_not_available));
                finish();
            }
        }
    }

    /**
     * Entered from the restore button. The path is built from baseDir plus the typed text and
     * ".txt", independent of settings.filePath; a missing file only shows a toast. The restore
     * itself is done by the dialog's positive listener.
     */
    public void onRestore(View view) {

        if(!globals.loaded){
            globals.showToast( getResources().getString(R.string.please_get_permission_for_storage));
            return;
        }

        EditText fileNameEditText = findViewById(R.id.etFname);

        String backupFileName = fileNameEditText.getText().toString();
        String strippedText = backupFileName + ".txt";
        String fileName = globals.settings.baseDir + "/" + strippedText;
        File file = new File(fileName);
        if(!file.exists()){
            globals.showCenteredToast(Toast.LENGTH_SHORT,getResources().getString(R.string.msg_no_file));
            return;
        }

        // Only set once the file is known to exist, so a failed lookup does not trigger the ad on
        // return.
        backupStarted = true;

        // ファイルが存在する場合
        int padding_in_dp = 24;
        int padding_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,padding_in_dp,getResources().getDisplayMetrics());
        int padding_in_px_2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16,getResources().getDisplayMetrics());
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
        TextView customTitle = new TextView(this);
        customTitle.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_blue_dark));
        customTitle.setTextColor(Color.WHITE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        customTitle.setLayoutParams(layoutParams);
        customTitle.setPadding(padding_in_px, padding_in_px_2, padding_in_px, padding_in_px_2);
        customTitle.setText(getResources().getText(R.string.tytle_restore));
        customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        builder.setCustomTitle(customTitle);
        builder.setTitle(getResources().getText(R.string.tytle_restore));
        builder.setMessage(getResources().getText(R.string.msg_restore));
        builder.setPositiveButton(getResources().getText(R.string.yes),
                new BackupDialogListener(this,3));

        builder.setNegativeButton(getResources().getString(R.string.no),
                new BackupDialogListener(this,4));

        builder.setCancelable(true);

        Dialog dialog = builder.create();
        dialog.show();

    }
}
