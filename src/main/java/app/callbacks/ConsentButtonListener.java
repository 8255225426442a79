/*
 * Routes a click on the consent screen's button into ConsentActivity.initConsent with true; kinds
 * other than 4 do nothing.
 */
package app.callbacks;

import android.view.View;

import com.zenritix.japan9.ConsentActivity;

/**
 * Kind 4: the consent button of the target ConsentActivity shows the form again. Once the form
 * has been answered the status is obtained and a loaded form is not shown, so the stored answer is
 * reset first and the update that follows loads and shows the form.
 */
public final class ConsentButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ConsentButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // kind is fixed at construction, so one instance always takes the same branch, and for
        // kind 4 target must be a ConsentActivity.
        switch (this.kind) {
            case 4:
                ((ConsentActivity) this.target).initConsent(true);
                break;
            default:
                break;
        }
    }
}
