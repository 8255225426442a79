/*
 * Builds the editor for globals.gameState. Its lines appear in a draggable list, where the adapter
 * calls onHolderBound to start a drag through the ItemTouchHelper. New players arrive through the
 * PlayerAddFragment result listener. The update methods recompute the count, the order message and
 * the button states from lines.size(), so they need calling again after any change to the list.
 * Two switches enable the innings spinner and dim their own labels.
 */
package com.zenritix.japan9;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AlphaResetCallback;
import app.ui.GameListAdapter;
import app.ui.HolderCallback;
import app.ui.PlayerClickListener;
import app.ui.PlayerSwitchListener;
import app.ui.SpinnerListener;



/**
 * Edits globals.gameState: its players, innings count, order type and two switches.
 */
public class PlayerActivity extends AppCompatActivity implements HolderCallback{

	public Globals globals;
	public GameListAdapter playerAdapter;
	public ItemTouchHelper itemTouchHelper;
	public RecyclerView playerList;
	public ArrayAdapter unitInningAdapter;
	public ArrayAdapter orderTypeAdapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


		globals = (Globals)getApplication();

		playerList = (RecyclerView)findViewById(R.id.rvPlayer);

		// The adapter edits gameState.lines directly, and passing this as the HolderCallback lets
		// it ask for a drag.
		playerAdapter = new GameListAdapter(globals.gameState.lines, this, this);
		androidx.recyclerview.widget.LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		playerList.setAdapter(playerAdapter);
		playerList.setLayoutManager(layoutManager);

		// Attaching the helper gives the list drag support, and AlphaResetCallback receives the
		// drag events.
		AlphaResetCallback animationCallback = new AlphaResetCallback(playerAdapter, this, 1);
		itemTouchHelper = new ItemTouchHelper(animationCallback);
		itemTouchHelper.attachToRecyclerView(playerList);
		View view = findViewById(R.id.btnAddPlayer);
		view.setOnClickListener(new PlayerClickListener(this, 0));
		findViewById(R.id.btnCancel).setOnClickListener(new PlayerClickListener(this, 1));
		findViewById(R.id.btnOk).setOnClickListener(new PlayerClickListener(this, 2));


		// Players added in the PlayerAddFragment dialog come back here by that result key.
		getSupportFragmentManager().setFragmentResultListener("PlayerAddFragment", this, new callbacks.PlayerAddResultListener(23, this));
		((SwitchCompat)findViewById(R.id.swOrder)).setOnCheckedChangeListener(new PlayerSwitchListener(this, 0));
		((SwitchCompat)findViewById(R.id.swRunOutProgress)).setOnCheckedChangeListener(new PlayerSwitchListener(this, 1));


		//選手数
		updatePlayerCount();

		updateOrderMessage();

		//回数
		Spinner spnUnitInning = (Spinner) findViewById(R.id.spnUnitInning);
		unitInningAdapter = new ArrayAdapter(this, R.layout.spinner_item);
		unitInningAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		unitInningAdapter.clear();
		// Position i shows i + 1, so the entries run from "1" at position 0 to "15" at position
		// 14.
		for(int i = 0; i < 15; i++) {
			unitInningAdapter.add(Integer.toString(i + 1));
		}
		spnUnitInning.setAdapter(unitInningAdapter);
		spnUnitInning.setOnItemSelectedListener(new SpinnerListener(0, this));
		// difficulty is 1-based, so 3 innings selects position 2. Values outside 1..15 have no
		// entry.
		spnUnitInning.setSelection(globals.gameState.difficulty - 1);



