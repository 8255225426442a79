/*
 * Applies the add form's answer to the shared gameState, then refreshes whichever screen hosts the
 * form. The name is settled first, then the line is edited or added, then kind picks the redraw.
 * target must be the matching activity.
 */
package callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.GameState;

import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.PlayerActivity;
import com.zenritix.japan9.R;

/**
 * Fragment-result callback for the "PlayerAddFragment" answer: mode 1 edits the current line,
 * mode 0 adds a line. Kind 22 then redraws the game screen, kind 23 the player screen.
 */
public final class PlayerAddResultListener implements FragmentResultListener {
    public final int kind;
    public final Object target;

    public PlayerAddResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Without a true "bOk" nothing changes and no screen is redrawn.
        if (!bundle.getBoolean("bOk")) return;
        AppCompatActivity screen = (AppCompatActivity) this.target;
        Globals globals = (Globals) screen.getApplication();
        GameState state = globals.gameState;
        int chara = bundle.getInt("intChara");
        String name = bundle.getString("strName");
        // An empty name takes the slot's default name.
        if (name == null || name.isEmpty()) {
            // chara indexes the chosen name list, so it must be within its bounds; isDspChara
            // picks character names over colour names.
            name = screen.getResources().getStringArray(globals.isDspChara ? R.array.lst_chara_name : R.array.lst_color_name)[chara];
        } else if (!globals.isCharaNameMatch(name, chara) && !globals.playerNames.contains(name)) {
            globals.playerNames.add(0, name);
        }
        if (bundle.getInt("intMode") == 1) {
            // Mode 1 needs currentLine set beforehand, as PlayerItemListener's edit mode does.
            state.currentLine.type = chara;
            state.currentLine.label = name;
        } else {
            state.addLine(name, chara);
        }
        switch (this.kind) {
            case 23: {
                PlayerActivity player = (PlayerActivity) this.target;
                player.updatePlayerCount();
                player.updateOrderMessage();
                player.updateOkButton();
                player.updateAddButton();
                player.playerAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                GameActivity activity = (GameActivity) this.target;
                // replaying is set before onStateChanged so the redraw sees it.
                state.replaying = true;
                activity.onStateChanged();
                activity.updatePlayerView(false);
                activity.updateAddButton();
                activity.updateRackButtons();
            }
        }
    }
}
