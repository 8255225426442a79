/*
 * Lets the user reorder the rows of a GameListAdapter by dragging them up or down, and hands each
 * step of a drag to the adapter's moveItem. When a drag ends, clearView restores the row to full
 * opacity. For kind 0 (inning rows in a GameActivity) it also resynchronises the game state's
 * current line and refreshes the activity; any other kind handles PlayerViewHolder rows only.
 */
package app.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenritix.japan9.GameActivity;

public final class AlphaResetCallback extends ItemTouchHelper.Callback {

	public final Object adapter;
	public final androidx.appcompat.app.AppCompatActivity target;
	public boolean dragging;
	public boolean moved;
	public final int kind;

	/**
	 * With kind 0, ref must be a GameActivity, because clearView casts target to it.
	 */
	public AlphaResetCallback(GameListAdapter adapter, androidx.appcompat.app.AppCompatActivity ref, int kind) {
		this.kind = kind;
		this.dragging = false;
		this.moved = false;
		this.adapter = adapter;
		this.target = ref;
	}

	@Override
	public final void clearView(RecyclerView rv, RecyclerView.ViewHolder holder) {

		switch (this.kind) {
		case 0:
			super.clearView(rv, holder);
			if (holder instanceof InningViewHolder) {
				InningViewHolder inning = (InningViewHolder) holder;
				((GameListAdapter) this.adapter).getClass();
				inning.root.setAlpha(1.0f);
				// after a drop the cursor follows the current player to his new row
				GameActivity game = (GameActivity) this.target;
				game.globals.gameState.syncCurrentLine();
				game.onStateChanged();
				game.updatePlayerView(false);
			}
			return;
		default:
			super.clearView(rv, holder);
			if (holder instanceof PlayerViewHolder) {
				PlayerViewHolder player = (PlayerViewHolder) holder;
				((GameListAdapter) this.adapter).getClass();
				player.root.setAlpha(1.0f);
			}
			return;
		}
	}

	/**
	 * Rows are dragged up and down; swiping is off.
	 */
	@Override
	public final int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	/**
	 * Returning true tells ItemTouchHelper that the move was applied, so it keeps tracking the
	 * dragged row at its new position; both positions are read with getAdapterPosition at each
	 * step.
	 */
	@Override
	public final boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
		// moveItem reorders the adapter's items and notifies the move.
		((GameListAdapter) this.adapter).moveItem(from.getAdapterPosition(), to.getAdapterPosition());
		return true;
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
	}
}
