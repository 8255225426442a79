package app.callbacks;

import app.result.AdHolder;

/**
 * Activity-result callback; kind 22: the consent screen returned to the main screen (AdHolder's
 * kind).
 */
public final class x_2 extends AdHolder {

    public x_2(int kind, Object target) {
        super(kind, target);
    }
}
