/*
 * Binds the ranking list. Rows are inflated from item_rank, and their views are cached once in a
 * RankViewHolder. Each bind picks a character image by the sign of the score, fills the name and
 * numeric fields, and then sets visibility from globals. items, globals and the three image arrays
 * must be set before the first bind. DetailClickListener flips isDspRankDetail and calls
 * notifyDataSetChanged to redraw.
 */
package app.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

import java.util.ArrayList;

public final class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //	順位,得点,名前
    public ArrayList items;
    /**
     * Read on every bind for isDspRankDetail and isDspChara.
     */
    public Globals globals;
    /**
     * P_ImageList, Z_ImageList and N_ImageList serve positive, zero and negative scores. All are
     * indexed by entry.type, so each needs an image for every index in use.
     */
    public int[] P_ImageList;                                    //    スコアがプラスの時のイメージ
    public int[] Z_ImageList;
    public int[] N_ImageList;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("dev_test", "onCreateViwHolder");

        // Views are looked up once here and stored in the holder, so binding needs no
        // findViewById.
        final View view = inflater.inflate(R.layout.item_rank, parent, false);
        RankViewHolder rankViewHolder = new RankViewHolder(view);
        rankViewHolder.itemView = view;

        rankViewHolder.rankLayout = (ViewGroup) view.findViewById(R.id.layRank);
        rankViewHolder.nameText = (TextView) view.findViewById(R.id.tvName);
        rankViewHolder.scoreText = (TextView) view.findViewById(R.id.tvScore);
        rankViewHolder.pointText = (TextView) view.findViewById(R.id.tvPoint);
        rankViewHolder.doubleText = (TextView) view.findViewById(R.id.tvDouble);
        rankViewHolder.point1Text = (TextView) view.findViewById(R.id.tvPoint1);
        rankViewHolder.point2Text = (TextView) view.findViewById(R.id.tvPoint2);

        rankViewHolder.rankText = (TextView) view.findViewById(R.id.tvRank);
        rankViewHolder.charaImage = (ImageView) view.findViewById(R.id.ivChara);
        rankViewHolder.rankDetailLayout = (ViewGroup) view.findViewById(R.id.layRankDetail);
        rankViewHolder.spaceView = (View) view.findViewById(R.id.vwSpace);
        return rankViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        Log.d("dev_test", "onBindViwHolder");
        View itemView = (View) rankViewHolder.itemView;
        itemView.setId(position);

        // items must hold RankEntry objects, or the cast throws. The image array is chosen by the
        // score's sign and indexed by entry.type: a score of 5 uses P_ImageList, 0 uses
        // Z_ImageList, and -3 uses N_ImageList.
        RankEntry entry = (RankEntry) items.get(position);

        //  スコアがマイナスか否かで、画像を設定
        if (entry.score > 0) {
            rankViewHolder.charaImage.setImageResource(P_ImageList[entry.type]);
        } else {
            if (entry.score == 0) {
                rankViewHolder.charaImage.setImageResource(Z_ImageList[entry.type]);
            } else {
                rankViewHolder.charaImage.setImageResource(N_ImageList[entry.type]);
            }
        }

        rankViewHolder.nameText.setText(entry.label);
        // Numbers are shown as plain decimals, and a negative score keeps its sign, so -3 appears
        // as "-3".
        String wStr = Integer.toString(entry.score);
        rankViewHolder.scoreText.setText(wStr);
        wStr = Integer.toString(entry.rank);
        rankViewHolder.rankText.setText(wStr);
        wStr = Integer.toString(entry.total);
        rankViewHolder.pointText.setText(wStr);
        wStr = Integer.toString(entry.markedCount);
        rankViewHolder.doubleText.setText(wStr);
        wStr = Integer.toString(entry.successCount);
        rankViewHolder.point1Text.setText(wStr);
        wStr = Integer.toString(entry.failCount);
        rankViewHolder.point2Text.setText(wStr);


        // Every branch sets visibility explicitly, so a recycled row never keeps a previous state.
        // With detail off, the block, image and spacer are all hidden. With detail on, the block
        // is shown and isDspChara controls the image and spacer as a pair.
        if (globals.isDspRankDetail) {
            rankViewHolder.rankDetailLayout.setVisibility(View.VISIBLE);
            if (globals.isDspChara) {
                rankViewHolder.charaImage.setVisibility(View.VISIBLE);
                rankViewHolder.spaceView.setVisibility(View.VISIBLE);
            } else {
                rankViewHolder.charaImage.setVisibility(View.GONE);
                rankViewHolder.spaceView.setVisibility(View.GONE);
            }
        } else {
            rankViewHolder.rankDetailLayout.setVisibility(View.GONE);
            rankViewHolder.charaImage.setVisibility(View.GONE);
            rankViewHolder.spaceView.setVisibility(View.GONE);
        }

    }
}    //	RankAdapter
