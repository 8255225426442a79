/*
 * Handles long clicks for game list rows. The id decides how the adapter and host are cast: id 0
 * toggles a cell's lock and refreshes the game screen, while other ids pass an inning or player
 * view holder to the adapter's activity as a HolderCallback.
 */
package app.ui;

import android.view.View;

import com.zenritix.japan9.GameActivity;

import androidx.recyclerview.widget.RecyclerView;

public final class GameLongClickListener implements View.OnLongClickListener {

	public final int id_no;
	public final RecyclerView.Adapter<?> activity;
	public final Object host;

	/**
	 * host must match id: a Cell for 0, an InningViewHolder for 1, and a PlayerViewHolder
	 * otherwise. A mismatch throws ClassCastException.
	 */
	public GameLongClickListener(RecyclerView.Adapter<?> activity, Object host, int id) {
		id_no = id;
		this.activity = activity;
		this.host = host;
	}
	@Override
	public final boolean onLongClick(View view) {
		
		switch(id_no) {
		case 0: {
			Cell cell = (Cell) host;
			GameActivity gameActivity = ((InningsAdapter2)activity).activity;
			cell.locked = !cell.locked;
			gameActivity.onStateChanged();
			gameActivity.updatePlayerView(false);
			break;
		}
		case 1: {
			HolderCallback hc = (HolderCallback) ((GameListAdapter) activity).activity;
			if (null != hc)
				hc.onHolderBound((InningViewHolder) host);

			break;
		}
		default: {
			HolderCallback hc = (HolderCallback) ((GameListAdapter) activity).activity;
			if (null != hc)
				hc.onHolderBound((PlayerViewHolder) host);

			break;
		}
		}

		// Returning true consumes the long click, so no ordinary click is dispatched after it.
		return true;
	}

}
