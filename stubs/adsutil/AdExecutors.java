// Stand-in for the ad network SDK's background executor. It runs each task at once on the
// caller's thread, as the other ad executors here do, so no thread outlives its caller.
package adsutil;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor background = Runnable::run;
}
