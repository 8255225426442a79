/*
 * Runs the scoreboard screen for the game held in the Application object (Globals), where each
 * Line is one player's row of cells and a cursor (cursorLine, cursorCell) marks the active player
 * and column. onCreate checks that state, wires sixteen buttons and a swipe area to listener
 * objects by numeric code, builds a vertical player list and a horizontal innings list, then draws
 * the active player's panel. Moving between players, reordering and state refreshes all end by
 * notifying both adapters and calling updatePlayerView, which reads the shared gameState. finish()
 * is intercepted so a plain close request goes through handleBack, which shows CloseFragment while
 * gameState.replaying is set.
 */
package com.zenritix.japan9;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import anim.FireworksListener;

import callbacks.PlayerAddResultListener;

import app.callbacks.MultiCallbackHandler;


import java.util.ArrayList;
import java.util.Collections;

import app.cache.LottieFileCache;

import app.util.RankComparator;

import app.ui.ActivityCallback;
import app.ui.AlphaResetCallback;
import app.ui.CloseFragment;
import app.ui.GameButtonListener;
import app.ui.GameListAdapter;
import app.ui.HolderCallback;
import app.ui.InningsAdapter;
import app.ui.Line;
import app.ui.SwipeTouchListener;

import ads.AdRequest;
import ads.InterstitialAd;

/**
 * Implements HolderCallback so the player list can ask for a drag through onHolderBound.
 */
public class GameActivity extends AppCompatActivity implements HolderCallback{
	public Globals globals;
	public RecyclerView playerList;
	public GameListAdapter playerAdapter;
	public RecyclerView scoreList;
	public InningsAdapter scoreAdapter;

	/**
	 * Either flag lets the next finish() call really close the activity; each is cleared as it is
	 * used, so a later finish() goes back through handleBack.
	 */
	public boolean finishRequested = false;
	public boolean finishPending = false;
	public InterstitialAd interstitialAd;
	/**
	 * Set in onCreate before any holder can be bound; onHolderBound relies on it being non-null.
	 */
	public ItemTouchHelper itemTouchHelper;

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		globals = (Globals)getApplication();

		//Not gameState
		if(globals.gameState == null){
			// The flag must be set first: without it finish() would reach handleBack, which reads
			// gameState.replaying and would fail on the null state.
			finishRequested = true;
			finish();
			return;
		}
		//No Players
		if(globals.gameState.lines.size() == 0){
			// No flag is set here, so finish() routes to handleBack: when replaying is false it
			// sets finishRequested and finishes, and when it is true it shows CloseFragment
			// instead of closing.
			finish();
			return;
		}
		//Set if No History
		if(globals.gameState.lastCellIndex() == -1){
			// A -1 from lastCellIndex is taken as no history, so a cell is appended before any
			// view reads cells.
			globals.gameState.appendCellToLines();
		}
		//currentLine
		if(globals.gameState.lines.size() > globals.gameState.cursorLine){
			// Uses the saved cursorLine when it is inside the list; otherwise falls back to the
			// first line.
			globals.gameState.currentLine = globals.gameState.lines.get(globals.gameState.cursorLine);
		}
		else if(globals.gameState.lines.size() > 0){
			globals.gameState.currentLine = globals.gameState.lines.get(0);
		}

		//Fragment
		getSupportFragmentManager().setFragmentResultListener("PlayerAddFragment", this, new PlayerAddResultListener(22, this));
		getSupportFragmentManager().setFragmentResultListener("CloseFragment", this, new LottieFileCache(26, this));

		//Action Callback
		MultiCallbackHandler callbackHandler = new MultiCallbackHandler(25, this);

