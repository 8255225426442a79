/*
 * Holds a row's views in public fields that the constructor leaves unset, for whoever creates the
 * holder to fill.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlayerListHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public View contentView;
    public TextView titleText;
    public RecyclerView recyclerView;
    public PlayerListHolder(final View view) {
        super(view);
    }
}
