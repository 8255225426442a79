// Stand-in for the ad network SDK's interstitial load callback: f gets the loaded ad (a j3.a_2),
// e the load error.
package j3;

import x2.l_2;

public abstract class b_2 {
    public abstract void f(Object ad);

    public abstract void e(l_2 error);
}
