// Stand-in for the ad network SDK's signal source: it keeps each event posted to it, in order.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class b80 implements cg1 {
    public final ArrayList<Object> events = new ArrayList<>();

    @Override
    public void k1(Object event) {
        this.events.add(event);
    }
}
