/*
 * Shows a titled list of strings passed in the intent extras strTitle and lstStrList. Taps on an
 * item are handled by ItemClickListener, and the negative button is handled by
 * CancelClickListener. The same fade transition plays on opening and closing.
 */
package com.zenritix.japan9;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.list.ItemClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.CancelClickListener;

import java.util.ArrayList;

public class MyDialogSelectActivity extends AppCompatActivity {

	/**
	 * These starting values are replaced in onCreate by the intent's title and list.
	 */
	public ArrayList items = new ArrayList();
	public String title = "title";

	@Override
	public final void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_dialog_select);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		Intent intent = getIntent();
		title = intent.getStringExtra("strTitle");
		items = intent.getStringArrayListExtra("lstStrList");

		ArrayAdapter<String> adapter;
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);

		ListView lvMembers = (ListView)findViewById(R.id.lvList);
		lvMembers.setAdapter(adapter);

		((TextView) findViewById(R.id.dialog_title_textview)).setText(title);

		findViewById(R.id.dialog_negative_button).setOnClickListener(new CancelClickListener(5, this));
		lvMembers.setOnItemClickListener(new ItemClickListener(this, 2));
	}
}
