package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.recyclerview.widget.RecyclerView;

public final class StageViewHolder extends RecyclerView.ViewHolder {
    public View                     container;
    public TextView                 titleText, statusText, detailText;
    public LinearLayoutCompat       statusLayout;
    public Button                   playButton;
    public ProgressBar              progressBar;

    /**
     * Only the item view is passed on; the named view fields stay null until assigned.
     */
    public StageViewHolder(View itemView) {
        super(itemView);
    }
}
