// Stand-in for the database library's open helper: a platform SQLiteOpenHelper.
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class OpenHelper extends SQLiteOpenHelper {
    protected OpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
