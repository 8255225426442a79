/*
 * Handles spinner selections by mode: 0 stores the difficulty in the current game, 1 stores the
 * size, and any other mode shows a ListPopup's drop-down selection again. owner is cast to
 * PlayerActivity or ListPopup according to mode.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zenritix.japan9.PlayerActivity;

import widget.DropDownList;
import widget.ListPopup;

public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object owner;

    public SpinnerListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (mode) {
            case 0:
                ((PlayerActivity)owner).globals.gameState.difficulty = i + 1;
                break;
            case 1:
                ((PlayerActivity)owner).globals.gameState.size = i;
                break;
            default:
                // Show the drop-down's selection again once an item is chosen
                if (i != -1) {
                    DropDownList popup = ((ListPopup)owner).dropDownList;
                    // The drop-down list may not exist, in which case nothing is done.
                    if (popup != null)
                        popup.setListSelectionHidden(false);
                }
                break;
        }
    }
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {}
}
