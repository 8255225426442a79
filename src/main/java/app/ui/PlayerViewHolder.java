/*
 * Holds references to one player row's views for a RecyclerView adapter. The constructor sets none
 * of the fields, so whoever creates the holder must assign them.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlayerViewHolder extends RecyclerView.ViewHolder {

    public View root;
    public ImageView ivChara;
    public ViewGroup layPlayer;
    public TextView tvName;
    public Button btnDel;

    public PlayerViewHolder(View v) {
        super(v);
    }
}
