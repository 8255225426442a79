package app.ui;

/**
 * Receives the answer of a MyDialogFragment: subId 2 is yes, 3 is no.
 */
public interface DialogResultListener {
    /**
     * id is the fragment's dialogId; called once per button tap, just before the dialog dismisses
     * itself.
     */
    void onDialogResult(int id, int subId);
}
