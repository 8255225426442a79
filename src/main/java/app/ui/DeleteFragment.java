/*
 * Asks for confirmation before deleting one saved game record, chosen by the pos argument, and
 * wires the return and end buttons to DeleteButtonListener with modes 0 and 1. The record is shown
 * by its start date, formatted with a pattern taken from a string resource. As the view appears,
 * the main layout slides down from above over 800 ms while the backdrop fades in over 2 seconds.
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

import androidx.fragment.app.Fragment;

import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeleteFragment extends Fragment {
  public static final int DEFAULT_MODE = 0;
  public ViewGroup rootView;
  public Globals app;
  /**
   * Index into app.records; it stays 0 when the fragment has no arguments.
   */
  public int position;

  public DeleteFragment() {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      position = getArguments().getInt("pos");
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = container;
    // app must be set here because onViewCreated reads the record list through it.
    app = (Globals) requireActivity().getApplication();
    return inflater.inflate(R.layout.fragment_delete, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {

    rootView.findViewById(R.id.btnReturn).setOnClickListener(new DeleteButtonListener(this, 0));

    rootView.findViewById(R.id.btnEnd).setOnClickListener(new DeleteButtonListener(this, 1));

    TextView tvName = rootView.findViewById(R.id.tvName);
    // The record is looked up when the view is created, so the list must still hold this index at
    // that point.
    GameState gs = app.records.get(position);
    Date date = gs.startDate.getTime();
    String strformat = Globals.instance.getString(R.string.game_name);
    // The resource text is used directly as the SimpleDateFormat pattern, so an invalid pattern
    // makes the constructor throw.
    SimpleDateFormat formatter = new SimpleDateFormat(strformat);
    tvName.setText(formatter.format(date));

    View ly = rootView.findViewById(R.id.layMain);
    Animation anim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, -1f,
        Animation.RELATIVE_TO_SELF, 0f
    );
    anim.setDuration(800);  // animation duration
    anim.setRepeatCount(0);  // animation repeat count
    anim.setInterpolator(new DecelerateInterpolator(3.0f));
    anim.setFillAfter(false);
    ly.startAnimation(anim);

    View back = rootView.findViewById(R.id.vwBack);
    Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
    anim2.setStartOffset(0);
    anim2.setDuration(2000);
    anim2.setRepeatCount(0);
    anim2.setInterpolator(new DecelerateInterpolator(3.0f));
    anim2.setFillAfter(false);
    back.startAnimation(anim2);
  }
}
