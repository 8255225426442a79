package androidx.activity;

import app.ui.BackgroundTaskRunner;

/**
 * The app's runnable that BackgroundTaskRunner's executor runs: it runs the runner's save job.
 */
public final class i_2 implements Runnable {
    public final BackgroundTaskRunner runner;

    public i_2(BackgroundTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        this.runner.job.run();
    }
}
