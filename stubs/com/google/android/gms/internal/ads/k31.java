// Stand-in for the ad network SDK's future callback: a result or a failure.
package com.google.android.gms.internal.ads;

public interface k31 {
    void postResult(Object result);

    void reportFailure(Throwable failure);
}
