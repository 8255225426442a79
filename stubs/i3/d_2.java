// Stand-in for the ad network SDK's client holder: b is its shared client helper.
package i3;

import com.google.android.gms.internal.ads.xw0;

public final class d_2 {
    public static final xw0 b = new xw0();
}
