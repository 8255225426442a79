/*
 * Shows the saved players in a RecyclerView fed by a new PlayerListAdapter and slides its panel in
 * when the view is created. The parent fragment manager's DeletePlayerFragment result goes to a
 * LottieFileCache built with 28 and this fragment. btnReturn gets an ActionClickListener built
 * with 6 and this fragment. Taps on the rows are handled by PlayerItemClickListener, which reaches
 * back through the adapter's fragment field.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

import app.callbacks.ActionClickListener;
import app.cache.LottieFileCache;

public class PlayerListFragment extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_VALUE;
    public PlayerListAdapter adapter;
    public RecyclerView recyclerView;
    public ViewGroup rootView;
    public Globals globals;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup rootView, final Bundle savedInstanceState) {
        // This keeps the container, not the inflated view, and onViewCreated looks up views inside that
        // container.
        this.rootView = rootView;
        this.globals = (Globals)this.requireActivity().getApplication();
        return layoutInflater.inflate(R.layout.fragment_player_list, rootView, false);
    }

    @Override
    public final void onViewCreated(final View createdView, final Bundle savedInstanceState) {
        // This fragment is registered as the lifecycle owner, so results are delivered only while
        // it is at least started, and the listener is dropped when it is destroyed.
        this.getParentFragmentManager().setFragmentResultListener("DeletePlayerFragment", this, new LottieFileCache(28, this));
        this.rootView.findViewById(R.id.btnReturn).setOnClickListener(new ActionClickListener(6, this));
        this.recyclerView = (RecyclerView)this.rootView.findViewById(R.id.rvPlayerList);
        // A fresh adapter is built each time onViewCreated runs. Its globals is the same application object
        // that onCreateView stored in this.globals.
        final var playerListAdapter = new PlayerListAdapter();
        Log.d("hay_test", "constracter");
        // fragment must be set before the first bind, because every row listener reaches the
        // parent fragment manager through it.
        playerListAdapter.fragment = this;
        playerListAdapter.globals = (Globals)this.requireActivity().getApplication();
        this.adapter = playerListAdapter;
        this.requireContext();
        final var layoutManager = new LinearLayoutManager(this.requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(layoutManager);
        final View view = this.rootView.findViewById(R.id.layMain);
        // Type 1 makes the values relative to layMain's own size, so the panel slides from one of
        // its own heights above into place. It takes 800 ms on a strongly decelerating curve and
        // plays once, while vwBack fades from clear to opaque over 2000 ms. With fillAfter false,
        // no transform is kept once each animation ends.
        final var translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
        translateAnimation.setDuration(800L);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setInterpolator(new DecelerateInterpolator(3.0f));
        translateAnimation.setFillAfter(false);
        view.startAnimation((Animation)translateAnimation);
        final View view2 = this.rootView.findViewById(R.id.vwBack);
        final var alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setStartOffset(0L);
        alphaAnimation.setDuration(2000L);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setInterpolator(new DecelerateInterpolator(3.0f));
        alphaAnimation.setFillAfter(false);
        view2.startAnimation((Animation)alphaAnimation);
    }
}
