/*
 * Delegates straight to runner.job, so the job runs on whichever executor thread picks up this
 * task; nothing here switches threads.
 */
package app.ui;

/**
 * The app's runnable that BackgroundTaskRunner's executor runs: it runs the runner's save job.
 */
public final class BackgroundSaveTask implements Runnable {
    public final BackgroundTaskRunner runner;

    public BackgroundSaveTask(BackgroundTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        this.runner.job.run();
    }
}
