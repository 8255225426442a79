/*
 * Handles the close dialog's two buttons: mode 0 posts bOk false, and any other mode posts bOk
 * true along with the save switch state as isSave. Both post under the key "CloseFragment" on the
 * parent fragment manager and then pop the back stack to dismiss the dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.zenritix.japan9.R;

public final class CloseButtonListener implements View.OnClickListener {
    public final int mode;
    public final CloseFragment fragment;

    public CloseButtonListener(CloseFragment fragment, int mode) {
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
                fM.setFragmentResult("CloseFragment", r);
                fM.popBackStack();
                break;
            }
            default: {
                final FragmentManager fM = fragment.getParentFragmentManager();
                Bundle r = new Bundle();
                r.putBoolean("bOk", true);
                // The switch is read at click time, so isSave matches its latest position.
                SwitchCompat swcSave = fragment.rootView.findViewById(R.id.swcSave);
                r.putBoolean("isSave", swcSave.isChecked());
                fM.setFragmentResult("CloseFragment", r);
                fM.popBackStack();
                break;
            }
        }
    }
}
