/*
 * Handles the two buttons of the delete-player dialog. Kind 0 posts a result with bOk false, and
 * any other kind posts bOk true plus the fragment's position as pos. Both post under the key
 * DeletePlayerFragment on the parent fragment manager, then pop the back stack to close the
 * dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

public final class DeleteDialogListener implements android.view.View.OnClickListener {
    /**
     * 0 selects the cancel result; any other value selects the confirm result.
     */
    public final int kind;
    public final DeletePlayerFragment fragment;

    public DeleteDialogListener(DeletePlayerFragment deletePlayerFragment, int n4) {
        this.kind = n4;
        this.fragment = deletePlayerFragment;
    }

    @Override
    public final void onClick(View view) {
        var kind = this.kind;
        var fragment = this.fragment;
        switch (kind) {
            case 0: {
                // cancel: report that nothing is to be deleted
                int defaultValue = DeletePlayerFragment.DEFAULT_VALUE;
                var fragmentManager = fragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putBoolean("bOk", false);
                fragmentManager.setFragmentResult("DeletePlayerFragment", bundle);
                fragmentManager.popBackStack();
                return;
            }
            default: {
                // confirm: report the position of the player to delete
                int defaultValue = DeletePlayerFragment.DEFAULT_VALUE;
                var fragmentManager = fragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putBoolean("bOk", true);
                // position is read at click time, so it is the value DeletePlayerFragment took
                // from its pos argument in onCreate.
                bundle.putInt("pos", fragment.position);
                fragmentManager.setFragmentResult("DeletePlayerFragment", bundle);
                fragmentManager.popBackStack();
                return;
            }
        }
    }
}
