package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.recyclerview.widget.RecyclerView;

/**
 * All fields are public and start null. The code that creates this holder must assign them.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {

	public View itemView;
	public View divider;
	public LinearLayoutCompat row;
	public ViewGroup container;
	public TextView titleText;
	public TextView subtitle;
	public ImageView icon;

	public SectionViewHolder(View itemView) { super(itemView); }


}
