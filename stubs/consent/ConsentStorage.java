// Stand-in for the consent platform's storage: its own preferences (status, written keys) and the
// values it writes into the default SharedPreferences, where apps read the IAB TCF data.
package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public final class ConsentStorage {
    public final Context context;
    public final SharedPreferences prefs;
    /** Keys written into the default SharedPreferences, kept as "written_values". */
    public final HashSet<String> writtenKeys;

    public ConsentStorage(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("consent_platform", Context.MODE_PRIVATE);
        this.writtenKeys = new HashSet<>(prefs.getStringSet("written_values", Collections.emptySet()));
    }

    public void writeValues(Map<String, String> values) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        writtenKeys.addAll(values.keySet());
        prefs.edit().putStringSet("written_values", new HashSet<>(writtenKeys)).apply();
    }

    /** 0 unknown, 1 not required, 2 required, 3 obtained. */
    public int getConsentStatus() {
        return prefs.getInt("consent_status", 0);
    }

    public void setConsentStatus(int status) {
        prefs.edit().putInt("consent_status", status).apply();
    }
}
