/*
 * Handles the three buttons of the player-add dialog, with the mode given at construction choosing
 * the branch: 0 cancels, 1 confirms, and any other value opens the player list. Cancel and confirm
 * both hide the soft keyboard, post a bundle under the key "PlayerAddFragment" on the parent
 * fragment manager, and pop the back stack, so the listener registered for that key gets the
 * result once the dialog is gone. Confirm posts only when a slot has been picked; otherwise it
 * shows a toast and leaves the dialog open.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

public final class AddPlayerButtonListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; PlayerAddFragment creates one listener each with 0, 1 and 2.
     */
    public final int mode;
    public final PlayerAddFragment fragment;

    public AddPlayerButtonListener(PlayerAddFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                InputMethodManager inputMethodManager = (InputMethodManager)fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(fragment.rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                final FragmentManager fM = fragment.getParentFragmentManager();
                Bundle r = new Bundle();
                r.putBoolean("bOk", false);
                // bOk false tells the receiver the dialog was cancelled; no other keys are sent.
                fM.setFragmentResult("PlayerAddFragment", r);
                fM.popBackStack();
                break;
            }
            case 1: {
                // charaIndex is -1 while no slot is chosen, which is how the fragment starts when
                // created without arguments.
                if (fragment.charaIndex == -1) {
                    Globals app = fragment.app;
                    // The toast text follows the display setting, asking for a character when
                    // images are shown and for a colour otherwise.
                    if (app.isDspChara) {
                        app.showCenteredToast(Toast.LENGTH_SHORT, fragment.requireActivity().getString(R.string.msg_select_chara));
                    } else {
                        app.showCenteredToast(Toast.LENGTH_SHORT, fragment.requireActivity().getString(R.string.msg_select_color));
                    }
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager)fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(fragment.rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    EditText etName = fragment.rootView.findViewById(R.id.etName);
                    // The typed name is copied into the fragment first and then into the bundle,
                    // so an empty field sends an empty string.
                    fragment.playerName = etName.getText().toString();
                    final FragmentManager fM = fragment.getParentFragmentManager();
                    Bundle r = new Bundle();
                    r.putBoolean("bOk", true);
                    // intMode goes back unchanged, so the receiver can tell a new entry (0) from
                    // an edit (1, set by newInstance).
                    r.putInt("intMode", fragment.mode);
                    r.putInt("intChara", fragment.charaIndex);
                    r.putString("strName", fragment.playerName);
                    fM.setFragmentResult("PlayerAddFragment", r);
                    fM.popBackStack();
                }
                break;
            }
            default: {
                final FragmentManager fM = fragment.getParentFragmentManager();
                final FragmentTransaction fT = fM.beginTransaction();
                // Adding to the back stack lets back return to this dialog instead of closing it
                // together with the list.
                fT.addToBackStack(null);
                final Fragment playerListFragment = new PlayerListFragment();
                playerListFragment.setArguments(null);
                fT.replace(R.id.layFragmentSub, playerListFragment);
                fT.commit();
                break;
            }
        }
    }
}
