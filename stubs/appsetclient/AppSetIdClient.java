// Stand-in for the app-set-ID library's client. fetch() answers with this app's own ID, a random
// UUID made once and kept in the app's private preferences (scope 1, the app). fallback is the
// client that is asked when this one's service cannot answer.
package appsetclient;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import appset.AppSetIdInfo;
import tasks.ResultTask;

public final class AppSetIdClient {
    public final Context context;
    public final AppSetIdClient fallback;

    public AppSetIdClient(Context context, AppSetIdClient fallback) {
        this.context = context;
        this.fallback = fallback;
    }

    public final ResultTask fetch() {
        SharedPreferences preferences = this.context.getSharedPreferences("appset_id", Context.MODE_PRIVATE);
        String id = preferences.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("app_set_id", id).apply();
        }
        ResultTask task = new ResultTask();
        task.setResult(new AppSetIdInfo(id, 1));
        return task;
    }
}
