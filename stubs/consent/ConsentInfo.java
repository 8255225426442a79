// Stand-in for the consent platform's consent information. Without a server, consent counts as
// required until the user has answered the form; each update makes a form available.
package consent;

import android.app.Activity;

import requests.ConsentRequestSettings;

public final class ConsentInfo {
    public final ConsentStorage storage;
    public final ConsentFormHolder formHolder;
    public final Object lock = new Object();
    public boolean updateRequested;

    public ConsentInfo(ConsentStorage storage, ConsentFormHolder formHolder) {
        this.storage = storage;
        this.formHolder = formHolder;
    }

    public int getConsentStatus() {
        return storage.getConsentStatus();
    }

    /** Answers on the main looper through success; there is no network that could fail. */
    public void requestUpdate(Activity activity, ConsentRequestSettings settings,
            InfoUpdateListener success, ConsentFailureListener failure) {
        synchronized (lock) {
            updateRequested = true;
        }
        if (getConsentStatus() == 0) {
            storage.setConsentStatus(2);
        }
        formHolder.pendingForm.set(new FormLoader(this));
        MainThread.handler.post(success::onConsentInfoUpdated);
    }
}
