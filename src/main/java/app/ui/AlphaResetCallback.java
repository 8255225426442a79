package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import i1.j1_2;

/**
 * kind 0 expects InningViewHolder and other kinds expect PlayerViewHolder. Any other holder gets
 * only the base behaviour.
 */
public final class AlphaResetCallback extends i1.v_2 {

	public final Object adapter;
	public final f.l_2 target;
	public boolean dragging;
	public boolean moved;
	public final int kind;

	public AlphaResetCallback(GameListAdapter adapter, f.l_2 ref, int kind) {
		this.kind = kind;
		this.a = -1;
		this.dragging = false;
		this.moved = false;
		this.adapter = adapter;
		this.target = ref;
	}

	@Override
	public final void a(RecyclerView rv, j1_2 holder) {

		switch (this.kind) {
		case 0:
			super.a(rv, holder);
			if (holder instanceof InningViewHolder) {
				InningViewHolder inning = (InningViewHolder) holder;
				((GameListAdapter) this.adapter).getClass();
				inning.root.setAlpha(1.0f);
			}
			return;
		default:
			super.a(rv, holder);
			if (holder instanceof PlayerViewHolder) {
				PlayerViewHolder player = (PlayerViewHolder) holder;
				((GameListAdapter) this.adapter).getClass();
				player.root.setAlpha(1.0f);
			}
			return;
		}
	}
}