		//Btn Listen
		findViewById(R.id.btnBack).setOnClickListener(new GameButtonListener(this, 10));
		// Together with btnBack on the line above, sixteen views get a GameButtonListener, each
		// with a distinct code from 0 to 15 that tells the listener which action to run.
		findViewById(R.id.btnNext).setOnClickListener(new GameButtonListener(this, 11));
		findViewById(R.id.btnOrder).setOnClickListener(new GameButtonListener(this, 12));
		findViewById(R.id.layBtnOrder).setOnClickListener(new GameButtonListener(this, 13));
		findViewById(R.id.layBtnRack).setOnClickListener(new GameButtonListener(this, 14));
		findViewById(R.id.layBtnRack2).setOnClickListener(new GameButtonListener(this, 15));
		findViewById(R.id.layBtnRack3).setOnClickListener(new GameButtonListener(this, 0));
		findViewById(R.id.btnUndo).setOnClickListener(new GameButtonListener(this, 1));
		findViewById(R.id.btnPenalty).setOnClickListener(new GameButtonListener(this, 2));
		findViewById(R.id.btnDouble).setOnClickListener(new GameButtonListener(this, 3));
		findViewById(R.id.btnPoint2).setOnClickListener(new GameButtonListener(this, 4));
		findViewById(R.id.btnPoint1).setOnClickListener(new GameButtonListener(this, 5));
		findViewById(R.id.btnPlayerName).setOnClickListener(new GameButtonListener(this, 6));
		findViewById(R.id.btnPlayerAdd).setOnClickListener(new GameButtonListener(this, 7));
		findViewById(R.id.btnBackPage).setOnClickListener(new GameButtonListener(this, 8));
		findViewById(R.id.btnRank).setOnClickListener(new GameButtonListener(this, 9));
		// Swipes on the lower area are routed to the MultiCallbackHandler created above.
		findViewById(R.id.layUnder).setOnTouchListener(new SwipeTouchListener(callbackHandler));
		LottieAnimationView ltFireworks = findViewById(R.id.ltFireworks);
		FireworksListener fireworksListener = new FireworksListener(this, 2, ltFireworks);
		ltFireworks.addAnimatorListener(fireworksListener);

		if(globals.isDspChara){
			findViewById(R.id.ivChara).setVisibility(View.VISIBLE);
		}
		else{
			findViewById(R.id.ivChara).setVisibility(View.GONE);
		}

		//List
		playerList = findViewById(R.id.rvPlayer);
		playerAdapter = new GameListAdapter(globals.gameState.lines, this, this);
		LinearLayoutManager lineLayout = new LinearLayoutManager(this);
		lineLayout.setOrientation(RecyclerView.VERTICAL);
		playerList.setAdapter(playerAdapter);
		playerList.setLayoutManager(lineLayout);
		// AlphaResetCallback drives the ItemTouchHelper for the player list; drags are started
		// from onHolderBound.
		AlphaResetCallback callback = new AlphaResetCallback(playerAdapter, this, 0);
		itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(playerList);

		scoreList = findViewById(R.id.rvScore);
		InningsAdapter adapter = new InningsAdapter();
		adapter.inningsList = new ArrayList<>();
		Log.d("app_test", "constracter");
		adapter.activity = this;
		adapter.globals = (Globals)getApplication();
		// buildInnings runs once here and again on every onStateChanged.
		adapter.buildInnings();
		scoreAdapter = adapter;
		LinearLayoutManager scoreLayout = new LinearLayoutManager(this);
		scoreLayout.setOrientation(RecyclerView.HORIZONTAL);
		scoreList.setAdapter(scoreAdapter);
		scoreList.setLayoutManager(scoreLayout);

    // Both adapters must be assigned before this, as onStateChanged refreshes each of them.
    onStateChanged();
		// false skips the coin bounce animation on first display.
		updatePlayerView(false);
		// Scrolls the innings list so the cursor column is visible.
		scoreList.scrollToPosition(globals.gameState.cursorCell);

		//OrderMode
		if(globals.gameState.autoCheck){
			// autoCheck shows the order panel with the rack count and hides the order button; the
			// else branch does the reverse. In both, size 0 shows the reverse label and 1 the
			// random label, matching the two cases of applyOrder, and any other value leaves the
			// label as it is.
			setTextById(Integer.toString(globals.gameState.difficulty)+getString(R.string.rack), R.id.tvRackCnt);
			findViewById(R.id.layOrder).setVisibility(View.VISIBLE);
			findViewById(R.id.layBtnOrder).setVisibility(View.GONE);

			//OderType
			switch(globals.gameState.size){
				case 0:
					setTextById(getString(R.string.order_reverse), R.id.tvOrderType2);
					break;
				case 1:
					setTextById(getString(R.string.order_random), R.id.tvOrderType2);
					break;
			}
		}
		else{
			//OderType
			switch(globals.gameState.size){
				case 0:
					setTextById(getString(R.string.order_reverse), R.id.tvOrderType);
					break;
				case 1:
					setTextById(getString(R.string.order_random), R.id.tvOrderType);
					break;
			}

			findViewById(R.id.layOrder).setVisibility(View.GONE);
			findViewById(R.id.layBtnOrder).setVisibility(View.VISIBLE);
		}

