/*
 * Shows the end-of-game dialog, with a save switch wired to CloseSaveListener and return and end
 * buttons wired to CloseButtonListener with modes 0 and 1. When the view is created, the main
 * layout slides down from one full height above its place over 800 ms while the backdrop fades in
 * over 2 seconds. Neither animation keeps its end state, so afterwards the views rest at their
 * layout positions.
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

public class CloseFragment extends Fragment {
  public static final int DEFAULT_MODE = 0;
  public ViewGroup rootView;

  public CloseFragment() {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = container;
    Globals app = (Globals) requireActivity().getApplication();
    return inflater.inflate(R.layout.fragment_close, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {

    // The listener keeps this switch so it can change the switch's own label when toggled.
    SwitchCompat swcSave = rootView.findViewById(R.id.swcSave);
    swcSave.setOnCheckedChangeListener(new CloseSaveListener(this, swcSave));

    rootView.findViewById(R.id.btnReturn).setOnClickListener(new CloseButtonListener(this, 0));

    rootView.findViewById(R.id.btnEnd).setOnClickListener(new CloseButtonListener(this, 1));

    View ly = rootView.findViewById(R.id.layMain);
    // Y runs from -1 times the view's own height to 0, starting one full height above the final
    // position.
    Animation anim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, -1f,
        Animation.RELATIVE_TO_SELF, 0f
    );
    anim.setDuration(800);  // animation duration
    anim.setRepeatCount(0);  // animation repeat count
    // A factor of 3 gives a fast start that slows sharply toward the end.
    anim.setInterpolator(new DecelerateInterpolator(3.0f));
    anim.setFillAfter(false);
    ly.startAnimation(anim);

    View back = rootView.findViewById(R.id.vwBack);
    // The fade from transparent to opaque runs 2000 ms, outlasting the 800 ms slide.
    Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
    anim2.setStartOffset(0);
    anim2.setDuration(2000);
    anim2.setRepeatCount(0);
    anim2.setInterpolator(new DecelerateInterpolator(3.0f));
    anim2.setFillAfter(false);
    back.startAnimation(anim2);
  }
}
