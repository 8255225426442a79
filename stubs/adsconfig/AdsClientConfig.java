// Stand-in for the ad network SDK's client configuration: a flag reads as its default value.
package adsconfig;

import com.google.android.gms.internal.ads.fi;

public final class AdsClientConfig {
    public static final AdsClientConfig instance = new AdsClientConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public final Object get(fi flag) {
            return flag.defaultValue;
        }
    }
}
