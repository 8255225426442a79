/*
 * Feeds three kinds of RecyclerView list, picked by the constructor: kind 0 for the players of a
 * running game in GameActivity, kind 1 for saved games in MainActivity, and kind 2 for the player
 * list in PlayerActivity. The kind decides which holder onCreateViewHolder inflates, how
 * onBindViewHolder fills it and which frame drawables are used. items is the caller's list itself,
 * not a copy, and moveItem reorders it in place during drags. Rows of kinds 0 and 2 hold Line
 * objects and rows of kind 1 hold GameState objects; each bind attaches fresh listeners that
 * capture the holder or the position.
 */
package app.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.MainActivity;
import com.zenritix.japan9.PlayerActivity;
import com.zenritix.japan9.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GameListHost, PlayerListHost {
	public final int kind;
	/**
	 * Both frame arrays have six entries and are indexed by Line.type, so type must be 0 to 5 in
	 * kinds 0 and 2.
	 */
	public final int[] playerFrames;
	public final int[] charaFrames;
	public final ArrayList items;
	public final Object host;
	public final androidx.appcompat.app.AppCompatActivity activity;
	public final Globals globals;

	/**
	 * In kind 0, playerFrames frames ordinary rows and charaFrames, the waku_total set, frames the
	 * row under the cursor.
	 */
	public GameListAdapter(ArrayList data, HolderCallback root, GameActivity act) {
		this.kind = 0;
		Log.d("app_test", "constracter");
		playerFrames = new int[]{
				R.drawable.waku_player00
				, R.drawable.waku_player01
				, R.drawable.waku_player02
				, R.drawable.waku_player03
				, R.drawable.waku_player04
				, R.drawable.waku_player05
		};
		charaFrames = new int[]{
				R.drawable.waku_total00
				, R.drawable.waku_total01
				, R.drawable.waku_total02
				, R.drawable.waku_total03
				, R.drawable.waku_total04
				, R.drawable.waku_total05
		};
		this.items = data;
		this.host = root;
		this.activity = act;
		// act.getApplication() must be the Globals instance, as the cast requires; kind 0 reads
		// gameState and the cursor from it while binding.
		this.globals = (Globals) act.getApplication();
	}

	/**
	 * In kind 2, playerFrames gives each row's background and charaFrames its character image.
	 */
	public GameListAdapter(ArrayList data, HolderCallback root, PlayerActivity act) {
		this.kind = 2;
		Log.d("app_test", "constracter");
		playerFrames = new int[]{
				R.drawable.waku_player00
				, R.drawable.waku_player01
				, R.drawable.waku_player02
				, R.drawable.waku_player03
				, R.drawable.waku_player04
				, R.drawable.waku_player05
		};
		charaFrames = new int[]{
				R.drawable.chara_00_b
				, R.drawable.chara_01_b
				, R.drawable.chara_02_b
				, R.drawable.chara_03_b
				, R.drawable.chara_04_b
				, R.drawable.chara_05_b
		};
		this.items = data;
		this.host = root;
		this.activity = act;
		this.globals = (Globals) act.getApplication();
	}

	/**
	 * Kind 1 rows show GameState entries, and onBindViewHolder never reads the frame arrays for
	 * this kind.
	 */
	public GameListAdapter(ArrayList data, MainActivity root) {
		this.kind = 1;
		playerFrames = new int[]{
				R.drawable.chara_00_a
				, R.drawable.chara_01_a
				, R.drawable.chara_02_a
				, R.drawable.chara_03_a
				, R.drawable.chara_04_a
				, R.drawable.chara_05_a
		};
		charaFrames = new int[]{
				R.drawable.chara_00_b
				, R.drawable.chara_01_b
				, R.drawable.chara_02_b
				, R.drawable.chara_03_b
				, R.drawable.chara_04_b
				, R.drawable.chara_05_b
		};
		this.items = data;
		// MainActivity supplies no host, so host is an empty list in this mode, not a
		// HolderCallback.
		this.host = new ArrayList();
		this.activity = root;
		this.globals = (Globals) root.getApplication();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
		// viewType is not consulted; every row in one adapter uses the layout of its kind.
		switch (this.kind) {
			case 1: //game
				View stage = LayoutInflater.from(root.getContext()).inflate(R.layout.item_game, root, false);
				StageViewHolder stageHolder = new StageViewHolder(stage);
				stageHolder.root = stage;
				stageHolder.tvGameTitle = stage.findViewById(R.id.tvYMD);
				stageHolder.tvGameDetail = stage.findViewById(R.id.tvHM);
				stageHolder.tvGameStatus = stage.findViewById(R.id.tvRack);
				TextView tvPlayers = stage.findViewById(R.id.tvPlayers);
				stageHolder.layStatus = stage.findViewById(R.id.layChara);
				stageHolder.btnPlay = stage.findViewById(R.id.btnDelete);
				stageHolder.pvPlayers = stage.findViewById(R.id.pbGame);
				return stageHolder;
			case 0: //inning
				Log.d("app_test", "onCreateViwHolder");
				View inning = LayoutInflater.from(root.getContext()).inflate(R.layout.item_game_player, root, false);
				InningViewHolder inningHolder = new InningViewHolder(inning);
				inningHolder.root = inning;
				inningHolder.tvName = inning.findViewById(R.id.tvName);
				inningHolder.tvTotal = inning.findViewById(R.id.tvTotal);
				inningHolder.layGamePlayer = inning.findViewById(R.id.layGamePlayer);
				return inningHolder;
			default: //player
				Log.d("app_test", "onCreateViwHolder");
				View player = LayoutInflater.from(root.getContext()).inflate(R.layout.item_player, root, false);
				PlayerViewHolder playerHolder = new PlayerViewHolder(player);
				playerHolder.root = player;
				playerHolder.tvName = player.findViewById(R.id.tvName);
				playerHolder.btnDel = player.findViewById(R.id.btnDelete);
				playerHolder.ivChara = player.findViewById(R.id.ivChara);
				playerHolder.layPlayer = player.findViewById(R.id.layPlayer);
				return playerHolder;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder root, int viewType) {
		switch (this.kind) {
			case 1: //game
				StageViewHolder stage = (StageViewHolder)root;
				// The second parameter, viewType, carries the position RecyclerView binds, and the
				// row view's id is set to it.
				GameState game = (GameState) this.items.get(viewType);
				View layItem = stage.itemView;
				layItem.setId(viewType);
				// Both date patterns come from string resources through Globals.instance, so the
				// format follows those resources; a new SimpleDateFormat is made on every bind.
				SimpleDateFormat sdf = new SimpleDateFormat(Globals.instance.getString(R.string.game_ymd));
				stage.tvGameTitle.setText(sdf.format(game.startDate.getTime()));
				sdf = new SimpleDateFormat(Globals.instance.getString(R.string.game_hm));
				stage.tvGameDetail.setText(sdf.format(game.startDate.getTime()));
				// The status shows lastCellIndex() plus one, so an index of 4 appears as 5.
				stage.tvGameStatus.setText(Integer.toString(game.lastCellIndex() + 1));
				stage.pvPlayers.setVisibility(View.GONE);
				Integer.toString(game.lines.size());
				GameState g1 = (GameState) this.items.get(viewType);
				// The handler is bound to the main looper, so the background task can hand results
				// back to the UI thread. A new single-thread executor is created for every bind and
				// shut down once its one task has run, so its thread ends.
				Handler toCharaSetHandler = new Handler(Looper.getMainLooper());
				ExecutorService exec = Executors.newSingleThreadExecutor();
				exec.execute(new RowPicturesTask(this, toCharaSetHandler, stage, g1, 8));
				exec.shutdown();
				// Listeners are replaced on every bind: action 0 serves a tap on the row, action 1
				// the btnPlay view.
				layItem.setOnClickListener(new StageClickListener(this, stage,  0));
				stage.btnPlay.setOnClickListener(new StageClickListener(this, stage,  1));
				Log.d("app_anime", Boolean.toString(game.solved));
				// solved is cleared before the animation starts, so the scale from 1.3 to 1 around
				// the row centre plays once, and later rebinds of the same game skip it.
				if (game.solved) {
					game.solved = false;
					Log.d("app_anime", "main");
					ScaleAnimation anim = new ScaleAnimation(
							1.3f, 1f,
							1.3f, 1f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setDuration(800); // アニメーション時間ms
					anim.setRepeatCount(0); // 繰り返し回数

					anim.setFillAfter(false);

					layItem.startAnimation(anim);
				}
				break;
			case 0: //inning
				InningViewHolder inning = (InningViewHolder) root;
				Log.d("app_test", "onBindViwHolder");
				View layGameItem = inning.itemView;
				layGameItem.setId(viewType);
				Line player = (Line) this.items.get(viewType);
				// cursorLine is compared with the position. Reordering items without updating
				// cursorLine moves the highlight to a different player.
				int cur = this.globals.gameState.cursorLine;
				ViewGroup layPlayer = inning.layGamePlayer;
				TextView tvName = inning.tvName;
				// Only the row whose position equals cursorLine gets the charaFrames frame and a
				// white name; all others get playerFrames and black.
				if (viewType == cur) {
					layPlayer.setBackgroundResource(this.charaFrames[player.type]);
					tvName.setTextColor(Color.WHITE);
				} else {
					layPlayer.setBackgroundResource(this.playerFrames[player.type]);
					tvName.setTextColor(Color.BLACK);
				}
				// The click listener captures the position at bind time, so a row must be rebound
				// after a move before it reports its new position.
				layGameItem.setOnLongClickListener(new GameLongClickListener(this, inning, 1));
				layGameItem.setOnClickListener(new PositionClickListener(this, viewType, 2));
				tvName.setText(player.label);
				// The name comes from items and the total from gameState, both by position. The
				// two lists must stay in the same order. A negative total switches to the minus
				// frame and red text.
				int total = this.globals.gameState.lineScore(viewType);
				String digit = Integer.toString(total);
				TextView tvTotal = inning.tvTotal;
				tvTotal.setText(digit);
				if (total < 0) {
					tvTotal.setBackgroundResource(R.drawable.waku_player_total_minus);
					tvTotal.setTextColor(Color.parseColor("#9C0000"));
				} else {
					tvTotal.setBackgroundResource(R.drawable.waku_player_total_nomal);
					tvTotal.setTextColor(Color.parseColor("#002D9E"));
				}
				break;
			default: //player
				PlayerViewHolder holder = (PlayerViewHolder) root;
				Log.d("app_test", "onBindViwHolder");
				View playerItem = holder.itemView;
				playerItem.setId(viewType);
				Line line = (Line) this.items.get(viewType);
				int z = line.type;
				// The same type index selects both the row frame and the character picture, so the
				// two arrays must stay aligned.
				holder.layPlayer.setBackgroundResource(this.playerFrames[z]);
				holder.ivChara.setImageResource(this.charaFrames[z]);
				holder.tvName.setText(line.label);
				// isDspChara in Globals decides whether the character image is shown; otherwise it
				// is hidden.
				if (this.globals.isDspChara) {
					holder.ivChara.setVisibility(View.VISIBLE);
				} else {
					holder.ivChara.setVisibility(8);
				}
				playerItem.setOnLongClickListener(new GameLongClickListener(this, holder, 2));
				// The delete button (action 0) and the row (action 1) both capture the bound
				// position.
				holder.btnDel.setOnClickListener(new PlayerItemListener(this, viewType, 0));
				playerItem.setOnClickListener(new PlayerItemListener(this, viewType, 1));
				// done works like solved in kind 1: it is cleared before a 500 ms scale animation,
				// so the animation plays once each time the flag is set.
				if (line.done) {
					line.done = false;
					ScaleAnimation anim = new ScaleAnimation(
							1.3f, 1f,
							1.3f, 1f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setDuration(500); // アニメーション時間ms
					anim.setRepeatCount(0); // 繰り返し回数

					anim.setFillAfter(false);

					playerItem.startAnimation(anim);
				}
		}

	}



	@Override
	public int getItemCount() {
		// All three kinds count the same items list.
		switch (this.kind) {
			case 1: //game
				return this.items.size();
			case 0: //inning
				return this.items.size();
			default: //player
				return this.items.size();
		}
	}

	/**
	 * Adjacent swaps shift the items in between by one instead of exchanging the two ends. For
	 * example, [A,B,C,D] with f=0 and t=2 becomes [B,C,A,D]. When f equals t there are no swaps.
	 * items is fully reordered before notifyItemMoved(f, t) runs.
	 */
	public void moveItem(int f, int t) {
		switch (this.kind) {
			case 1: //game
				if (f < t) {
					for (int i = f; i < t; i++) {
						Collections.swap(this.items, i, i + 1);
					}
				} else {
					for (int i = f; i > t; i--) {
						Collections.swap(this.items, i, i - 1);
					}
				}
				// A single notifyItemMoved(f, t) matches the shifted range: [A,B,C,D] with f=3 and
				// t=1 becomes [A,D,B,C], the same as moving D to position 1.
				notifyItemMoved(f, t);
				break;
			case 0: //inning
				if (f < t) {
					for (int i = f; i < t; i++) {
						Collections.swap(this.items, i, i + 1);
					}
				} else {
					for (int i = f; i > t; i--) {
						Collections.swap(this.items, i, i - 1);
					}
				}
				notifyItemMoved(f, t);
				break;
			default: //player
				if (f < t) {
					for (int i = f; i < t; i++) {
						Collections.swap(this.items, i, i + 1);
					}
				} else {
					for (int i = f; i > t; i--) {
						Collections.swap(this.items, i, i - 1);
					}
				}
				notifyItemMoved(f, t);
				break;
		}
	}
}
