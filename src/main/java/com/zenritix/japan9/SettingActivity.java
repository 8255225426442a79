/*
 * Runs the settings screen, covering closing, backup, the character display switch and an optional
 * banner ad when globals.enabled is set. Settings are saved in every onStop. A result with request
 * code 1201 for the write-storage permission either starts BackupActivity with a new timestamped
 * BackupFile or closes the screen with a toast. onBtnInit shows a yes/no dialog tagged
 * exclusive_dialog with id 1051, and a yes in onDialogResult clears all records, shows the save
 * snackbar and saves.
 */
package com.zenritix.japan9;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.DataLoadJob;
import app.ui.BackgroundSaveTask;
import app.ui.BackgroundTaskRunner;
import app.ui.BackupFile;
import app.ui.DialogResultListener;
import app.ui.MyDialogFragment;
import app.ui.PlayerSwitchListener;
import app.ui.SettingClickListener;

import app.callbacks.MultiCallbackHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import ads.AdRequest;

public class SettingActivity extends AppCompatActivity implements DialogResultListener {

    public static final int DEFAULT_VALUE;
    public Globals globals;
    /**
     * Set to this in onCreate.
     */
    public SettingActivity selfActivity;

    static {
        DEFAULT_VALUE = 0;
    }


    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        globals = (Globals)getApplication();
        selfActivity = this;

        findViewById(R.id.btnClose).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.btnBackup).setOnClickListener(new SettingClickListener(this, 1));
        ((SwitchCompat)findViewById(R.id.swDspChara)).setOnCheckedChangeListener(new PlayerSwitchListener(this, 2));

        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallbackHandler(27, SettingActivity.this));

        // The listener is attached first, so restoring a true value also triggers
        // PlayerSwitchListener.
        boolean s1 = globals.isDspChara;
        ((SwitchCompat)findViewById(R.id.swDspChara)).setChecked(s1);


        if(globals.enabled){
            AdRequest adRequest = Globals.getAdRequest();
            globals.loadBanner(getString(R.string.ADMOB_BANER_ID), adRequest, (ViewGroup) findViewById(R.id.layAd));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Saving in onStop persists changes whenever the screen leaves the foreground, including
        // on close.
        globals.saveSettings();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("tag", "Setting_onActivityResult");

        switch (requestCode) {
            case 1201: {
                String permission = data.getStringExtra("strPermission");
                // Only a result about the write-storage permission acts, and any other permission
                // name is ignored.
                if (permission != null && permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (resultCode == Activity.RESULT_OK) {
                        Log.d("hay_camera", "CameraAC_onActivityResult_if_permission_ok");
                        Date date = new Date();
                        // The stamp is the year, an underscore, month and day, an underscore, then
                        // hours and minutes on a 24-hour clock.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MMdd_HHmm");
                        String hdsc = sdf.format(date);
                        // The backup object is stored on globals before BackupActivity starts,
                        // named from the app name and the stamp.
                        globals.settings = new BackupFile(this, getResources().getString(R.string.app_name), hdsc);

                        Intent nextIntent = new Intent(this, BackupActivity.class);
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nextIntent);

                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        Log.d("hay_camera", "CameraAC_onActivityResult_if_permission_ng");
                        // 許可を得られなかったので終了する
                        globals.showCenteredToast(0,  getString(R.string.add_strage_permissions));

                        // On denial this screen also closes and reports RESULT_CANCELED to
                        // whatever started it.
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }
            }
        }
    }

    public void onBtnInit(View view) {
        int dialogType = MyDialogFragment.dialogType;
        // Each text below is stored in the arguments and its ResId key removed, so the string is
        // the only source. getDialog is null until the fragment shows, so the direct TextView
        // updates take effect only on a dialog that is already showing.
        Bundle bundle = new Bundle();
        bundle.putInt("flags", 0);
        MyDialogFragment dial = new MyDialogFragment();
        dial.setArguments(bundle);
        dial.setCancelable(true);
        Dialog dialog = dial.getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }

        String title = getString(R.string.initialize_data);
        dial.getArguments().putString("title", title);
        dial.getArguments().remove("titleResId");
        Dialog titleDialog = dial.getDialog();
        if (titleDialog != null) {
            View titleView = titleDialog.findViewById(R.id.dialog_title_textview);
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
            }
        }

        String content = getString(R.string.msg_inisialize_all_data);
        dial.getArguments().putString("message", content);
        dial.getArguments().remove("messageResId");
        Dialog messageDialog = dial.getDialog();
        if (messageDialog != null) {
            View messageView = messageDialog.findViewById(R.id.dialog_message_textview);
            if (messageView instanceof TextView) {
                ((TextView) messageView).setText(content);
            }
        }

        String positiveText = getString(R.string.dialog_btn_yes);
        dial.getArguments().putString("posbtnText", positiveText);
        dial.getArguments().remove("posbtnTextResId");
        Dialog positiveDialog = dial.getDialog();
        if (positiveDialog != null) {
            View positiveView = positiveDialog.findViewById(R.id.dialog_positive_button);
            if (positiveView instanceof TextView) {
                ((TextView) positiveView).setText(positiveText);
            }
        }

        String negativeText = getString(R.string.dialog_btn_no);
        dial.getArguments().putString("negbtnText", negativeText);
        dial.getArguments().remove("negbtnTextResId");
        Dialog negativeDialog = dial.getDialog();
        if (negativeDialog != null) {
            View negativeView = negativeDialog.findViewById(R.id.dialog_negative_button);
            if (negativeView instanceof TextView) {
                ((TextView) negativeView).setText(negativeText);
            }
        }

        // The id routes the user's answer to the 1051 branch of onDialogResult, and listener makes
        // this activity the receiver.
        dial.dialogId = 1051;
        dial.listener = this;

        //同じダイアログが表示中なら閉じる
        FragmentManager manager = getSupportFragmentManager();
        // A dialog already showing under the shared tag is dismissed first, so only one of these
        // dialogs is visible at a time.
        MyDialogFragment shownDialog = (MyDialogFragment) manager.findFragmentByTag("exclusive_dialog");
        if (shownDialog != null) {
            Dialog shown = shownDialog.getDialog();
            if (shown != null && shown.isShowing()) {
                shownDialog.dismiss();
            }
        }
        dial.isClosed = false;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dial, "exclusive_dialog");
        // commitAllowingStateLoss lets the dialog be added even after the state is saved, but then
        // it is not restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * For dialog 1051, subId 2 is the yes button and 3 is the no button, as the log lines mark.
     * Only yes changes data.
     */
    public final void onDialogResult(int id, int subId) {
        Log.d("mydialog", "onDialogEvent");
        if (id == 1051) {
            if (subId == 2) {
                Log.d("mydialog", "Dialog_yes_no_yes");

                // Records is the same list MainActivity's adapter shows, so it is cleared in place
                // before the background task and saveData write the empty state.
                globals.records.clear();
                globals.showSaveSnackbar(findViewById(android.R.id.content));

                //バックグラウンドでタスクを実行
                DataLoadJob dataCallback = new DataLoadJob(globals);
                globals.initialized = true;
                BackgroundTaskRunner task = new BackgroundTaskRunner();
                task.job = dataCallback;
                task.globals = globals;
                Log.d("debug", "onPreExecute()");
                task.executor.submit(new BackgroundSaveTask(task));
                globals.saveData(true);



                String message = getResources().getText(R.string.msg_initialized).toString();
                globals.showCenteredToast(0,  message);


            } else if(subId == 3) {
                Log.d("mydialog", "Dialog_yes_no_no");
            }
        }
    }
}
