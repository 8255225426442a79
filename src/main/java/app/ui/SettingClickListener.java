/*
 * Handles two buttons of SettingActivity: action 0 saves the settings through Globals and closes
 * the screen, and any other action opens BackupExActivity. Both return early without acting when
 * Globals.isRapidRepeat() reports true.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zenritix.japan9.BackupExActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {

	public final int action;
	public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SettingActivity activity = this.activity;
                activity.globals.getClass();
                if (Globals.isRapidRepeat()) return;
                // Settings are saved before finish, so the screen closes only after saveSettings
                // returns.
                activity.globals.saveSettings();
                activity.finish();
                return;
            default:
                SettingActivity activity2 = this.activity;
                activity2.globals.getClass();
                if (Globals.isRapidRepeat()) return;
                Intent intent = new Intent(activity2, BackupExActivity.class);
                intent.setFlags(67108864);
                activity2.startActivity(intent);
        }
    }
}
