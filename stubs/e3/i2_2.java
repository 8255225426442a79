// Stand-in for the ad network SDK's settings manager, one per process: the listener list, the
// started/done flags and the settings client that Globals.loadBanner drives. No network.
package e3;

import android.content.Context;

import java.util.ArrayList;

import ads.InitializationListener;
import ads.RequestConfiguration;

public final class i2_2 {
    private static i2_2 instance;

    /** Lock over b, c and d. */
    public final Object a = new Object();
    /** Listeners waiting for initialisation to complete. */
    public final ArrayList<InitializationListener> b = new ArrayList<>();
    /** Initialisation has started. */
    public boolean c;
    /** Initialisation has completed. */
    public boolean d;
    /** Lock over the settings client. */
    public final Object e = new Object();
    public SettingsClient f;
    public final RequestConfiguration g = new RequestConfiguration();

    public static i2_2 c() {
        synchronized (i2_2.class) {
            if (instance == null) {
                instance = new i2_2();
            }
            return instance;
        }
    }

    /** Creates the settings client, once. */
    public final void a(Context context) {
        if (this.f == null) {
            this.f = new SettingsClient();
        }
    }

    /** The initialisation status as listeners are told it. */
    public final String b() {
        synchronized (this.a) {
            return this.d ? "ready" : this.c ? "initializing" : "not started";
        }
    }

    /** Initialises on the current thread; the client reports completion to its callback. */
    public final void e(Context context) {
        a(context);
        this.f.initialize();
    }

    /** Marks initialisation done and tells every waiting listener once. */
    final void complete() {
        ArrayList<InitializationListener> waiting;
        synchronized (this.a) {
            this.c = false;
            this.d = true;
            waiting = new ArrayList<>(this.b);
            this.b.clear();
        }
        String status = b();
        for (InitializationListener listener : waiting) {
            listener.onInitialized(status);
        }
    }
}
