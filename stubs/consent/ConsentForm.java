// Stand-in for the consent platform's consent form.
package consent;

import android.app.Activity;

public final class ConsentForm {
    public final FormLoader loader;
    public final ConsentFormState state;

    public ConsentForm(FormLoader loader, ConsentFormState state) {
        this.loader = loader;
        this.state = state;
    }

    public void load(ConsentCallback success, ConsentFailureListener failure) {
        state.flow.load(this, success, failure);
    }

    public void show(Activity activity, ConsentFormDismissListener dismissListener) {
        state.flow.show(activity, loader, dismissListener);
    }
}
