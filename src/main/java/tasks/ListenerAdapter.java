/*
 * Adds nothing to FailureCallback: both kinds reach the parent's onFailure and get unchanged,
 * since nothing is overridden.
 */
package tasks;

import app.callbacks.FailureCallback;

/**
 * Kind 25: the consent update of the target ConsentActivity failed. Kind 22: hands on the pending
 * form (the target) to the task that builds the form. Both are FailureCallback's kinds.
 */
public final class ListenerAdapter extends FailureCallback {

    public ListenerAdapter(int kind, Object target) {
        super(kind, target);
    }
}
