/*
 * Routes a click on one of two BackupActivity buttons: action 0 calls onBackup, and any other
 * value calls onRestore, passing the clicked view.
 */
package app.ui;

import android.view.View;

import com.zenritix.japan9.BackupActivity;
import com.zenritix.japan9.Globals;

public final class BackupButtonClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final BackupActivity activity;

    public BackupButtonClickListener(BackupActivity backupActivity, int action) {
        this.action = action;
        this.activity = backupActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BackupActivity activity = this.activity;

        switch (action) {
            case 0:
                // getClass() only dereferences globals, so a null globals throws
                // NullPointerException here. The click is dropped when Globals.isRapidRepeat()
                // returns true.
                activity.globals.getClass();
                if (!Globals.isRapidRepeat()) {
                    activity.onBackup(view);
                    return;
                }
                return;
            default:
                activity.globals.getClass();
                if (!Globals.isRapidRepeat()) {
                    activity.onRestore(view);
                    return;
                }
                return;
        }
    }
}
