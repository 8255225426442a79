// Stand-in for the ad network SDK's feature flag: a name and the value it reads as.
package com.google.android.gms.internal.ads;

public final class fi {
    public final String name;
    public final Object defaultValue;

    public fi(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
