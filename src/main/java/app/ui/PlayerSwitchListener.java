/*
 * Routes switch toggles into app state according to mode. Mode 0 sets the current game's autoCheck
 * flag and updates PlayerActivity's order controls. Mode 1 sets markMistakes and darkens or fades
 * the run-out-progress switch text. Any other mode stores the character display setting and saves
 * the settings at once. The owner is cast without checks, so it must be a PlayerActivity for modes
 * 0 and 1 and a SettingActivity for any other mode.
 */
package app.ui;

import android.graphics.Color;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.zenritix.japan9.PlayerActivity;
import com.zenritix.japan9.R;
import com.zenritix.japan9.SettingActivity;

public final class PlayerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity owner;

    public PlayerSwitchListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                PlayerActivity activity = (PlayerActivity)owner;
                activity.globals.gameState.autoCheck = isChecked;
                activity.updateOrderControls(isChecked);
                break;
            }
            case 1: {
                PlayerActivity activity = (PlayerActivity)owner;
                activity.globals.gameState.markMistakes = isChecked;
                SwitchCompat sw = activity.findViewById(R.id.swRunOutProgress);
                if (isChecked) {
                    // The text is solid black while marking is on and a partly transparent black
                    // while it is off, so the related switch looks inactive.
                    sw.setTextColor(Color.parseColor("#000000"));
                } else {
                    sw.setTextColor(Color.parseColor("#50000000"));
                }
                break;
            }
            default: {
                // isDspChara is what PlayerAddFragment reads to choose between character and
                // colour slots.
                if (isChecked) {
                    ((SettingActivity)owner).globals.isDspChara = true;
                } else {
                    ((SettingActivity)owner).globals.isDspChara = false;
                }
                ((SettingActivity)owner).globals.saveSettings();
                break;
            }
        }
    }
}
