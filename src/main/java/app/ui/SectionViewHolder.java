/*
 * Holds view references for one section row. The constructor sets none of these fields, so each
 * stays null until it is assigned from outside.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

	public View rootView;
	public View nowIndicator;
	public LinearLayoutCompat markLayout;
	public ViewGroup inningLayout;
	public TextView scoreText;
	public TextView progressText;
	public ImageView restIcon;

	public SectionViewHolder(View itemView) { super(itemView); }


}
