/*
 * Serves two unrelated roles keyed by kind. As a failure listener it logs the form error and hides
 * the pbConsent spinner for kinds 21 and 25. As a factory it either forwards to another factory or
 * returns its own target. Other kinds log nothing and return null.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.zenritix.japan9.ConsentActivity;
import com.zenritix.japan9.R;

/**
 * Kind 21: the consent form of the target ConsentActivity failed to load; kind 25: its consent
 * update failed. Kind 17: supplies what the target provider provides; kind 22: supplies the
 * target (the pending form) itself.
 */
public class FailureCallback implements consent.ConsentFailureListener, consent.ConsentFactory {
    public final int kind;
    public final Object target;

    public FailureCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(consent.FormError formError) {
        switch (this.kind) {
            case 21:
                Log.d("hay_consent", "onConsentFormLoadFailure: " + formError.message);
                ((ConsentActivity) this.target).findViewById(R.id.pbConsent).setVisibility(View.GONE);
                break;
            case 25:
                Log.d("hay_consent", "onConsentInfoUpdateFailure: " + formError.message);
                ((ConsentActivity) this.target).findViewById(R.id.pbConsent).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 17:
                return ((consent.ConsentFactory) this.target).get();
            case 22:
                // The cast only checks that the target is a FormLoader; the same object is
                // returned, not a new one.
                return (consent.FormLoader) this.target;
            default:
                return null;
        }
    }
}
