/*
 * Shows one team's column of cells in a RecyclerView, one Cell from items per position, read
 * against globals.gameState. onCreateViewHolder inflates item_game_innings_inning and fills a
 * SectionViewHolder. onBindViewHolder then sets the cursor marker, value icons, marked badge,
 * line-type background, lock icon and cell score. Each row gets a GameLongClickListener (code 0)
 * and a PositionClickListener (code 1), both given this adapter.
 */
package app.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class InningsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cell objects by row position; must be set before the adapter is attached, or getItemCount
     * throws.
     */
    public ArrayList items;
    public int[] markColors;
    public Globals globals;
    /**
     * Column index compared with gameState.cursorCell and passed to countFilledBefore and
     * cellScore.
     */
    public int teamIndex;
    public GameActivity activity;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        // The cast holds only for holders made by onCreateViewHolder below.
        SectionViewHolder holder = (SectionViewHolder) recyclerHolder;
        Log.d("dev_test", "onBindViwHolder");
        View view = holder.rootView;

        // A recycled view gets this id and both listeners replaced with the new position's values.
        view.setId(position);
        Cell task = (Cell) this.items.get(position);
        view.setOnLongClickListener(new GameLongClickListener(this, task, 0));
        view.setOnClickListener(new PositionClickListener(this, position, 1));
        GameState state = this.globals.gameState;
        int cursorCell = state.cursorCell;
        View nowView = holder.nowIndicator;
        int teamIndex = this.teamIndex;
        // The now marker appears only where both cursor coordinates match: this adapter's column
        // and this row.
        if (teamIndex == cursorCell && position == state.cursorLine) {
            nowView.setVisibility(View.VISIBLE);
        } else {
            nowView.setVisibility(View.GONE);
        }
        LinearLayoutCompat linearLayoutCompat = holder.markLayout;
        // Cleared first because a recycled row still holds the icons of the cell it showed before.
        linearLayoutCompat.removeAllViews();
        Iterator it = task.values.iterator();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            ImageView imageView = new ImageView(this.activity.getApplicationContext());
            // Value 0 draws mark_score_p, 1 draws mark_score_s and 2 draws mark_score_w. Any other
            // value still adds an ImageView slot, but with no image.
            if (intValue != 0) {
                if (intValue != 1) {
                    if (intValue == 2) {
                        imageView.setImageResource(R.drawable.mark_score_w);
                    }
                } else {
                    imageView.setImageResource(R.drawable.mark_score_s);
                }
            } else {
                imageView.setImageResource(R.drawable.mark_score_p);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Width is density times 8, cast to int (24 px at density 3.0), and height -1 is
            // MATCH_PARENT.
            linearLayoutCompat.addView(imageView, (int) (this.globals.density * 8.0f), -1);
        }
        if (task.marked) {
            int filledCount = state.countFilledBefore(position, teamIndex);
            String str = "W";
            // The badge reads W unless markMistakes is on and the count exceeds 1. In that case it
            // shows the count plus one: a count of 2 gives "3", while a count of 1 still gives
            // "W".
            if (filledCount > 1 && state.markMistakes) {
                str = Integer.toString(filledCount + 1);
            }
            holder.progressText.setText(str);
            linearLayoutCompat.setBackgroundResource(R.drawable.waku_mark_on);
            holder.progressText.setVisibility(View.VISIBLE);
        } else {
            linearLayoutCompat.setBackgroundResource(R.drawable.waku_mark_off);
            holder.progressText.setVisibility(View.GONE);
        }
        // The row position also indexes gameState.lines, so items must not have more entries than
        // lines.
        int type = ((Line) state.lines.get(position)).type;
        // markColors needs an entry for every line type value, or this throws
        // ArrayIndexOutOfBoundsException.
        holder.inningLayout.setBackgroundResource(this.markColors[type]);
        if (task.locked) {
            holder.restIcon.setVisibility(View.VISIBLE);
        } else {
            holder.restIcon.setVisibility(View.GONE);
        }
        String num = Integer.toString(state.cellScore(position, teamIndex));
        holder.scoreText.setText(num);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Log.d("dev_test", "onCreateViwHolder");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_game_innings_inning, recyclerView, false);
        SectionViewHolder holder = new SectionViewHolder(inflate);
        holder.rootView = inflate;
        holder.scoreText = (TextView) inflate.findViewById(R.id.tv);
        holder.inningLayout = (ViewGroup) inflate.findViewById(R.id.layInningsInning);
        holder.markLayout = (LinearLayoutCompat) inflate.findViewById(R.id.layMark);
        holder.nowIndicator = inflate.findViewById(R.id.vwNow);
        holder.restIcon = (ImageView) inflate.findViewById(R.id.ivRest);
        holder.progressText = (TextView) inflate.findViewById(R.id.tvProgress);
        TextView textView = (TextView) inflate.findViewById(R.id.tvPenalty);
        return holder;
    }
}
