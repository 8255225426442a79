/*
 * Acts on one player row. Delete mode removes the line from gameState and refreshes every count,
 * message and button of PlayerActivity before redrawing the list. Edit mode makes the row the
 * current line and swaps PlayerAddFragment into layFragment. owner.activity must be a
 * PlayerActivity.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenritix.japan9.PlayerActivity;
import com.zenritix.japan9.R;

/**
 * Mode 0 removes the line at index. Any other mode opens the add fragment to edit that line.
 */
public final class PlayerItemListener implements View.OnClickListener {
    public final int mode;
    public final GameListAdapter owner;
    public final int index;

    /**
     * The argument order is (owner, i, mode); i is kept as index.
     */
    public PlayerItemListener(GameListAdapter owner, int i, int mode) {
        this.mode = mode;
        this.owner = owner;
        index = i;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final PlayerActivity activity = (PlayerActivity)owner.activity;
                // An index past the end is ignored rather than thrown, but the refresh calls below
                // still run.
                if (activity.globals.gameState.lines.size() > index)
                    activity.globals.gameState.lines.remove(index);
                // These run after the removal so they see the shorter list; e.g. with three lines,
                // removing index 1 leaves two, and the former index 2 is now at 1.
                activity.updatePlayerCount();
                activity.updateOrderMessage();
                activity.updateOkButton();
                activity.updateAddButton();
                activity.playerAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                final PlayerActivity activity = (PlayerActivity)owner.activity;
                // If index is out of range, currentLine keeps its earlier value and that line is
                // edited instead.
                if (activity.globals.gameState.lines.size() > index)
                    activity.globals.gameState.currentLine = activity.globals.gameState.lines.get(index);
                // currentLine must be non-null here, or reading its type fails.
                final Line line = activity.globals.gameState.currentLine;
                final int chara = line.type;
                final String name = line.label;
                final FragmentManager fM = activity.getSupportFragmentManager();
                final FragmentTransaction fT = fM.beginTransaction();
                // Adding to the back stack lets back return to the player list instead of leaving
                // the screen.
                fT.addToBackStack(null);
                // The line's type and label are passed as chara and name, and the arguments
                // prepared there carry intMode 1.
                final Fragment addFragment = PlayerAddFragment.newInstance(chara, name);
                fT.replace(R.id.layFragment, addFragment);
                // commit is asynchronous, so the fragment appears on a later main-thread pass.
                fT.commit();
                break;
            }
        }
    }
}
