/*
 * Holds a single-thread executor, so tasks submitted to it run one at a time in order.
 */
package app.ui;

import com.zenritix.japan9.Globals;

import app.data.DataLoadJob;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundTaskRunner {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Globals globals;
    public DataLoadJob job;

}
