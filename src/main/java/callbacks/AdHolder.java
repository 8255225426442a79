package callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.ui.GameState;

import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

/**
 * Fragment-result callback; kind 22 takes the game screen's "PlayerAddFragment" answer: mode 1
 * edits the current line, mode 0 adds a line.
 */
public final class AdHolder implements FragmentResultListener {
    public final int kind;
    public final Object target;

    public AdHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (this.kind) {
            default: {
                if (!bundle.getBoolean("bOk")) return;
                GameActivity activity = (GameActivity) this.target;
                Globals globals = activity.globals;
                GameState state = globals.gameState;
                int chara = bundle.getInt("intChara");
                String name = bundle.getString("strName");
                // An empty name takes the slot's default name.
                if (name == null || name.isEmpty()) {
                    name = activity.getResources().getStringArray(globals.isDspChara ? R.array.lst_chara_name : R.array.lst_color_name)[chara];
                } else if (!globals.isCharaNameMatch(name, chara) && !globals.playerNames.contains(name)) {
                    globals.playerNames.add(0, name);
                }
                if (bundle.getInt("intMode") == 1) {
                    state.currentLine.type = chara;
                    state.currentLine.label = name;
                } else {
                    state.addLine(name, chara);
                }
                state.replaying = true;
                activity.onStateChanged();
                activity.updatePlayerView(false);
                activity.updateAddButton();
                activity.updateRackButtons();
            }
        }
    }
}
