/*
 * Binds globals.playerNames to rows of item_player_list, one row per name in list order. Each bind
 * gives the row a fresh PlayerItemClickListener of kind 0 and gives its delete button one of kind
 * 1, both carrying the bound position. fragment and globals must be set before the RecyclerView
 * asks for items, since getItemCount reads globals.
 */
package app.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

public final class PlayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PlayerListFragment fragment;
    public Globals globals;

    @Override
    public final int getItemCount() {
        return this.globals.playerNames.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final var playerItemHolder = (PlayerItemHolder)holder;
        Log.d("hay_test", "onBindViwHolder");
        final View itemView = playerItemHolder.itemView;
        itemView.setId(n);
        String s = (String) globals.playerNames.get(n);
        // Listeners are rebuilt on every bind, so a recycled row never keeps the index of the item
        // it showed before.
        var listener = new PlayerItemClickListener(this, n, 0);
        itemView.setOnClickListener((View.OnClickListener) listener);
        listener = new PlayerItemClickListener(this, n, 1);
        playerItemHolder.deleteButton.setOnClickListener((View.OnClickListener) listener);
        playerItemHolder.nameText.setText(s);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int viewType) {
        Log.d("hay_test", "onCreateViwHolder");
        final var inflater = LayoutInflater.from(recyclerView.getContext());
        final var inflate = inflater.inflate(R.layout.item_player_list, recyclerView, false);
        final var holder = new PlayerItemHolder(inflate);
        // Also sets the holder's own itemView field, which onBindViewHolder reads.
        holder.itemView = inflate;
        holder.nameText = (TextView)inflate.findViewById(R.id.tvName);
        holder.deleteButton = (Button)inflate.findViewById(R.id.btnDelete);
        return holder;
    }
}
