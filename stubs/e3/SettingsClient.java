// Stand-in for the ad network SDK's settings client (e3.i2_2.f): keeps what it is handed and,
// on initialize(), reports completion to the registered callback at once.
package e3;

import com.google.android.gms.internal.ads.wo;

public final class SettingsClient {
    public h2_2 callback;
    public wo adapters;
    public u2_2 requestConfiguration;

    public final void e1(h2_2 callback) {
        this.callback = callback;
    }

    public final void g1(wo adapters) {
        this.adapters = adapters;
    }

    public final void T0(u2_2 requestConfiguration) {
        this.requestConfiguration = requestConfiguration;
    }

    public final void initialize() {
        if (this.callback != null) {
            this.callback.a();
        }
    }
}
