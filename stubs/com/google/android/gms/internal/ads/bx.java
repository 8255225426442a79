// Stand-in for the ad network SDK's failure event: the message and its code.
package com.google.android.gms.internal.ads;

public final class bx {
    public final String message;
    public final int code;

    public bx(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
