// Stand-in for the database library's open-helper callback: the schema version, and what to do
// when the database is created or upgraded.
package helpers;

import android.database.sqlite.SQLiteDatabase;

public abstract class RoomCallback {
    public final int version;

    protected RoomCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
