// Stand-in for the ad network SDK's initialisation task: run on one of the executors of i3.b_2,
// it initialises the manager. kind 0 comes from the first executor, 1 from the second.
package e3;

import android.content.Context;

public final class g2_2 implements Runnable {
    public final i2_2 manager;
    public final Context context;
    public final int kind;

    public g2_2(i2_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.manager.e(this.context);
    }
}
