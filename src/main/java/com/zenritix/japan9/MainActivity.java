/*
 * Runs the main screen. It copies saved preferences into the shared Globals application object and
 * reads Data.txt into parseDataList. On the first launch it rebuilds the player-name list from the
 * loaded records and starts a background save. It then wires the menu clicks, shows
 * globals.records in a vertical list and registers three result launchers. Finally, when the
 * device locale's country is in a fixed list, it opens the consent screen and shows its button.
 * The menu layouts start hidden, and setMenuVisible switches them as a group.
 */
package com.zenritix.japan9;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.LottieFileCache;
import app.data.DataLoadJob;
import app.result.MainResultCallback;
import app.ui.BackgroundSaveTask;
import app.ui.BackgroundTaskRunner;
import app.ui.GameListAdapter;
import app.ui.GameState;
import app.ui.Line;
import app.ui.MenuClickListener;

import app.callbacks.MultiCallbackHandler;
import app.callbacks.ConsentResultCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

	/**
	 * The Application object cast to Globals. It holds the settings, records and player names that
	 * every screen reads and writes.
	 */
	public Globals globals;
	public GameListAdapter mainAdapter;
	public ActivityResultLauncher<Intent> consentLauncher;
	/**
	 * These launchers are static, so they can be reached without this instance. Each onCreate
	 * replaces them with launchers bound to the newest activity.
	 */
	public static ActivityResultLauncher<Intent> playerLauncher;
	public static ActivityResultLauncher<Intent> permissionLauncher;
	public RecyclerView mainList;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		globals = (Globals) getApplication();

		//シェアプリファレンス設定読み込み
		globals.isDspRankDetail = globals.getSettingBoolean("dspRankDetail", true);
		globals.isOriginal = globals.getSettingBoolean("DEF_IS_OC", true);
		globals.isRightOrder = globals.getSettingBoolean("DEF_IS_ROP", false);
		// The integer settings come straight from the SettingData preferences file, with defaults
		// of 5 and 0.
		globals.spanOc = globals.getSharedPreferences("SettingData", MODE_PRIVATE).getInt("DEF_SPAN_OC", 5);
		globals.orderType = globals.getSharedPreferences("SettingData", MODE_PRIVATE).getInt("DEF_ORDER_TYPE", 0);

		globals.isDspChara = globals.getSettingBoolean("isDspChara", true);
		globals.isPlayerNameInit = globals.getSettingBoolean("isInitlstPlayerName", false);


		//データ読み込み
		File file = globals.getFileStreamPath("Data.txt");
		// A missing file leaves the records as they are. A read failure is only logged, while an
		// exception from parseDataList shows a toast instead.
		if (file.exists()) {
			ArrayList<String> lines = new ArrayList<>();
			try {
				// The whole file is read as UTF-8 into memory first, so parseDataList always gets
				// the complete list of lines.
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
				reader.close();
				try {
					globals.parseDataList(lines);
				} catch (Exception e) {
					globals.showCenteredToast(1, globals.getString(R.string.msg_load_error));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Runs only until the flag is set. tmpPlayerName is the same list object as
		// globals.playerNames, so clearing it empties the shared list. Every line label that
		// isCharaNameMatch rejects is then added, once per occurrence.
		if (!globals.isPlayerNameInit) {
			ArrayList<String> tmpPlayerName = globals.playerNames;
			tmpPlayerName.clear();
			for (GameState record : globals.records) {
				for (Line line : record.lines) {
					String name = line.label;
					if (!globals.isCharaNameMatch(name, line.type)) {
						tmpPlayerName.add(name);
					}
				}
			}


			//同名を削除する
			for (int i = tmpPlayerName.size() - 1; i >= 0; i--) {
				String s = tmpPlayerName.get(i);

				Resources res = globals.getResources();
				String[] lstNumName = res.getStringArray(R.array.lst_chara_name);
				String[] lstColorName = res.getStringArray(R.array.lst_color_name);
				for (int j = 0; j < lstNumName.length; j++) {
					if (lstNumName[j].equals(s)) {
						tmpPlayerName.remove(i);
						break;
					} else if (lstColorName[j].equals(s)) {
						tmpPlayerName.remove(i);
						break;
					}
				}
			}

			// The flag is set before the save calls run, so this block does not repeat while the
			// process lives.
			globals.isPlayerNameInit = true;
			globals.showSaveSnackbar(findViewById(android.R.id.content));

			//バックグラウンドでタスクを実行
			DataLoadJob dataCallback = new DataLoadJob(globals);
			globals.initialized = true;
			BackgroundTaskRunner task = new BackgroundTaskRunner();
			task.job = dataCallback;
			task.globals = globals;
			Log.d("debug", "onPreExecute()");
			// job and globals must be assigned before submit, because the task runs on the
			// runner's executor, off the main thread.
			task.executor.submit(new BackgroundSaveTask(task));
			globals.saveSettings();
		}

		TextView tv = (TextView) findViewById(R.id.tvVersion);
		tv.setText("Ver. 3.1");


		//DialogFragmentの選択結果
		getSupportFragmentManager().setFragmentResultListener("DeleteFragment", this, new MultiCallbackHandler(26, this));


		// Each listener shares one class, and the integer picks which menu action it performs.
		findViewById(R.id.fabAdd).setOnClickListener(new MenuClickListener(this, 0));
		findViewById(R.id.btnMenu).setOnClickListener(new MenuClickListener(this, 1));
		findViewById(R.id.laySetting).setOnClickListener(new MenuClickListener(this, 2));
		findViewById(R.id.layReview).setOnClickListener(new MenuClickListener(this, 3));
		findViewById(R.id.layHelp).setOnClickListener(new MenuClickListener(this, 4));
		findViewById(R.id.ivIcon).setOnClickListener(new MenuClickListener(this, 5));
		findViewById(R.id.btnHelp).setOnClickListener(new MenuClickListener(this, 6));


		mainList = (RecyclerView) findViewById(R.id.rvMain);
		// The adapter wraps globals.records itself, so edits made elsewhere appear here once the
		// adapter is notified.
		mainAdapter = new GameListAdapter(globals.records, this);
		androidx.recyclerview.widget.LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mainList.setAdapter(mainAdapter);
		mainList.setLayoutManager(layoutManager);


		// registerForActivityResult has to be called before the activity starts, which is why all
		// three launchers are created in onCreate.
		playerLauncher =
				registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultCallback(23, this));
		permissionLauncher =
				registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LottieFileCache(27, this));
		consentLauncher =
				registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConsentResultCallback(22, this));


		setMenuVisible(false);


		// The check compares the locale country code exactly and case-sensitively. An empty
		// country code matches nothing, so the consent button stays hidden.
		String[] one_euro_countries = new String[]{"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
				"FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
				"PL", "PT", "RO", "SK", "SI", "ES", "SE", "LI", "IS", "NO", "GB", "CH"};

		Log.d("hay_consent", getResources().getConfiguration().locale.getCountry());
		boolean isEEA = false;
		for (String s : one_euro_countries) {
			if (s.equals(getResources().getConfiguration().locale.getCountry())) {
				isEEA = true;
				break;
			}
		}
		if (isEEA) {
			Log.d("hay_consent", "isEEA true");
			//EEAに含まれている場合のみ同意フォーム利用

			Intent intent = new Intent(getApplicationContext(), ConsentActivity.class);
			intent.putExtra("isReset", false);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			consentLauncher.launch(intent);

			findViewById(R.id.btnConsent).setVisibility(View.VISIBLE);
			findViewById(R.id.btnConsent).setOnClickListener(new MenuClickListener(this, 7));
		} else {
			findViewById(R.id.btnConsent).setVisibility(View.GONE);
		}

	}

	/**
	 * GONE removes the three layouts from the layout pass, and VISIBLE restores them together.
	 */
	public final void setMenuVisible(boolean visible) {
		if (visible) {
			findViewById(R.id.layReview).setVisibility(View.VISIBLE);
			findViewById(R.id.layHelp).setVisibility(View.VISIBLE);
			findViewById(R.id.laySetting).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layReview).setVisibility(View.GONE);
			findViewById(R.id.layHelp).setVisibility(View.GONE);
			findViewById(R.id.laySetting).setVisibility(View.GONE);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// INVISIBLE hides the progress indicator but keeps its space, so the surrounding views
		// don't move when it comes back.
		findViewById(R.id.pbAdd).setVisibility(View.INVISIBLE);

	}
}
