/*
 * Handles a result from a launched screen. Kind 22 only logs the result code; any other kind casts
 * target to MainActivity and redraws its list adapter. The returned Intent's data is never read.
 */
package app.result;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zenritix.japan9.MainActivity;

/**
 * Activity-result callback; kind 23: the game screen returned to the main screen, whose saved-game
 * list is redrawn; kind 22: the consent screen returned, which is logged.
 */
public class MainResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public MainResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Final, so subclasses such as ConsentResultCallback can change only kind and target.
     */
    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 22:
                Log.d("hay_consent", "consent_result " + result.getResultCode());
                break;
            default:
                ((MainActivity) this.target).mainAdapter.notifyDataSetChanged();
                break;
        }
    }
}
