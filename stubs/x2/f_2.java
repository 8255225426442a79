// Stand-in for the ad network SDK's ad request: built from x2.e_2 and handed to the banner view
// (x2.k_2.a) and the interstitial load (j3.a_2.a). Nothing is sent anywhere.
package x2;

public final class f_2 {
    public final e_2 builder;

    public f_2(e_2 builder) {
        this.builder = builder;
    }
}
