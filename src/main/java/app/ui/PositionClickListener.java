/*
 * Turns a tap into a cursor move or a slot choice, selected by kind. The first two kinds then call
 * onStateChanged and updatePlayerView(false), in that order, on the game screen.
 */
package app.ui;

import android.view.View;

import com.zenritix.japan9.GameActivity;

/**
 * A tap on a position. Kind 1: a cell of the score grid (owner InningsAdapter2) becomes the
 * cursor. Kind 2: a player row of the game screen (owner GameListAdapter) becomes the current
 * line. Kind 3: a slot of the add form (owner PlayerAddFragment) is chosen unless another line
 * holds it.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;

    public PositionClickListener(Object owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 1: {
                InningsAdapter2 adapter = (InningsAdapter2) this.owner;
                // The second coordinate comes from the adapter's teamIndex, so each grid moves the
                // cursor with its own value.
                adapter.globals.gameState.moveCursor(this.position, adapter.teamIndex);
                adapter.activity.onStateChanged();
                adapter.activity.updatePlayerView(false);
                break;
            }
            case 2: {
                GameListAdapter adapter = (GameListAdapter) this.owner;
                GameState state = adapter.globals.gameState;
                // cursorCell is passed back as the second coordinate; e.g. with cursorCell 3, a
                // tap on row 5 calls moveCursor(5, 3).
                state.moveCursor(this.position, state.cursorCell);
                GameActivity activity = (GameActivity) adapter.activity;
                activity.onStateChanged();
                activity.updatePlayerView(false);
                break;
            }
            default: {
                PlayerAddFragment fragment = (PlayerAddFragment) this.owner;
                // A slot held by another line leaves charaIndex unchanged.
                if (!fragment.isCharaTaken(this.position)) {
                    fragment.charaIndex = this.position;
                }
                // Always runs, so a refused tap still redraws the slots.
                fragment.refreshSlots();
                break;
            }
        }
    }
}
