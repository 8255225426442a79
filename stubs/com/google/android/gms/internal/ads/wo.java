// Stand-in for the ad network SDK's mediation adapter source: the app registers none, so it
// carries nothing.
package com.google.android.gms.internal.ads;

public final class wo {
}
