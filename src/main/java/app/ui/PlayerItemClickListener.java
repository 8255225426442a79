/*
 * Handles taps in one row of the player list, where position is the row's index in
 * globals.playerNames. Kind 0, used for the row itself, returns that name as the
 * PlayerListFragment result and closes the list. Any other kind, used for the delete button, opens
 * DeletePlayerFragment for the row in layFragment2.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.zenritix.japan9.R;

public final class PlayerItemClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final PlayerListAdapter adapter;
    public final int position;

    public PlayerItemClickListener(final PlayerListAdapter listAdapter, final int n, final int n2) {
        // Note the argument order: the second constructor argument is the position and the third
        // is the kind.
        this.kind = n2;
        this.adapter = listAdapter;
        this.position = n;
    }

    @Override
    public final void onClick(final View view) {
        var kind = this.kind;
        var position = this.position;
        var adapter = this.adapter;
        final int n = 0;
        switch (kind) {
            default: {
                // open the delete confirmation for this player
                final var fragmentManager = adapter.fragment.getParentFragmentManager();
                // The confirmation goes into layFragment2, and the index travels as the "pos"
                // argument that DeletePlayerFragment reads in onCreate.
                final var transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(null);
                final var deleteFragment = new DeletePlayerFragment();
                final Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                deleteFragment.setArguments(bundle);
                transaction.replace(R.id.layFragment2, deleteFragment);
                transaction.commit();
                return;
            }
            case 0: {
                // select this player and move it to the top of the list
                PlayerListFragment fragment = adapter.fragment;
                final String s = (String) adapter.globals.playerNames.get(position);
                final var fragmentManager = fragment.getParentFragmentManager();
                final Bundle bundle = new Bundle();
                bundle.putBoolean("bOk", true);
                bundle.putString("strName", s);
                fragmentManager.setFragmentResult("PlayerListFragment", bundle);
                fragmentManager.popBackStack();
                // The chosen name moves to the front after the result is posted. With [A, B, C]
                // and position 2, the list becomes [C, A, B]. Row 0 needs no move. The result
                // carries the name itself, so the reordering does not change what the receiver
                // gets.
                if (position != 0) {
                    fragment.globals.playerNames.remove(position);
                    fragment.globals.playerNames.add(n, s);
                }
            }
        }
    }
}
