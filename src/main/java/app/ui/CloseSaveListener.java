/*
 * Relabels the close dialog's save switch on every toggle, using the finish-with-save text when it
 * is checked and the finish-without-save text otherwise, each with a trailing space added.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zenritix.japan9.R;

public final class CloseSaveListener implements CompoundButton.OnCheckedChangeListener {
    public final CloseFragment fragment;
    /**
     * This is the switch whose text gets replaced, separate from the buttonView argument.
     */
    public final SwitchCompat label;

    public CloseSaveListener(CloseFragment fragment, SwitchCompat label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            label.setText(fragment.requireActivity().getString(R.string.finish_with_save) + " ");
        } else {
            label.setText(fragment.requireActivity().getString(R.string.finish_with_not_save) + " ");
        }
    }
}
