/*
 * Lets the user pick one of six slots and enter a name for a new or edited player. Each slot shows
 * a character or a colour, depending on the isDspChara setting. Slots whose index is already used
 * as the type of a line in the current game are greyed out, and in edit mode the line being edited
 * does not count. Slot taps go to PositionClickListener, the buttons to AddPlayerButtonListener
 * (which returns the choice as a fragment result), and the player list's result comes in through a
 * LottieFileCache listener. refreshSlots draws every slot from charaIndex, so a change to
 * charaIndex shows only after it runs again.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

import app.cache.LottieFileCache;

public class PlayerAddFragment extends Fragment {
    /**
     * 0 means a new player and 1 means editing (set by newInstance); the value is sent back in the
     * result and read by isCharaTaken.
     */
    public int mode;
    /**
     * Chosen slot from 0 to 5, or -1 when nothing is picked.
     */
    public int charaIndex;
    /**
     * Written into the name field when the view is created, then overwritten from that field on
     * confirm.
     */
    public String playerName;
    public static final int DEFAULT_MODE = 0;
    public ViewGroup rootView;
    public Globals app;
    /**
     * These arrays run in parallel: entry i of each belongs to slot i, and all six hold six
     * entries.
     */
    public final int[] slotLayoutIds = { R.id.lay00, R.id.lay01, R.id.lay02, R.id.lay03, R.id.lay04, R.id.lay05 };
    public final int[] slotFrames = { R.drawable.waku_player00, R.drawable.waku_player01, R.drawable.waku_player02, R.drawable.waku_player03, R.drawable.waku_player04, R.drawable.waku_player05 };
    public final int[] charaFrontIds = { R.drawable.chara_00_a, R.drawable.chara_01_a, R.drawable.chara_02_a, R.drawable.chara_03_a, R.drawable.chara_04_a, R.drawable.chara_05_a };
    public final int[] charaBackIds = { R.drawable.chara_00_b, R.drawable.chara_01_b, R.drawable.chara_02_b, R.drawable.chara_03_b, R.drawable.chara_04_b, R.drawable.chara_05_b };
    public final int[] charaDimIds = { R.drawable.chara_00_d, R.drawable.chara_01_d, R.drawable.chara_02_d, R.drawable.chara_03_d, R.drawable.chara_04_d, R.drawable.chara_05_d };
    public final int[] totalFrameIds = { R.drawable.waku_total00, R.drawable.waku_total01, R.drawable.waku_total02, R.drawable.waku_total03, R.drawable.waku_total04, R.drawable.waku_total05 };

    /**
     * Builds an edit-mode instance with the given slot already selected and the name filled in.
     */
    public static PlayerAddFragment newInstance(int chara, String name) {
        final PlayerAddFragment f = new PlayerAddFragment();

        Bundle args = new Bundle();
        args.putInt("intMode", 1);
        args.putInt("intChara", chara);
        args.putString("strName", name);
        f.setArguments(args);

        return f;
    }

    public PlayerAddFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getInt("intMode");
            charaIndex = getArguments().getInt("intChara");
            playerName = getArguments().getString("strName");
        } else {
            // Without arguments the dialog starts as a new entry with no slot selected and an
            // empty name.
            mode = DEFAULT_MODE;
            charaIndex = -1;
            playerName = "";
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = container;
        app = (Globals) requireActivity().getApplication();
        return inflater.inflate(R.layout.fragment_player_add, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is tied to this fragment's lifecycle, so player-list results are delivered
        // only while it is at least started.
        getParentFragmentManager().setFragmentResultListener("PlayerListFragment", this, new LottieFileCache(24, this));

        for (int i = 0; i < slotLayoutIds.length; i++) {
            // Each slot gets its own listener carrying its index i.
            rootView.findViewById(slotLayoutIds[i]).setOnClickListener(new PositionClickListener(this, i, 3));
        }

        rootView.findViewById(R.id.btnCancel).setOnClickListener(new AddPlayerButtonListener(this, 0));

        rootView.findViewById(R.id.btnOk).setOnClickListener(new AddPlayerButtonListener(this, 1));

        rootView.findViewById(R.id.btnList).setOnClickListener(new AddPlayerButtonListener(this, 2));

        refreshSlots();

        String name = playerName;
        EditText etName = rootView.findViewById(R.id.etName);
        etName.setText(name);

        View ly = rootView.findViewById(R.id.layMain);
        // Same entrance as the other dialogs: an 800 ms slide down from one height above, with a
        // decelerating curve.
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

    public final void refreshSlots() {
        // Colour names are indexed by slot number, so this array needs at least six entries.
        String[] arrayColorName = getResources().getStringArray(R.array.lst_color_name);

        if (app.isDspChara) {
            String sTitle = requireActivity().getString(R.string.select_chara);
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            tvTitle.setText(sTitle);
        } else {
            String sTitle = requireActivity().getString(R.string.select_color);
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            tvTitle.setText(sTitle);
        }

        for (int i = 0; i < slotLayoutIds.length; i++) {
            ViewGroup layout = rootView.findViewById(slotLayoutIds[i]);
            // Each slot layout must have an ImageView as child 0 and a TextView as child 1, or
            // these casts fail.
            ImageView iv = (ImageView) layout.getChildAt(0);
            TextView py = ((TextView) layout.getChildAt(1));

            // Taken is checked first, so a taken slot is drawn grey even when it equals
            // charaIndex.
            if (isCharaTaken(i)) {
                if (app.isDspChara) {
                    final int imageId = charaDimIds[i];
                    iv.setImageResource(imageId);
                    // An alpha of 70 out of 255 shows the dimmed image faintly.
                    iv.setImageAlpha(70);
                    layout.setBackgroundResource(R.drawable.waku_player_gray);
                    py.setVisibility(View.GONE);
                } else {
                    // Resource id 0 clears the image, so only the grey frame is left.
                    iv.setImageResource(0);
                    layout.setBackgroundResource(R.drawable.waku_player_gray);
                    py.setVisibility(View.GONE);
                }
            } else if (i == charaIndex) {
                if (app.isDspChara) {
                    iv.setImageAlpha(255);
                    iv.setImageResource(charaFrontIds[i]);
                    // In character mode the selected slot gets a plain red background instead of a
                    // frame drawable.
                    layout.setBackgroundColor(Color.RED);
                    py.setVisibility(View.GONE);
                } else {
                    iv.setImageAlpha(255);
                    iv.setImageResource(0);
                    // In colour mode the selected slot shows its filled frame with the name in
                    // white.
                    layout.setBackgroundResource(totalFrameIds[i]);
                    py.setVisibility(View.VISIBLE);
                    py.setText(arrayColorName[i]);
                    py.setTextColor(Color.parseColor("#ffffff"));
                }
            } else {
                if (app.isDspChara) {
                    // Free, unselected slots keep their own frame and show a faded image or a
                    // faded colour name.
                    iv.setImageAlpha(70);
                    iv.setImageResource(charaBackIds[i]);
                    layout.setBackgroundResource(slotFrames[i]);
                    py.setVisibility(View.GONE);
                } else {
                    iv.setImageAlpha(70);
                    iv.setImageResource(0);
                    layout.setBackgroundResource(slotFrames[i]);
                    py.setVisibility(View.VISIBLE);
                    py.setText(arrayColorName[i]);
                    py.setTextColor(Color.parseColor("#80000000"));
                }
            }
        }
    }

    /**
     * Scans every line of the current game and reports the slot as taken if any line's type equals
     * index. For example, in mode 1, if the current line has type 2 and no other line does, index
     * 2 is free, so the user can keep the same slot.
     */
    public final boolean isCharaTaken(int index) {
        boolean taken = false;

        for (Line line : app.gameState.lines) {
            if (line.type == index) {
                // When editing, the entry being edited does not block its own slot
                if (mode == 1) {
                    if (!line.equals(app.gameState.currentLine))
                        taken = true;
                } else {
                    taken = true;
                }
            }
        }

        return taken;
    }
}
