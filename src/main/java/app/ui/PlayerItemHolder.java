package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import i1.j1_2;

/**
 * The constructor leaves the view fields unset; PlayerListAdapter.e assigns them after
 * construction.
 */
public final class PlayerItemHolder extends j1_2 {
    public View itemView;
    public TextView nameText;
    public Button deleteButton;

    public PlayerItemHolder(final View view) {
        super(view);
    }
}
