/*
 * Handles a long press on an entry of BackupActivity's file list. It stores the entry's string in
 * the activity's lastPath. It then opens a light AppCompat dialog whose items come from
 * R.array.alert_menu2. The dialog's custom title is a padded blue TextView that shows the entry,
 * and item choices go to a BackupDialogListener built with code 5.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.zenritix.japan9.BackupActivity;
import com.zenritix.japan9.R;

public final class BackupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final BackupActivity activity;

    public BackupItemLongClickListener(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        BackupActivity backupActivity = this.activity;
        String str = (String) backupActivity.fileListView.getItemAtPosition(position);
        // Stored on the activity because the dialog listener receives only the activity and a
        // code, not the entry.
        backupActivity.lastPath = str;
        String[] menuItems = backupActivity.getResources().getStringArray(R.array.alert_menu2);

        // Unit 1 is COMPLEX_UNIT_DIP, so 24 dp scales by display density; for example, density 2.0
        // gives 48 px, and the int cast truncates any fraction.
        int horizontalPadding = (int) TypedValue.applyDimension(1, 24.0f, backupActivity.getResources().getDisplayMetrics());

        int verticalPadding = (int) TypedValue.applyDimension(1, 16.0f, backupActivity.getResources().getDisplayMetrics());
        AlertDialog.Builder builder = new AlertDialog.Builder(backupActivity, R.style.Theme_AppCompat_Light_Dialog);
        // Dialog title showing the selected entry
        TextView textView = new TextView(backupActivity);
        textView.setBackgroundColor(ContextCompat.getColor(backupActivity, android.R.color.holo_blue_dark));
        // -1 is 0xFFFFFFFF, opaque white. The layout params -1 and -2 are MATCH_PARENT width and
        // WRAP_CONTENT height.
        textView.setTextColor(-1);
        textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setText(str);
        // Unit 2 is COMPLEX_UNIT_SP, so the 18 size follows the user's font scale.
        textView.setTextSize(2, 18.0f);
        builder.setCustomTitle(textView);
        builder.setItems(menuItems,
                new BackupDialogListener(backupActivity, 5));

        builder.create().show();
        // Returning true consumes the long press, so no item click is delivered for it.
        return true;
    }
}
