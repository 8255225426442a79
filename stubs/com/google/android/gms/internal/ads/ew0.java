// Stand-in for the ad network SDK's timing callback.
package com.google.android.gms.internal.ads;

public interface ew0 {
    void recordElapsed(int id, long startTime);

    void recordEvent(int eventCode, long startTime, String eventName);
}
