/*
 * Handles dialog buttons on the backup screen, with the behaviour chosen by an action code fixed
 * at construction. Action 1 saves the current data under the typed file name. Action 3 reads that
 * file line by line, parses it, saves it and closes the screen with RESULT_OK. Action 5 receives a
 * list choice, and for item 0 builds a delete confirmation whose buttons are new listeners with
 * actions 6 and 0. Action 6, or any other unlisted code, deletes lastPath plus .txt. Every branch
 * that names a file does so through settings.setFileName before filePath is read.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zenritix.japan9.BackupActivity;
import com.zenritix.japan9.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class BackupDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Selects the branch in onClick. The which argument is read only when this is 5; actions 0, 2
	 * and 4 do nothing.
	 */
	public final int action;
	public final BackupActivity activity;

	public BackupDialogListener(BackupActivity activity, int id) {
		action = id;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0: {
				return;
			}
			case 1: {
				EditText et = (EditText) activity.findViewById(R.id.etFname);

				// ".txt" is appended to the typed name. The name is set before saveLines so the
				// save uses it.
				activity.globals.settings.setFileName(et.getText().toString() + ".txt");
				activity.globals.settings.saveLines(activity.globals.buildSaveList());
				// The file list is refreshed after the write, so it can include the new file.
				activity.refreshFileList();
				activity.globals.showCenteredToast(Toast.LENGTH_SHORT, activity.getResources().getString(R.string.backup_completed));
				break;
			}
			case 2: {
				return;
			}
			case 3: {
				EditText et = (EditText) activity.findViewById(R.id.etFname);
				// The name is set before filePath is read below, which makes the stream open the
				// file for the name just typed.
				activity.globals.settings.setFileName(et.getText().toString() + ".txt");

				//	外部ストレージが使える時だけ、ファイルを1行ずつ読み込む
				ArrayList str = new ArrayList<>();
				// When storage is neither mounted nor mounted read-only, nothing is read, str
				// stays empty, and that empty list goes to parseDataList.
				String storageState = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(storageState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState)) {
					try {
						FileInputStream fis = new FileInputStream(activity.globals.settings.filePath);
						BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF8"));
						String line;
						while ((line = reader.readLine()) != null) {
							str.add(line);
						}
						reader.close();
					} catch (Exception e) {
						// Clearing on any read error keeps a partly read file from reaching
						// parseDataList. The parser sees the same empty list as when storage is
						// unavailable.
						str.clear();
						e.printStackTrace();
					}
				}

				// Restoring then saves, returns RESULT_OK, and finishes the activity, in that
				// order. A file that could not be read or parsed stops here.
				if (!activity.globals.parseDataList(str)) {
					activity.globals.showCenteredToast(Toast.LENGTH_SHORT, activity.getResources().getString(R.string.msg_restore3));
					return;
				}
				activity.globals.showCenteredToast(Toast.LENGTH_SHORT, activity.getResources().getString(R.string.msg_restore2));

				// The restored data is saved before the result is set and the activity closes.
				activity.globals.saveData(true);
				activity.setResult(activity.RESULT_OK, activity.resultIntent);        //	データ復旧の場合はOKを返却

				activity.handleReturn();
				activity.finish();
				break;
			}
			case 4: {
				break;
			}
			case 5: {
				// which is the index of the item picked in the list. Only index 0 opens the delete
				// confirmation; any other index just logs.
				switch (which) {
					case 0: {
						// Converts 24dp and 16dp to pixels for the title's side and top/bottom
						// padding. At density 2.0 these become 48 and 32 px.
						int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, activity.getResources().getDisplayMetrics());
						int vertPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());

						AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog);
						TextView tv = new TextView(activity);
						tv.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.holo_blue_dark));

						tv.setTextColor(Color.WHITE);    // 色の設定
						ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(lp);
						tv.setPadding(padding, vertPadding, padding, vertPadding);    // 余白の設定
						tv.setText(activity.lastPath);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

						alertDialog.setCustomTitle(tv);

						CharSequence title = activity.getResources().getText(R.string.tytle_delete);
						alertDialog.setTitle(title);
						CharSequence msg = activity.getResources().getText(R.string.msg_delete);
						alertDialog.setMessage(msg);
						CharSequence yes = activity.getResources().getText(R.string.yes);
						// Yes chains to action 6, which falls to default and deletes the file. No
						// uses action 0, which returns without doing anything.
						alertDialog.setPositiveButton(yes,
								new BackupDialogListener(activity, 6));

						String str = activity.getResources().getString(R.string.no);
						alertDialog.setNegativeButton(str,
								new BackupDialogListener(activity, 0));

						alertDialog.setCancelable(true);
						alertDialog.create().show();
						break;
					}
					default: {
						Log.d("debug", "cancel");
					}
				}
				break;
			}
			default: {
				// The path is rebuilt from lastPath plus .txt. The file is deleted only if it
				// exists, any exception is shown as a raw toast, and the list is refreshed in
				// every case.
				activity.globals.settings.setFileName(activity.lastPath + ".txt");
				String path = activity.globals.settings.filePath;
				try {
					File file = new File(path);
					if (file.exists()) {
						file.delete();
					}
				} catch (Exception e) {
					String msg = e.toString();
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
				activity.refreshFileList();
				break;
			}
		}
	}
}
