/*
 * Handles the buttons of the backup screen in BackupExActivity, with one listener per action code.
 * Action 0 asks the system document picker to create a plain-text export file and action 1 to open
 * one for import. Action 2 opens BackupActivity for a result, and any other code closes the
 * screen. The picked documents come back through the activity's exportLauncher and importLauncher.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zenritix.japan9.BackupActivity;
import com.zenritix.japan9.BackupExActivity;
import com.zenritix.japan9.R;

import java.util.Date;
import java.util.Locale;

public final class BackupMenuClickListener implements View.OnClickListener {

	public final int action;
	public final BackupExActivity activity;

    public BackupMenuClickListener(BackupExActivity activity, int actionType) {
        this.action = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = BackupExActivity.mode;
                String name = this.activity.getString(R.string.app_name);
                Date date = new Date();
                Object[] formatArgs = {date};
                // The suggested name is app_name, then an underscore, the four-digit year, the
                // English short month name and the two-digit day, then ".txt". Locale.ENGLISH
                // keeps the month text independent of the device language.
                String dated = String.format(Locale.ENGLISH, "_%1$tY%1$tb%1$td", formatArgs);
                name = name + dated + ".txt";
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TITLE, name);
                this.activity.exportLauncher.launch(intent);
                return;
            case 1:
                int i2 = BackupExActivity.mode;
                Intent intent2 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent2.addCategory("android.intent.category.OPENABLE");
                intent2.setType("text/plain");
                this.activity.importLauncher.launch(intent2);
                return;
            case 2:
                int i3 = BackupExActivity.mode;
                Intent intent3 = new Intent(this.activity.getApplicationContext(), BackupActivity.class);
                intent3.setFlags(67108864);
                this.activity.startActivityForResult(intent3, 5001);
                return;
            default:
                this.activity.finish();
        }
    }
}
