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

import recycler.BaseRecyclerAdapter;
import recycler.RecyclerHolder;

import java.util.ArrayList;

/**
 * items holds RankEntry rows. globals and the three image arrays must be set before the first
 * bind.
 */
public final class RankAdapter extends BaseRecyclerAdapter {

    //	順位,得点,名前
    public ArrayList items;
    public Globals globals;
    /**
     * P_ImageList, Z_ImageList and N_ImageList serve positive, zero and negative scores. All are
     * indexed by entry.iconIndex, so each needs an image for every index in use.
     */
    public int[] P_ImageList;                                    //    スコアがプラスの時のイメージ
    public int[] Z_ImageList;
    public int[] N_ImageList;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("dev_test", "onCreateViwHolder");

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
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        Log.d("dev_test", "onBindViwHolder");
        View itemView = (View) rankViewHolder.holderView;
        // The view id equals the current position, so it changes whenever the row is rebound
        // elsewhere.
        itemView.setId(position);

        RankEntry entry = (RankEntry) items.get(position);

        //  スコアがマイナスか否かで、画像を設定
        if (entry.score > 0) {
            rankViewHolder.charaImage.setImageResource(P_ImageList[entry.iconIndex]);
        } else {
            if (entry.score == 0) {
                rankViewHolder.charaImage.setImageResource(Z_ImageList[entry.iconIndex]);
            } else {
                rankViewHolder.charaImage.setImageResource(N_ImageList[entry.iconIndex]);
            }
        }

        rankViewHolder.nameText.setText(entry.name);
        // Integer.toString keeps the minus sign, so a score of -3 shows as "-3".
        String wStr = Integer.toString(entry.score);
        rankViewHolder.scoreText.setText(wStr);
        wStr = Integer.toString(entry.rank);
        rankViewHolder.rankText.setText(wStr);
        wStr = Integer.toString(entry.point);
        rankViewHolder.pointText.setText(wStr);
        wStr = Integer.toString(entry.doubled);
        rankViewHolder.doubleText.setText(wStr);
        wStr = Integer.toString(entry.point1);
        rankViewHolder.point1Text.setText(wStr);
        wStr = Integer.toString(entry.point2);
        rankViewHolder.point2Text.setText(wStr);


        // Visibility is set in each branch because holders are recycled and would otherwise keep
        // the previous row's state.
        if (globals.dspRankDetail) {
            rankViewHolder.rankDetailLayout.setVisibility(View.VISIBLE);
            if (globals.dspChara) {
                rankViewHolder.charaImage.setVisibility(View.VISIBLE);
                rankViewHolder.spaceView.setVisibility(View.VISIBLE);
            } else {
                rankViewHolder.charaImage.setVisibility(View.GONE);
                rankViewHolder.spaceView.setVisibility(View.GONE);
            }
        } else {
            rankViewHolder.rankDetailLayout.setVisibility(View.GONE);
            rankViewHolder.charaImage.setVisibility(View.GONE);
        }

    }
}    //	RankAdapter
