// Stand-in for the ad network SDK's event sink: k1 posts one event.
package com.google.android.gms.internal.ads;

public interface cg1 {
    void k1(Object event);
}
