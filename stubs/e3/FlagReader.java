// Stand-in for the ad network SDK's flag reader: a flag reads as its default value.
package e3;

import com.google.android.gms.internal.ads.fi;

public final class FlagReader {
    public final Object a(fi flag) {
        return flag.defaultValue;
    }
}
