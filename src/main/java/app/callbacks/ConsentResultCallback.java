/*
 * Adds no behaviour: MainResultCallback's final onActivityResult handles every result, and for
 * kind 22 it only logs the result code.
 */
package app.callbacks;

import app.result.MainResultCallback;

/**
 * Activity-result callback; kind 22: the consent screen returned to the main screen
 * (MainResultCallback's kind).
 */
public final class ConsentResultCallback extends MainResultCallback {

    public ConsentResultCallback(int kind, Object target) {
        super(kind, target);
    }
}
