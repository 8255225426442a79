package tasks;

import android.util.Log;
import android.view.View;

import com.zenritix.japan9.ConsentActivity;
import com.zenritix.japan9.R;

/**
 * Kind 25: the consent update of the target ConsentActivity failed. Kind 22: hands on the pending
 * form (the target) to the task that builds the form.
 */
public final class ListenerAdapter implements consent.ConsentFailureListener, consent.ConsentFactory {
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(consent.FormError formError) {
        switch (this.kind) {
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
            case 22:
                return (consent.FormLoader) this.target;
            default:
                return null;
        }
    }
}
