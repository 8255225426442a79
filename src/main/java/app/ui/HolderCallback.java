package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Single-method callback that receives a RecyclerView.ViewHolder holder.
 */
public interface HolderCallback {
    void onHolderBound(final RecyclerView.ViewHolder holder);
}
