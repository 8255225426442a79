// Stand-in for the ad network SDK's switches: each reads as a fixed value. All are off, so
// initialisation and banner loading run on the calling thread.
package com.google.android.gms.internal.ads;

public final class kj {
    public static final kj a = new kj(Boolean.FALSE);
    public static final kj b = new kj(Boolean.FALSE);
    public static final kj j = new kj(Boolean.FALSE);

    public final Object value;

    public kj(Object value) {
        this.value = value;
    }

    public final Object m() {
        return this.value;
    }
}
