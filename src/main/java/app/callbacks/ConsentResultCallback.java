package app.callbacks;

import app.result.AdHolder;

/**
 * Activity-result callback; kind 22: the consent screen returned to the main screen (AdHolder's
 * kind).
 */
public final class ConsentResultCallback extends AdHolder {

    public ConsentResultCallback(int kind, Object target) {
        super(kind, target);
    }
}
