// Stand-in for the database library's framework open helper: a plain SQLiteOpenHelper that opens
// the named database in the app's database directory, or in its no-backup directory when told,
// and hands creation and upgrades to the callback.
package sqliteimpl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import helpers.RoomCallback;
import sqlite.OpenHelper;

/**
 * Only create and upgrade reach the callback here; the library's helper also forwards configure,
 * open and downgrade.
 */
public final class FrameworkOpenHelper extends OpenHelper {
    public final RoomCallback callback;

    public FrameworkOpenHelper(Context context, String name, RoomCallback callback, boolean useNoBackupDirectory) {
        super(context, useNoBackupDirectory && name != null
                ? new File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name, callback.version);
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.callback.onUpgrade(db, oldVersion, newVersion);
    }
}
