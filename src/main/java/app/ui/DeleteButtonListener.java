/*
 * Handles the delete dialog's buttons: mode 0 posts bOk false, and any other mode posts bOk true
 * with the record index under pos. Results go under the key "DeleteFragment" on the parent
 * fragment manager, and the back stack is popped afterwards.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class DeleteButtonListener implements View.OnClickListener {
    public final int mode;
    public final DeleteFragment fragment;

    public DeleteButtonListener(DeleteFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final FragmentManager fM = fragment.getParentFragmentManager();
                Bundle r = new Bundle();
                r.putBoolean("bOk", false);
                fM.setFragmentResult("DeleteFragment", r);
                fM.popBackStack();
                break;
            }
            default: {
                final FragmentManager fM = fragment.getParentFragmentManager();
                Bundle r = new Bundle();
                r.putBoolean("bOk", true);
                // position is the index passed in DeleteFragment's arguments, so the receiver acts
                // on the same record the dialog showed.
                r.putInt("pos", fragment.position);
                fM.setFragmentResult("DeleteFragment", r);
                fM.popBackStack();
                break;
            }
        }
    }
}
