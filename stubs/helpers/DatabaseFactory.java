// Stand-in for the font library's provider query wrapper: a query and the release of its client.
package helpers;

import android.database.Cursor;
import android.net.Uri;

public interface DatabaseFactory {
    Cursor query2(Uri uri, String[] projection, String[] queryParameters);

    void close();
}
