/*
 * Builds a text-file path under a named folder on external storage and writes a list of lines into
 * that file. The constructor cleans the name, creates the folder through getDirectory, and fixes
 * baseDir and filePath. setFileName later swaps only the name, keeping baseDir.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public final class BackupFile extends Application {
	public String folderName;
	public String safeFileName;
	public String filePath;
	public String subFolder;
	public String baseDir;

	public Context context;

	public BackupFile() {
	}

	public BackupFile(Context context, String folder, String rawName) {
		// subFolder must be set before getDirectory runs, because getDirectory calls equals on it;
		// the empty string means no subfolder.
		this.subFolder = "";
		this.context = context;
		this.folderName = folder;
		this.safeFileName = sanitizeFileName(rawName);
		this.baseDir = getDirectory();
		this.filePath = baseDir + "/" + safeFileName;
	}

	public static String sanitizeFileName(String name) {
		String[] japaneseFullwidth = new String[]{
			"<",
			">",
			":",
			"*",
			"?",
			"\"",
			"\\",
			"/",
			"|"
		};
		String[] japaneseHalfwidth = new String[]{
			"＜",
			"＞",
			"：",
			"＊",
			"？",
			"“",
			"￥",
			"／",
			"｜"
		};

		// Each pass replaces the character at index j of the first array with the look-alike at
		// the same index of the second, so "a/b:c" becomes "a／b：c". The pass repeats once per
		// character of the original name, and an empty name comes back unchanged.
		for (int length = name.length(), i = 0; i < length; i++) {
			for (int j = 0; j < 9; j++) {
				name = name.replace(japaneseFullwidth[j], japaneseHalfwidth[j]);
			}
		}
		return name;
	}

	public final String getDirectory() {
		File parent;
		// From API 29, the app-specific Documents folder is the parent when a context is present;
		// otherwise the external storage root is used.
		if (Build.VERSION.SDK_INT >= 29) {
			if (this.context != null) {
				parent = this.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
			} else {
				parent = Environment.getExternalStorageDirectory();
			}
		} else {
			parent = Environment.getExternalStorageDirectory();
		}

		File dir = new File(parent, this.folderName);
		if (!dir.exists())
			dir.mkdir();

		if (!this.subFolder.equals("")) {
			dir = new File(dir, this.subFolder);
			if (!dir.exists())
				dir.mkdir();
		}

		return dir.getPath();
	}

	public final void saveLines(ArrayList lines) {
		if ("mounted".equals(Environment.getExternalStorageState())) {

			try {
				File file = new File(this.filePath);
				if (file.exists())
					file.delete();

				// The old file was deleted, so writing starts empty; the text is written through
				// the FileWriter, while the UTF8 writer built on fos is only closed.
				FileOutputStream fos = new FileOutputStream(file, true);
				OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");
				BufferedWriter bw = new BufferedWriter(osw);
				BufferedWriter bufferedwriter = new BufferedWriter(new FileWriter(file));
				String buff = "";
				// Each element is followed by a newline, so an empty list writes an empty file.
				for (Object line : lines) {
					buff = (buff + line + "\n");

				}
				bufferedwriter.write(buff);
				bufferedwriter.close();
				bw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public final void setFileName(String name) {
		this.safeFileName = sanitizeFileName(name);
		this.filePath = (this.baseDir + "/" + this.safeFileName);
	}
}
