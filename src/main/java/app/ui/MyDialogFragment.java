/*
 * Builds a title-less Dialog from dialog_my and wires both buttons to its own onClick. That
 * handler maps the tapped button to a sub-id, reports it, records isClosed and dismisses. dialogId
 * and listener are plain fields the caller sets before showing.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenritix.japan9.R;

/**
 * Yes/no dialog. It shows "title", "message", "posbtnText" and "negbtnText" from its arguments;
 * yes reports (dialogId, 2) to the listener, no reports (dialogId, 3), and either then closes it.
 */
public class MyDialogFragment extends DialogFragment implements View.OnClickListener {
    public static int dialogType;
    public int dialogId;
    public DialogResultListener listener;
    public boolean isClosed;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_my);
        Bundle args = getArguments();
        // Without arguments the layout's own texts stay.
        if (args != null) {
            ((TextView) dialog.findViewById(R.id.dialog_title_textview)).setText(args.getString("title"));
            ((TextView) dialog.findViewById(R.id.dialog_message_textview)).setText(args.getString("message"));
            ((TextView) dialog.findViewById(R.id.dialog_positive_button)).setText(args.getString("posbtnText"));
            ((TextView) dialog.findViewById(R.id.dialog_negative_button)).setText(args.getString("negbtnText"));
        }
        dialog.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Any view other than the positive button counts as no.
        int subId = view.getId() == R.id.dialog_positive_button ? 2 : 3;
        // With no listener the tap still closes the dialog, but the answer goes nowhere.
        if (listener != null) {
            listener.onDialogResult(dialogId, subId);
        }
        // Set before dismiss so a reader sees that the dialog was closed by a tap.
        isClosed = true;
        dismiss();
    }
}
