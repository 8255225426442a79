/*
 * Shows one outer row per frame, each holding a nested vertical list of cells. buildInnings
 * transposes globals.gameState.lines, where each line holds cells, into inningsList, where entry j
 * collects cell j of every line. Each bind then builds a fresh InningsAdapter2 over that entry's
 * cells. The owner must set inningsList, activity and globals, and call buildInnings before the
 * list is shown or refreshed.
 */
package app.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

import java.util.ArrayList;

//	小枠のついたリスト

public final class InningsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	/**
	 * Only the nested adapter from the most recent bind; each onBindViewHolder overwrites it.
	 */
	public InningsAdapter2 nestedAdapter;				//	枠付きリスト
	/**
	 * One SavedStates per frame. getItemCount reads its size, so it must be non-null before the
	 * adapter is attached.
	 */
	public ArrayList inningsList;
	public GameActivity activity;
	public Globals globals;

	@Override
	public final int getItemCount() {
		return inningsList.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		Log.d("dev_test","onCreateViwHolder");

		final View view = inflater.inflate(R.layout.item_game_innings, parent, false);
		PlayerListHolder playerListHolder = new PlayerListHolder(view);
		playerListHolder.itemView = view;

		playerListHolder.recyclerView = (RecyclerView) view.findViewById(R.id.rcInnings);
		playerListHolder.contentView = (View) view.findViewById(R.id.vwLine);
		playerListHolder.titleText = (TextView) view.findViewById(R.id.tvFrame);

		return playerListHolder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PlayerListHolder playerListHolder = (PlayerListHolder) holder;
		Log.d("dev_test","onBindViwHolder");
		View itemView = (View) playerListHolder.itemView;
		itemView.setId(position);

		SavedStates wdata = (SavedStates) inningsList.get(position);
		ArrayList inningList = wdata.states;

		LinearLayoutManager linearLayoutManager;

		// A new InningsAdapter2 is made on every bind rather than kept in the holder. Its
		// teamIndex is this row's position, and markColors supplies six frame drawables.
		InningsAdapter2 adapter = new InningsAdapter2();
		adapter.markColors = new int[]{R.drawable.waku_inning00, R.drawable.waku_inning01, R.drawable.waku_inning02,
				R.drawable.waku_inning03, R.drawable.waku_inning04, R.drawable.waku_inning05};
		Log.d("dev_test", "constracter");
		adapter.items = inningList;
		adapter.activity = activity;
		// The nested adapter takes globals from activity.getApplication(), while this adapter's
		// own globals field is set by its owner.
		adapter.globals = (Globals) activity.getApplication();
		adapter.teamIndex = position;
		nestedAdapter = adapter;
		activity.getApplicationContext();
		linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		// バインド処理
		RecyclerView recyclerView = (RecyclerView) playerListHolder.recyclerView;
		recyclerView.setAdapter(nestedAdapter);
		recyclerView.setLayoutManager(linearLayoutManager);

		View line = (View) playerListHolder.contentView;
		// The line and title colour are reset before the frame check, because a recycled holder
		// may still show the marked state of an earlier position.
		line.setVisibility(View.GONE);
		TextView tv = (TextView) playerListHolder.titleText;
		tv.setBackgroundColor(Color.parseColor("#1A3DFF"));

		int frameNo;
		frameNo = position + 1;
		GameState gameState = globals.gameState;
		// For example, with difficulty 3, positions 2, 5 and 8 give frameNo 3, 6 and 9. When
		// autoCheck is on, those rows show the line with a black title. A difficulty of 0 throws
		// ArithmeticException here.
		if(frameNo % gameState.difficulty  == 0) {
			if(gameState.autoCheck) {
				line.setVisibility(View.VISIBLE);
				tv.setBackgroundColor(Color.parseColor("#000000"));
			}
		}
		tv.setText(Integer.toString(frameNo));

		Log.d("dev_test", "adp_cnt "+Integer.toString(nestedAdapter.items.size()));


	}	//onBindViewHolder


	//　リストの構造転置
	public final void buildInnings() {
		// Entry j gathers cell j from each line, in line order. For example, two lines of 3 cells
		// give 3 entries of 2 cells each. A shorter line simply adds nothing to the later frames.
		inningsList.clear();

		Line line;
		Cell cell;
		for(int i_index = 0; i_index < globals.gameState.lines.size(); i_index++ ) {
			line = (Line) globals.gameState.lines.get(i_index);
			for(int j_index = 0; j_index < line.cells.size(); j_index++ ) {
				cell = (Cell) line.cells.get(j_index);
				// The list grows lazily. j rises one step at a time, so appending when size <= j
				// always creates exactly index j.
				if(inningsList.size() <= j_index) {
					SavedStates wdata  = new SavedStates();
					wdata.states = new ArrayList();
					inningsList.add(wdata);
				}
				SavedStates wdata = (SavedStates) inningsList.get(j_index);
				wdata.states.add(cell);
			}
		}
	}

}	//	InningsAdapter
