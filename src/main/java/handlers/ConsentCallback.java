/*
 * Starts the next consent step. A successful info update for kind 21 is logged and the target
 * ConsentActivity is asked to load its form; any other kind ignores the event.
 */
package handlers;

import android.util.Log;

import com.zenritix.japan9.ConsentActivity;

/**
 * Kind 21: the consent information of the target ConsentActivity was updated, so its form is
 * loaded.
 */
public final class ConsentCallback implements consent.InfoUpdateListener {
    public final int kind;
    public final Object target;

    public ConsentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConsentInfoUpdated() {
        switch (this.kind) {
            case 21:
                Log.d("hay_consent", "onConsentInfoUpdateSuccess");
                ((ConsentActivity) this.target).loadConsentForm();
                break;
            default:
                break;
        }
    }
}
