/*
 * Writes the data through Globals.saveData on the calling thread. It then posts the snackbar
 * dismissal to the main looper, since views may only be touched there.
 */
package app.data;

import android.os.Handler;
import android.os.Looper;

import com.zenritix.japan9.Globals;

/**
 * Saves the data in the background after a change, then takes the "saving" snackbar down on the
 * main thread.
 */
public final class DataLoadJob {
    public final Globals globals;

    public DataLoadJob(Globals globals) {
        this.globals = globals;
    }

    public final void run() {
        final Globals globals = this.globals;
        globals.saveData(globals.initialized);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The snackbar may never have been shown, so null means there is nothing to
                // dismiss.
                if (globals.snackbar != null) {
                    globals.snackbar.dismiss();
                }
            }
        });
    }
}
