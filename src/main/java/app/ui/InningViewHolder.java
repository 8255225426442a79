/*
 * RecyclerView holder with public slots for a row's root view, name, total and player container.
 * The constructor leaves the slots null.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class InningViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public TextView tvName;
    public TextView tvTotal;
    public ViewGroup layGamePlayer;

    public InningViewHolder(View view) {
        super(view);
    }
}
