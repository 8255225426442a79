// Stand-in for the ad network SDK's ad request builder: Globals.buildAdRequest only creates it
// and hands it to the request (x2.f_2). It carries nothing.
package x2;

public final class e_2 {
}
