/*
 * Handles buttons on the player screen by an action code: 0 opens the add-player fragment, 1
 * closes the screen, and any other code starts the game. Starting copies the current game's
 * settings into Globals, saves them, then hands off to GameActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.MainActivity;
import com.zenritix.japan9.PlayerActivity;
import com.zenritix.japan9.R;

public final class PlayerClickListener implements View.OnClickListener{
    public final int               action;
    public final PlayerActivity    activity;


    public PlayerClickListener(PlayerActivity activity, int action) {
        this.action     = action;
        this.activity   = activity;
    }


    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0  : {
                androidx.fragment.app.FragmentManager  fm  = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction   ft  = fm.beginTransaction();
                // Added to the back stack so Back undoes the fragment replace.
                ft.addToBackStack(null);

                PlayerAddFragment   fragment    = new PlayerAddFragment();
                fragment.setArguments(null);
                ft.replace(R.id.layFragment, fragment);
                ft.commit();

                break;
            }
            case 1  : {
                activity.finish();
                break;
            }
            default : {
                // ゲーム実行画面へ
                activity.findViewById(R.id.pbOk).setVisibility(View.VISIBLE);

                Globals     globals     = activity.globals;
                GameState   current     = globals.gameState;
                // Settings go to Globals before saveSettings, so the saved values, and the
                // defaults of later GameStates, match this game.
                Globals.orderType   = current.size;
                Globals.isOriginal  = current.autoCheck;
                Globals.spanOc      = current.difficulty;
                Globals.isRightOrder = current.markMistakes;
                globals.saveSettings();

                // This screen closes first; the game then starts through MainActivity's static
                // playerLauncher.
                activity.finish();
                Intent  intent    = new Intent(activity, GameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.playerLauncher.launch(intent);
                break;
            }
        }
    }
}
