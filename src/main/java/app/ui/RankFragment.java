/*
 * Shows a ranking of every gameState line in a vertical list. onCreateView keeps the container and
 * Globals and inflates fragment_rank. onViewCreated builds one RankEntry per line with rank, score
 * and counts over unlocked cells, sorts them with RankComparator(5) and attaches a RankAdapter to
 * rvRank. It then wires the back and detail buttons and sets the detail button's image through
 * updateDetailButton. All lookups use root and globals, so onCreateView must have run first.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.util.RankComparator;

public class RankFragment extends androidx.fragment.app.Fragment {
    public RankAdapter adapter;
    public RecyclerView recyclerView;
    public Globals globals;
    /**
     * The parent container, not the inflated layout.
     */
    public ViewGroup root;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Log.d("dev_test", "onAttach");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("dev_test", "RankFragment_onCreate");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Log.d("dev_test", "RankFragment_onCreateView");
        // Views are looked up later through the container
        this.root = viewGroup;
        GameActivity activity = (GameActivity) requireActivity();
        // updateDetailButton reads this field, and the cast requires the application class to be
        // Globals.
        globals = (Globals) requireActivity().getApplication();
        return layoutInflater.inflate(R.layout.fragment_rank, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ArrayList<RankEntry> rows;
        Log.d("dev_test", "RankFragment_onViewCreated");
        Log.d("dev_test", "populateRecyclerView_start");
        // Lookups go through the container saved in onCreateView, so they find views only once the inflated
        // layout is attached to it.
        this.recyclerView = (RecyclerView) this.root.findViewById(R.id.rvRank);
        GameActivity activity = (GameActivity) this.requireActivity();
        RankAdapter adapter = new RankAdapter();
        // Filled below in line order, then re-sorted before display.
        adapter.items = new ArrayList<>();
        // Three arrays of six character drawables each (a, b and e variants), handed to the
        // adapter.
        adapter.P_ImageList = new int[]{R.drawable.chara_00_a, R.drawable.chara_01_a, R.drawable.chara_02_a, R.drawable.chara_03_a, R.drawable.chara_04_a, R.drawable.chara_05_a};
        adapter.Z_ImageList = new int[]{R.drawable.chara_00_b, R.drawable.chara_01_b, R.drawable.chara_02_b, R.drawable.chara_03_b, R.drawable.chara_04_b, R.drawable.chara_05_b};
        adapter.N_ImageList = new int[]{R.drawable.chara_00_e, R.drawable.chara_01_e, R.drawable.chara_02_e, R.drawable.chara_03_e, R.drawable.chara_04_e, R.drawable.chara_05_e};
        Log.d("dev_test", "constracter");
        adapter.globals = (Globals) activity.getApplication();
        int lineIndex = 0;
        while (true) {
            Globals appGlobals = adapter.globals;
            rows = adapter.items;
            // Ends once every line has an entry; zero lines leaves the list empty.
            if (lineIndex >= appGlobals.gameState.lines.size()) {
                break;
            }
            Line line = (Line) appGlobals.gameState.lines.get(lineIndex);
            RankEntry entry = new RankEntry();
            entry.label = line.label;
            entry.type = line.type;
            GameState state = appGlobals.gameState;
            int score = state.lineScore(lineIndex);
            // Rank is one plus the number of lines with a higher score
            int rank = 0;
            // Equal scores share a rank: scores 10, 10 and 7 give ranks 1, 1 and 3. Each line
            // scores every other line, so the work grows with the square of the line count.
            for (int index2 = 0; index2 < state.lines.size(); index2++) {
                Line line2 = (Line) state.lines.get(index2);
                if (index2 != lineIndex && state.lineScore(index2) > score) {
                    rank++;
                }
            }
            entry.rank = rank + 1;
            // Recomputed with the same argument as score above.
            entry.score = appGlobals.gameState.lineScore(lineIndex);
            // All four counts below skip locked cells.
            int total = 0;
            Iterator<Cell> totalIterator = line.cells.iterator();
            while (totalIterator.hasNext()) {
                Cell task = totalIterator.next();
                if (!task.locked) {
                    total += task.sumValues();
                }
            }
            entry.total = total;
            int marked = 0;
            Iterator<Cell> markedIterator = line.cells.iterator();
            while (markedIterator.hasNext()) {
                Cell task2 = markedIterator.next();
                if (!task2.locked && task2.marked) {
                    // Counts unlocked cells with marked set, not values.
                    marked++;
                }
            }
            entry.markedCount = marked;
            // Counts values equal to 1 here and equal to 2 in the next loop. For example, unlocked
            // cells with values [1,1,2] and [0,2] give successCount 2 and failCount 2; 0 and other
            // values are counted in neither.
            int success = 0;
            Iterator<Cell> successIterator = line.cells.iterator();
            while (successIterator.hasNext()) {
                Cell task3 = successIterator.next();
                if (!task3.locked) {
                    for (int valueIndex = 0; valueIndex < task3.values.size(); valueIndex++) {
                        if (((Integer) task3.values.get(valueIndex)).intValue() == 1) {
                            success += 1;
                        }
                    }
                }
            }
            entry.successCount = success;
            int failCount = 0;
            Iterator<Cell> failIterator = line.cells.iterator();
            while (failIterator.hasNext()) {
                Cell task4 = failIterator.next();
                if (!task4.locked) {
                    for (int valueIndex = 0; valueIndex < task4.values.size(); valueIndex++) {
                        if (((Integer) task4.values.get(valueIndex)).intValue() == 2) {
                            failCount += 1;
                        }
                    }
                }
            }
            entry.failCount = failCount;
            rows.add(entry);
            lineIndex++;
        }
        // The display order comes from this sort, not from line order.
        Collections.sort(rows, new RankComparator(5));
        this.adapter = adapter;
        // The result is discarded; requireContext throws IllegalStateException when the fragment
        // is not attached.
        this.requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        Log.d("dev_test", "populateRecyclerView_end");
        // DetailClickListener gets this fragment with code 0 for the back button and code 1 for
        // the detail button.
        this.root.findViewById(R.id.btnBack).setOnClickListener(new DetailClickListener(this, 0));
        this.root.findViewById(R.id.btnDetail).setOnClickListener(new DetailClickListener(this, 1));
        // Run once here so the button image matches isDspRankDetail when the view first appears.
        updateDetailButton();
    }

    /**
     * Shows the b image while isDspRankDetail is set and the w image otherwise.
     */
    public final void updateDetailButton() {
        // Uses root and globals from onCreateView; calling this earlier throws
        // NullPointerException.
        if (this.globals.isDspRankDetail) {
            this.root.findViewById(R.id.btnDetail).setBackgroundResource(R.drawable.btn_detail_b);
        } else {
            this.root.findViewById(R.id.btnDetail).setBackgroundResource(R.drawable.btn_detail_w);
        }
    }
}
