// Stand-in for the database library's open-helper configuration.
package sqlite;

import android.content.Context;

import helpers.RoomCallback;

public final class OpenHelperConfig {
    public Context context;
    public String name;
    public RoomCallback callback;
    public boolean useNoBackupDirectory;
}
