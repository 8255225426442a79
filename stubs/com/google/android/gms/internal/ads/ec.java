// Stand-in for the ad network SDK's result event: its kind and the value it carries.
package com.google.android.gms.internal.ads;

public final class ec {
    public final int kind;
    public final Object value;

    public ec(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
