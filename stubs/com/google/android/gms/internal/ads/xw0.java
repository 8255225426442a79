// Stand-in for the ad network SDK's client helper (i3.d_2.b): the app only reads the reference.
package com.google.android.gms.internal.ads;

public final class xw0 {
}
