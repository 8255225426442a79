/*
 * Closes the player list by popping its fragment back stack. Every kind does this, and target must
 * be a PlayerListFragment or the cast throws.
 */
package app.callbacks;

import android.view.View;

import app.ui.PlayerListFragment;

/**
 * Click listener; kind 6: the player list's return button closes the list.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            default:
                ((PlayerListFragment) this.target).getParentFragmentManager().popBackStack();
                break;
        }
    }
}
