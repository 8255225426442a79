package app.callbacks;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity-result callback; kind 22: the consent screen returned to the main screen.
 */
public final class x_2 implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public x_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            default:
                Log.d("hay_consent", "consent_result " + result.getResultCode());
                break;
        }
    }
}
