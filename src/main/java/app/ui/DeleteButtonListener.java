package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.j0_2;

/**
 * Mode 0 cancels with bOk false. Other modes confirm with bOk true and the fragment's position
 * under "pos", the index of the record to delete.
 */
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
                final j0_2 fM = fragment.w();
                Bundle r = new Bundle();
                r.putBoolean("bOk", false);
                fM.Y("DeleteFragment", r);
                fM.O();
                break;
            }
            default: {
                final j0_2 fM = fragment.w();
                Bundle r = new Bundle();
                r.putBoolean("bOk", true);
                r.putInt("pos", fragment.position);
                fM.Y("DeleteFragment", r);
                fM.O();
                break;
            }
        }
    }
}
