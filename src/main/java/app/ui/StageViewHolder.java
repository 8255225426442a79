/*
 * Keeps references to one list row's views; StageClickListener reads pvPlayers and itemView from
 * it. The constructor only passes itemView to RecyclerView.ViewHolder, so every field here starts
 * null and must be set before use.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.recyclerview.widget.RecyclerView;

public final class StageViewHolder extends RecyclerView.ViewHolder {
    public View                     root;
    public TextView                 tvGameTitle, tvGameStatus, tvGameDetail;
    public LinearLayoutCompat       layStatus;
    public Button                   btnPlay;
    public ProgressBar              pvPlayers;

    public StageViewHolder(View itemView) {
        super(itemView);
    }
}
