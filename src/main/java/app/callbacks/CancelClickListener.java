/*
 * Cancels a selection screen. For kind 5 the target MyDialogSelectActivity is finished with
 * RESULT_CANCELED and no result Intent; any other kind ignores the click.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import com.zenritix.japan9.MyDialogSelectActivity;

/**
 * kind 5: MyDialogSelectActivity's cancel button; it closes with RESULT_CANCELED and no item.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5:
                MyDialogSelectActivity activity = (MyDialogSelectActivity) this.target;
                // The result is set before finish so the caller receives it.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
        }
    }
}
