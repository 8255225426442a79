/*
 * Shows a confirmation panel naming the player at index position in globals.playerNames, and wires
 * its two buttons to DeleteDialogListener. The index arrives as the pos argument, which onCreate
 * reads; the confirm listener later sends it back in the fragment result. Without arguments
 * position stays 0, so the first name in the list is shown.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

public class DeletePlayerFragment extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_VALUE;
    public ViewGroup rootView;
    public Globals globals;
    /**
     * Index into globals.playerNames. It is set from the arguments in onCreate and read both by
     * onViewCreated and by the confirm listener.
     */
    public int position;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.position = this.getArguments().getInt("pos");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup rootView, final Bundle savedInstanceState) {
        // This keeps the container passed in, not the inflated view, and onViewCreated looks up its
        // buttons inside that container.
        this.rootView = rootView;
        // globals is assigned here, before onViewCreated reads playerNames from it.
        this.globals = (Globals)this.requireActivity().getApplication();
        return layoutInflater.inflate(R.layout.fragment_delete_player, rootView, false);
    }

    @Override
    public final void onViewCreated(final View createdView, final Bundle savedInstanceState) {
        final View viewById = this.rootView.findViewById(R.id.btnReturn);
        final int n = 0;
        // btnReturn gets kind 0 (cancel, bOk false) and btnEnd gets kind 1 (confirm, bOk true with
        // pos).
        final View.OnClickListener onClickListener = (View.OnClickListener)new DeleteDialogListener(this, n);
        viewById.setOnClickListener(onClickListener);
        final View viewById2 = this.rootView.findViewById(R.id.btnEnd);
        final int n2 = 1;
        final View.OnClickListener onClickListener2 = (View.OnClickListener)new DeleteDialogListener(this, n2);
        viewById2.setOnClickListener(onClickListener2);
        ((TextView)this.rootView.findViewById(R.id.tvName)).setText((CharSequence) globals.playerNames.get(position));
        View view = this.rootView.findViewById(R.id.layMain);
        // n2 is 1 and n is 0, so this matches the entrance in PlayerListFragment. layMain slides
        // in vertically, relative to its own size, over 800 ms on a decelerating curve and plays
        // once, while vwBack fades from clear to opaque over 2000 ms. With fillAfter false, no
        // transform is kept after either animation ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(n2, 0.0f, n2, 0.0f, n2, -n2, n2, 0.0f);
        translateAnimation.setDuration(800L);
        translateAnimation.setRepeatCount(n);
        translateAnimation.setInterpolator(new DecelerateInterpolator(3.0f));
        translateAnimation.setFillAfter(false);
        view.startAnimation((Animation)translateAnimation);
        view = this.rootView.findViewById(R.id.vwBack);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, n2);
        alphaAnimation.setStartOffset(0L);
        alphaAnimation.setDuration(2000L);
        alphaAnimation.setRepeatCount(n);
        alphaAnimation.setInterpolator(new DecelerateInterpolator(3.0f));
        alphaAnimation.setFillAfter(false);
        view.startAnimation((Animation)alphaAnimation);
    }
}