		updateRackButtons();
		updateAddButton();
		updatePlayerCount();

		//Banner
		if(globals.enabled){
			// One AdRequest serves both the banner and the interstitial load.
			AdRequest ad = Globals.getAdRequest();
			globals.loadBanner(getString(R.string.ADMOB_BANER_ID), ad, (ViewGroup) findViewById(R.id.layAd));
			InterstitialAd.load(this, getString(R.string.ADMOB_INTER_ID), ad, new ActivityCallback(this, 2));
		}
	}

	@Override
	public final void finish(){
		// finishPending is checked before finishRequested, and each branch clears only its own
		// flag.
		if(finishPending){
			finishPending = false;
			super.finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
		else if(finishRequested){
			finishRequested = false;
			super.finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
		else{
			// handleBack may set finishRequested and call finish() again, which re-enters here and
			// takes the branch above.
			handleBack();
		}
	}

	public final void updateAddButton(){
		// The add button is disabled once there are six or more lines.
		if(globals.gameState.lines.size() >= 6){
			findViewById(R.id.btnPlayerAdd).setEnabled(false);
		}
		else{
			findViewById(R.id.btnPlayerAdd).setEnabled(true);
		}
	}


	public final void updateRackButtons(){
		// Exactly one of the three rack layouts is shown: layBtnRack when there are no cells or
		// the last column is not complete, layBtnRack3 when only column 0 exists and is complete,
		// and layBtnRack2 when a later last column is complete.
		if((globals.gameState.lastCellIndex() != -1) && isColumnComplete(globals.gameState.lastCellIndex())){//ColumnComplete
			if(globals.gameState.lastCellIndex() == 0){
				findViewById(R.id.layBtnRack).setVisibility(View.GONE);
				findViewById(R.id.layBtnRack2).setVisibility(View.GONE);
				findViewById(R.id.layBtnRack3).setVisibility(View.VISIBLE);
			}
			else{
				findViewById(R.id.layBtnRack).setVisibility(View.GONE);
				findViewById(R.id.layBtnRack2).setVisibility(View.VISIBLE);
				findViewById(R.id.layBtnRack3).setVisibility(View.GONE);
			}
		}
		else{//Not Column Complete
			findViewById(R.id.layBtnRack).setVisibility(View.VISIBLE);
			findViewById(R.id.layBtnRack2).setVisibility(View.GONE);
			findViewById(R.id.layBtnRack3).setVisibility(View.GONE);
		}
		globals.gameState.lastCellIndex();
	}

	public final void updateRunOutCount(){
		// Counts through countFilledBefore for the cursor line, up to the cell before the cursor;
		// at cursorCell 0 the count stays 0.
		int runOutCount = 0;
		if(globals.gameState.cursorCell > 0){
			runOutCount = globals.gameState.countFilledBefore(globals.gameState.cursorLine, globals.gameState.cursorCell - 1);
		}

		String mistake = "W";
		// Shows "W" when the count is 0 or markMistakes is off; otherwise it shows the count plus
		// 2, so a count of 1 displays "3".
		if((runOutCount != 0) && globals.gameState.markMistakes){
			runOutCount += 2;
			mistake = Integer.toString(runOutCount);
		}
		setTextById(mistake, R.id.tvRunOutCnt);
	}

	public final void updatePlayerView(boolean last){
		// playerLine.type indexes the six-entry drawable arrays, so it must be 0 to 5. The score's
		// sign picks image set A, C or B and which coin container is visible.
		Line playerLine = globals.gameState.currentLine;
		int score = globals.gameState.lineScore(globals.gameState.cursorLine);
		View uiMain = findViewById(R.id.layMain);
		uiMain.setBackgroundResource(wakuBackgrounds[playerLine.type]);
		ImageView reportImage = findViewById(R.id.ivChara);

		if(score > 0){
			reportImage.setImageResource(charaImagesA[playerLine.type]);
			findViewById(R.id.layCoinsLeft).setVisibility(View.GONE);
			findViewById(R.id.layCoinsRight).setVisibility(View.VISIBLE);
		}
		else if(score < 0){
			reportImage.setImageResource(charaImagesC[playerLine.type]);
			findViewById(R.id.layCoinsLeft).setVisibility(View.VISIBLE);
			findViewById(R.id.layCoinsRight).setVisibility(View.GONE);
		}
		else{
			reportImage.setImageResource(charaImagesB[playerLine.type]);
			findViewById(R.id.layCoinsLeft).setVisibility(View.GONE);
			findViewById(R.id.layCoinsRight).setVisibility(View.GONE);
		}
		// Hiding both containers still leaves the coin stacks built below, just not shown.
		if(!globals.isDspChara){
			findViewById(R.id.layCoinsLeft).setVisibility(View.GONE);
			findViewById(R.id.layCoinsRight).setVisibility(View.GONE);
		}

		((Button)findViewById(R.id.btnPlayerName)).setText(playerLine.label);

		float scale = getResources().getDisplayMetrics().density;

		//Coin
		LinearLayoutCompat layCoin = null;
		// Positive scores stack on the right; negative and zero use the left, and zero only clears
		// it.
		if(score > 0){
			layCoin = findViewById(R.id.layCoinsRight);
		}
		else{
			layCoin = findViewById(R.id.layCoinsLeft);
		}

		int unit = Math.abs(score);
		//Reset
		layCoin.removeAllViews();
		LinearLayoutCompat.LayoutParams coinParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Splits the absolute score into full stacks of ten plus a remainder: a score of -34 gives
		// three stacks of 10 and one of 4 on the left.
		int zero = unit % 10;
		int ten = (unit - zero) / 10;
		// Above 70 the display is capped at seven full stacks, so 85 shows seven stacks and no
		// remainder.
		if(unit > 70){
			ten = 7;
			zero = 0;
		}
		for(int i = 0; i < ten; i++){
			RelativeLayout stack = createCoinStack(10);
			layCoin.addView(stack, coinParams);
		}
		if(zero > 0){
			RelativeLayout stack = createCoinStack(zero);
			layCoin.addView(stack, coinParams);
		}

		//Animation
		if(last){
			// Drops the coin container from one of its own heights above into place with a bounce
			// over 800 ms; only callers passing true get this.
			Animation mAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			mAction.setDuration(800);
			mAction.setRepeatCount(0);
			mAction.setInterpolator(new BounceInterpolator());
			mAction.setFillAfter(false);
			layCoin.startAnimation(mAction);
		}

		float density = getResources().getDisplayMetrics().density;

		TextView vwLeft = findViewById(R.id.vwLeft);
		TextView vwRight = findViewById(R.id.vwRight);

		// Padding constants are in dp and are turned into pixels with the display density.
		if(score < 0){
			Math.abs(score);
			vwRight.setPadding((int)(contMinus * density), 0, 0, 0);
			vwLeft.setPadding(0, 0, (int)(contPlus * density), 0);
		}
		else if(score == 0){
			vwLeft.setPadding((int)(contNorm * density), 0, 0, 0);
			vwRight.setPadding((int)(contNorm * density), 0, 0, 0);
		}
		else{
			vwLeft.setPadding((int)(contMinus * density), 0, 0, 0);
			vwRight.setPadding((int)(contPlus * density), 0, 0, 0);
		}
		Button btnNext = findViewById(R.id.btnNext);
		Button btnBack = findViewById(R.id.btnBack);

		// With characters shown, the next and back buttons take the images of the players that
		// findNextPlayer and findPrevPlayer would move to.
		if(globals.isDspChara){
			int typeNext = globals.gameState.lines.get(findNextPlayer()).type;
			btnNext.setBackgroundResource(buttonImages[typeNext]);
			int typeBack = globals.gameState.lines.get(findPrevPlayer()).type;
			btnBack.setBackgroundResource(buttonImages[typeBack]);
		}
		else{
			btnNext.setBackgroundResource(R.drawable.btn_chara_next);
			btnBack.setBackgroundResource(R.drawable.btn_chara_back);
		}
		updateRunOutCount();
	}

	public final void updatePlayerCount(){
		// Counts open cells in the column of the current line's last cell and shows the number.
		int cnt = globals.gameState.countOpenInColumn(globals.gameState.currentLine.cells.size() - 1);
		setTextById(Integer.toString(cnt), R.id.tvPlayerCount);
	}

	public final int findPrevPlayer(){
		int line = globals.gameState.cursorLine;
		do{
			line--;
			if(line < 0){
				line = globals.gameState.lines.size() - 1;
			}
		}
		while(globals.gameState.lines.get(line).cells.get(globals.gameState.cursorCell).locked && (line != globals.gameState.cursorLine));
		return line;
	}

	/**
	 * Builds maisu coin images of 50×25 dp, all aligned to the bottom and each raised 8 dp more
	 * than the last, so three coins sit at 0, 8 and 16 dp and overlap. A count of 0 gives an empty
	 * layout.
	 */
	public final RelativeLayout createCoinStack(int maisu){
		float scale = getResources().getDisplayMetrics().density;

		int shift = (int)(8 * scale);

		RelativeLayout stack = new RelativeLayout(this);
		for(int i = 0; i < maisu; i++){
			ImageView mark = new ImageView(this);
			mark.setBackgroundResource(R.drawable.coin);
			RelativeLayout.LayoutParams uiParams = new RelativeLayout.LayoutParams((int)(50 * scale), (int)(25 * scale));
			uiParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			uiParams.setMargins(0, 0, 0, shift * i);
			stack.addView(mark, uiParams);
		}
		return stack;
	}

	/**
	 * Forward mirror of findPrevPlayer: wraps from the last line to 0, skips locked cells at
	 * cursorCell, and returns cursorLine when no other line is open.
	 */
	public final int findNextPlayer(){
		int line = globals.gameState.cursorLine;
		do{
			line++;
			if(line >= globals.gameState.lines.size()){
				line = 0;
			}
		}
		while(globals.gameState.lines.get(line).cells.get(globals.gameState.cursorCell).locked && (line != globals.gameState.cursorLine));
		return line;
	}

	/**
	 * Negative indexes count as complete. If any line has no cell at index, the method returns
	 * true at once; otherwise it is true only when every line's cell there is enabled.
	 */
	public final boolean isColumnComplete(int index){
		if(index < 0){
			return true;
		}
		else{
			boolean result = true;
			for(int i = 0; i < globals.gameState.lines.size(); i++){
				if(index > globals.gameState.lines.get(i).cells.size() - 1){
					return true;
				}
				if(!globals.gameState.lines.get(i).cells.get(index).enabled){
					result = false;
				}
			}
			return result;
		}
	}

	/**
	 * While replaying, the close is confirmed through CloseFragment on the back stack; otherwise
	 * the activity closes through the finishRequested path.
	 */
	public final void handleBack(){
		if(globals.gameState.replaying){
			FragmentManager manager = getSupportFragmentManager();
			androidx.fragment.app.FragmentTransaction tran = manager.beginTransaction();
			tran.addToBackStack(null);
			Fragment fragment = new CloseFragment();
			fragment.setArguments(null);
			tran.replace(R.id.layFragment, fragment);
			tran.commit();
		}
		else{
			finishRequested = true;
			finish();
		}
	}

	/**
	 * Marks the game as replaying, so a later back press shows CloseFragment. It sets cursorLine
	 * before currentLine because currentLine is read from it, then refreshes both lists, scrolls
	 * and redraws.
	 */
	public static void moveToPrevPlayer(GameActivity activity){
		activity.globals.gameState.replaying = true;
		activity.globals.gameState.cursorLine = activity.findPrevPlayer();
		activity.globals.gameState.currentLine = activity.globals.gameState.lines.get(activity.globals.gameState.cursorLine);
		activity.scoreAdapter.notifyDataSetChanged();
		activity.playerAdapter.notifyDataSetChanged();

		activity.scoreList.scrollToPosition(activity.globals.gameState.cursorCell);
		activity.updatePlayerView(false);
	}

	/**
	 * Forward counterpart of moveToPrevPlayer with the same update order.
	 */
	public static void moveToNextPlayer(GameActivity activity){
		activity.globals.gameState.replaying = true;
		activity.globals.gameState.cursorLine = activity.findNextPlayer();
		activity.globals.gameState.currentLine = activity.globals.gameState.lines.get(activity.globals.gameState.cursorLine);
		activity.scoreAdapter.notifyDataSetChanged();
		activity.playerAdapter.notifyDataSetChanged();

		activity.scoreList.scrollToPosition(activity.globals.gameState.cursorCell);
		activity.updatePlayerView(false);
	}

	/**
	 * Size 0 reverses the lines in place: for [A,B,C,D], moving C, then B, then A to the end gives
	 * [D,C,B,A]. Size 1 builds maxLines random permutations of line indexes into columnCells,
	 * which needs at least maxLines slots.
	 */
	public final void applyOrder(){
		switch(globals.gameState.size){
			case 0:
				if(globals.gameState.lines.size() > 1){
					for(int i = globals.gameState.lines.size() - 2; i >= 0; i--){
						Line temp = globals.gameState.lines.get(i);
						globals.gameState.lines.add(temp);
						globals.gameState.lines.remove(i);
					}
				}
				break;
			case 1:
				for(int i = 0; i < globals.gameState.maxLines; i++){
					globals.gameState.columnCells[i] = new ArrayList<Integer>();
					for(int j = 0; j < globals.gameState.lines.size(); j++){
						globals.gameState.columnCells[i].add(j);
					}
					Collections.shuffle(globals.gameState.columnCells[i]);
				}
				//Count players still following their previous neighbour in each shuffle
				globals.gameState.extras = new ArrayList<Integer>();
				// For each permutation, counts positions whose preceding entry (wrapping from
				// first to last) is the index one lower (wrapping from 0 to the last index). With
				// three lines, [2,0,1] scores 3 and [0,2,1] scores 0.
				for(int i = 0; i < globals.gameState.maxLines; i++){
					ArrayList<Integer> column = globals.gameState.columnCells[i];
					int extra = 0;
					for(int j = 0; j < column.size(); j++){
						int prev = j - 1;
						if(prev < 0){
							prev = column.size() - 1;
						}
						int next = column.get(j) - 1;
						if(next < 0){
							next = column.size() - 1;
						}
						if(column.get(prev) == next){
							extra++;
						}
					}
					globals.gameState.extras.add(extra);
				}
				// Starts at the line count, the highest possible score, and uses a strict
				// less-than, so the first permutation with the lowest score wins and permutation 0
				// is the fallback.
				int minimumExtra = globals.gameState.lines.size();
				int minimumIndex = 0;
				for(int i = 0; i < globals.gameState.extras.size(); i++){
					int extra = globals.gameState.extras.get(i);
					if(extra < minimumExtra){
						minimumExtra = extra;
						minimumIndex = i;
					}
				}
				// Each line's level becomes its position in the chosen permutation before the list
				// is sorted with RankComparator(4).
				ArrayList<Integer> win = globals.gameState.columnCells[minimumIndex];
				for(int i = 0; i < globals.gameState.lines.size(); i++){
					globals.gameState.lines.get(win.get(i)).level = i;
				}
				Collections.sort(globals.gameState.lines, new RankComparator(4));
				break;
		}
		// Runs after either case to resync the current line and mark the game as replaying before
		// the views refresh.
		globals.gameState.syncCurrentLine();
		globals.gameState.replaying = true;
		playerAdapter.notifyDataSetChanged();
		onStateChanged();
		updatePlayerView(false);
	}

	/**
	 * The id must name a TextView or a subclass such as Button.
	 */
	public final void setTextById(String string, int id){
		TextView tv = findViewById(id);
		tv.setText(string);
	}

  /**
   * Rebuilds the innings data before notifying, so the score list draws fresh rows, then refreshes
   * the player list and the open-cell count.
   */
  public final void onStateChanged(){
    Log.d("app_test","updateScore");
    scoreAdapter.buildInnings();
    scoreAdapter.notifyDataSetChanged();
    playerAdapter.notifyDataSetChanged();
    updatePlayerCount();
  }

  /**
   * Shows ivSwipe and slides it across 80% of the parent in the given direction over 500 ms.
   * fillAfter keeps it at the end point; only "up", "right", "down" and "left" are handled.
   */
  public static void showSwipeHint(GameActivity activity, String direction){
    ImageView swipe = activity.findViewById(R.id.ivSwipe);
    swipe.setVisibility(View.VISIBLE);
    TranslateAnimation ta = null;
    switch(direction){
    case "up":
      swipe.setImageResource(R.drawable.swipe_up);
      ta = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT,  0f,
        Animation.RELATIVE_TO_PARENT,  0f,
        Animation.RELATIVE_TO_PARENT,  0.8f,
        Animation.RELATIVE_TO_PARENT,  -0.8f
      );
      break;
    case "right":
      swipe.setImageResource(R.drawable.swipe_right);
      ta = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT,  -0.8f,
        Animation.RELATIVE_TO_PARENT,  0.8f,
        Animation.RELATIVE_TO_PARENT,  0f,
        Animation.RELATIVE_TO_PARENT,  0f
      );
      break;
    case "down":
      swipe.setImageResource(R.drawable.swipe_down);
      ta = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT,  0f,
        Animation.RELATIVE_TO_PARENT,  0f,
        Animation.RELATIVE_TO_PARENT,  -0.8f,
        Animation.RELATIVE_TO_PARENT,  0.8f
      );
      break;
    case "left":
      swipe.setImageResource(R.drawable.swipe_left);
      ta = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT,  0.8f,
        Animation.RELATIVE_TO_PARENT,  -0.8f,
        Animation.RELATIVE_TO_PARENT,  0f,
        Animation.RELATIVE_TO_PARENT,  0f
      );
      break;
  }
    ta.setDuration(500);
    ta.setRepeatCount(0);
    ta.setInterpolator(new AccelerateInterpolator());
		ta.setFillAfter(true);
    swipe.startAnimation(ta);
	}


	/**
	 * Indexed by Line.type, like the three character arrays and buttonImages below, so each keeps
	 * six entries in the same order.
	 */
	public final int[] wakuBackgrounds ={
		R.drawable.waku_player00,
		R.drawable.waku_player01,
		R.drawable.waku_player02,
		R.drawable.waku_player03,
		R.drawable.waku_player04,
		R.drawable.waku_player05
	};

	public final int[] charaImagesA ={
		R.drawable.chara_00_a,
		R.drawable.chara_01_a,
		R.drawable.chara_02_a,
		R.drawable.chara_03_a,
		R.drawable.chara_04_a,
		R.drawable.chara_05_a
	};

	public final int[] charaImagesB ={
		R.drawable.chara_00_b,
		R.drawable.chara_01_b,
		R.drawable.chara_02_b,
		R.drawable.chara_03_b,
		R.drawable.chara_04_b,
		R.drawable.chara_05_b
	};

	public final int[] charaImagesC ={
		R.drawable.chara_00_c,
		R.drawable.chara_01_c,
		R.drawable.chara_02_c,
		R.drawable.chara_03_c,
		R.drawable.chara_04_c,
		R.drawable.chara_05_c
	};


	public final int[] buttonImages ={
		R.drawable.btn_chara00,
		R.drawable.btn_chara01,
		R.drawable.btn_chara02,
		R.drawable.btn_chara03,
		R.drawable.btn_chara04,
		R.drawable.btn_chara05
	};

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Padding values in dp for the two side views, chosen by the score's sign in updatePlayerView.
	 */
	private static final float contMinus = 20.0f;
	private static final float contPlus = 70.0f;
	private static final float contNorm = 40.0f;

	/**
	 * Starts a drag of the bound holder through the ItemTouchHelper attached in onCreate.
	 */
	@Override
	public final void onHolderBound(RecyclerView.ViewHolder holder){
		itemTouchHelper.startDrag(holder);
	}
}
