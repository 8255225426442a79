// Stand-in for the ad network SDK's request configuration parcel: a copy of x2.p_2's tags.
package e3;

import x2.p_2;

public final class u2_2 {
    public final int a;
    public final int b;

    public u2_2(p_2 config) {
        this.a = config.a;
        this.b = config.b;
    }
}
