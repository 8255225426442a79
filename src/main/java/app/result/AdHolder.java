package app.result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zenritix.japan9.MainActivity;

/**
 * Activity-result callback; kind 23: the game screen returned to the main screen, whose saved-game
 * list is redrawn.
 */
public final class AdHolder implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public AdHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            default:
                ((MainActivity) this.target).mainAdapter.notifyDataSetChanged();
                break;
        }
    }
}
