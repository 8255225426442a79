// Stand-in for the ad network SDK's request configuration parcel: a copy of the tags of
// ads.RequestConfiguration.
package e3;

import ads.RequestConfiguration;

public final class u2_2 {
    public final int a;
    public final int b;

    public u2_2(RequestConfiguration config) {
        this.a = config.a;
        this.b = config.b;
    }
}
