package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor leaves the view fields unset; PlayerListAdapter.onCreateViewHolder assigns them after
 * construction.
 */
public final class PlayerItemHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView nameText;
    public Button deleteButton;

    public PlayerItemHolder(final View view) {
        super(view);
    }
}
