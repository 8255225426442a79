/*
 * Handles list taps for two screens, chosen by kind; the tapped entry must be a String or the cast
 * throws. Kind 1 fills the file-name box and leaves BackupActivity open. Every other kind treats
 * the target as MyDialogSelectActivity and closes it with the choice.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zenritix.japan9.BackupActivity;
import com.zenritix.japan9.MyDialogSelectActivity;
import com.zenritix.japan9.R;

/**
 * kind 1: a tap in BackupActivity's file list puts that name in etFname. kind 2: a tap in
 * MyDialogSelectActivity's list returns the tapped string as "strItem" with RESULT_OK.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    /**
     * The arguments are (target, kind), the reverse order of the other listeners.
     */
    public ItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String item = (String) adapterView.getItemAtPosition(position);
        switch (this.kind) {
            case 1:
                BackupActivity backupActivity = (BackupActivity) this.target;
                ((EditText) backupActivity.findViewById(R.id.etFname)).setText(item);
                return;
            default:
                MyDialogSelectActivity selectActivity = (MyDialogSelectActivity) this.target;
                Intent intent = new Intent();
                // The caller reads the choice back under the "strItem" key.
                intent.putExtra("strItem", item);
                selectActivity.setResult(Activity.RESULT_OK, intent);
                selectActivity.finish();
        }
    }
}