		//順番
		Spinner spnOrder = (Spinner) findViewById(R.id.spnOrderType);
		orderTypeAdapter = new ArrayAdapter(this, R.layout.spinner_item);
		orderTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		Resources res = getResources();
		String[] orderTypeList = res.getStringArray(R.array.lst_order_type);
		orderTypeAdapter.clear();
		for(int i = 0; i < orderTypeList.length; i++) {
			orderTypeAdapter.add(orderTypeList[i]);
		}
		spnOrder.setAdapter(orderTypeAdapter);
		spnOrder.setOnItemSelectedListener(new SpinnerListener(1, this));
		// size is used directly as the position in lst_order_type.
		spnOrder.setSelection(globals.gameState.size);


		// The switch listeners are already attached, so setChecked(true) here also fires them.
		boolean s1 = globals.gameState.autoCheck;
		((SwitchCompat)findViewById(R.id.swOrder)).setChecked(s1);
		boolean s2 = globals.gameState.markMistakes;
		((SwitchCompat)findViewById(R.id.swRunOutProgress)).setChecked(s2);

		// These calls set the initial state, because no listener has yet adjusted the buttons for
		// the loaded data.
		updateOkButton();
		updateAddButton();
		updateOrderControls(globals.gameState.autoCheck);
		updateRunOutStatus(globals.gameState.markMistakes);

	}

	@Override
	public final void onResume() {
		super.onResume();

		// GONE clears the OK progress indicator that may still be showing when the user returns to
		// this screen.
		findViewById(R.id.pbOk).setVisibility(View.GONE);
	}

	@Override
	public final void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public final void onHolderBound(RecyclerView.ViewHolder holder) {
		itemTouchHelper.startDrag(holder);
	}


	public final void updatePlayerCount() {
		String cntStr = Integer.toString(globals.gameState.lines.size());
		((TextView) findViewById(R.id.tvCnt)).setText(cntStr);
	}

	/**
	 * The order hint appears only when there are two or more players, matching the OK button's
	 * rule.
	 */
	public final void updateOrderMessage(){
		if(globals.gameState.lines.size() >= 2) {
			findViewById(R.id.tvMsgOrder).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.tvMsgOrder).setVisibility(View.GONE);
		}
	}

	/**
	 * OK needs at least two players. For example, with one player the button is disabled, and with
	 * two it is enabled.
	 */
	public final void updateOkButton() {
		if(globals.gameState.lines.size() >= 2) {
			findViewById(R.id.btnOk).setEnabled(true);
		}else{
			findViewById(R.id.btnOk).setEnabled(false);
		}
	}

	/**
	 * Adding is blocked at six or more players, so the button alone never takes the list past six.
	 */
	public final void updateAddButton(){
		if (globals.gameState.lines.size() >= 6) {
			findViewById(R.id.btnAddPlayer).setEnabled(false);
		} else {
			findViewById(R.id.btnAddPlayer).setEnabled(true);
		}

	}

	/**
	 * The swOrder switch enables the spnUnitInning spinner, which is held in the variable
	 * spnOrderType. When off, the spinner gets the disabled frame and the label turns
	 * semi-transparent black.
	 */
	public final void updateOrderControls(boolean isChecked){
		SwitchCompat sw = (SwitchCompat)findViewById(R.id.swOrder);
		Spinner spnOrderType =(Spinner) findViewById(R.id.spnUnitInning);
		if(isChecked){
			spnOrderType.setEnabled(true);
			spnOrderType.setBackgroundResource(R.drawable.waku_input);
			sw.setTextColor(Color.parseColor( "#000000" ));
		}else{
			spnOrderType.setEnabled(false);
			spnOrderType.setBackgroundResource(R.drawable.waku_input_dis);
			sw.setTextColor(Color.parseColor( "#50000000" ));
		}
	}


	/**
	 * Only the label colour changes here, and no other control depends on this switch.
	 */
	private void updateRunOutStatus(boolean isChecked){
		SwitchCompat sw = (SwitchCompat)findViewById(R.id.swRunOutProgress);
		if(isChecked){
			sw.setTextColor(Color.parseColor( "#000000" ));
		}else{
			sw.setTextColor(Color.parseColor( "#50000000" ));
		}
	}
}
