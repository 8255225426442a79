// Stand-in for the ad network SDK's two background executors. Both run each task at once on the
// caller's thread, so no thread outlives its caller.
package i3;

import java.util.concurrent.Executor;

public final class b_2 {
    public static final Executor a = Runnable::run;
    public static final Executor b = Runnable::run;
}
