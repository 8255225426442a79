/*
 * Reacts to the consent form closing by asking ConsentActivity whether consent is now recorded. If
 * it is, the activity finishes with its result; if not, the progress indicator is hidden. Either
 * way, the activity is then asked to load the consent form again. Every mode takes the same steps.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.callbacks.MultiCallbackHandler;

import consent.ConsentFormDismissListener;

import com.zenritix.japan9.ConsentActivity;
import com.zenritix.japan9.R;

public final class ConsentDismissListener implements ConsentFormDismissListener {
    public final int mode;
    /**
     * Its target is cast to ConsentActivity each time it is used, so it must be that activity.
     */
    public final MultiCallbackHandler owner;

    public ConsentDismissListener(MultiCallbackHandler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void onConsentFormDismissed() {
        switch (mode) {
            case 0: {
                Log.d("hay_consent", "onConsentFormDismissed");
                // hasConsent is static and is given the application context, not the activity
                // itself.
                if (ConsentActivity.hasConsent(((ConsentActivity)owner.target).getApplicationContext())) {
                    ((ConsentActivity)owner.target).finishWithResult();
                } else {
                    ((ConsentActivity)owner.target).findViewById(R.id.pbConsent).setVisibility(View.GONE);
                }
                ((ConsentActivity)owner.target).loadConsentForm();
                break;
            }
            default: {
                Log.d("hay_consent", "onConsentFormDismissed");
                if (ConsentActivity.hasConsent(((ConsentActivity)owner.target).getApplicationContext())) {
                    ((ConsentActivity)owner.target).finishWithResult();
                } else {
                    ((ConsentActivity)owner.target).findViewById(R.id.pbConsent).setVisibility(View.GONE);
                }
                ((ConsentActivity)owner.target).loadConsentForm();
                break;
            }
        }
    }
}
