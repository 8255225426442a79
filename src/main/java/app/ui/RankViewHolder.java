/*
 * Caches the views of one ranking row. RankAdapter assigns every field in onCreateViewHolder and
 * reads them when binding.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RankViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Hides the base ViewHolder field of the same name, and is set separately by RankAdapter after
	 * construction.
	 */
	public View itemView;
	public TextView nameText;									//	名前
	public TextView scoreText;									//	スコア
	public TextView rankText;									//	順位
	public TextView pointText;									//	ポイント
	public TextView doubleText;								//	ダブル数
	/**
	 * RankAdapter fills point1Text with successCount and point2Text with failCount.
	 */
	public TextView point1Text;
	public TextView point2Text;
	public ViewGroup rankLayout;
	public ViewGroup rankDetailLayout;
	public View spaceView;
	public ImageView charaImage;								//	アイコン

	public RankViewHolder(View itemView) { super(itemView); }


}
