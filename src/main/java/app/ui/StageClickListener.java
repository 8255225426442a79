/*
 * Handles clicks on a saved-game row: the position value given at construction selects the action,
 * 0 resuming the game and anything else asking to delete the record. Both branches are skipped
 * when Globals.isRapidRepeat() returns true, and both take the record index from a view id.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.MainActivity;
import com.zenritix.japan9.R;

public final class StageClickListener implements View.OnClickListener {
    public final GameListAdapter  adapter;
    public final StageViewHolder  holder;
    public final int               position;

    public StageClickListener(GameListAdapter adapter, StageViewHolder holder, int position) {
        this.position   = position;
        this.adapter    = adapter;
        this.holder     = holder;
    }


    @Override
    public void onClick(View v) {
        switch (this.position) {
            case 0  : {       // 記録を選択してゲーム再開
                if (!Globals.isRapidRepeat()) {
                    holder.pvPlayers.setVisibility(View.VISIBLE);

                    Log.d("app", "Click");
                    MainActivity    act = (MainActivity) adapter.activity;
                    // Resuming reads the index from the clicked view's id, which is checked
                    // against the size of records before use.
                    int id      = v.getId();

                    if (act.globals.records.size() > id) {
                        // editingState keeps the stored record itself while gameState is a deep copy,
                        // so play changes leave the record untouched.
                        act.globals.editingState  = (GameState) act.globals.records.get(id);
                        act.globals.gameState     = new GameState();
                        act.globals.gameState.copyFrom(act.globals.editingState);

                        // ゲーム実行画面へ
                        Intent  intent    = new Intent(act, GameActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The game starts through MainActivity's static playerLauncher, and the
                        // menu is hidden afterwards.
                        MainActivity.playerLauncher.launch(intent);
                        act.setMenuVisible(false);
                    }
                }
                break;
            }
            default : { // 記録削除の確認画面を表示
                if (!Globals.isRapidRepeat()) {
                    MainActivity    act = (MainActivity) adapter.activity;
                    // The record index comes from the holder's itemView id and reaches
                    // DeleteFragment under the key "pos".
                    int     id  = holder.itemView.getId();

                    androidx.fragment.app.FragmentManager  fm  = act.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction   ft  = fm.beginTransaction();
                    // Added to the back stack so Back dismisses the confirmation fragment.
                    ft.addToBackStack(null);
                    DeleteFragment  fragment    = new DeleteFragment();

                    Bundle  bundle  = new Bundle();
                    bundle.putInt("pos", id);

                    fragment.setArguments(bundle);

                    ft.replace(R.id.layFragment, fragment);
                    ft.commit();

                    // メニュー類は出さない
                    act.setMenuVisible(false);
                }

                break;
            }
        }
    }
}
