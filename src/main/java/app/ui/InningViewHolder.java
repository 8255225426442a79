package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor sets no fields; whoever creates the holder must assign them.
 */
public final class InningViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView inningBackground;
    public TextView scoreText;
    public ViewGroup markLayout;

    public InningViewHolder(View view) {
        super(view);
    }
}
