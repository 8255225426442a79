// Stand-in for the ad network SDK's load error, the type of j3.b_2.e's argument. The stand-in
// never fails a load, so it carries nothing.
package x2;

public final class l_2 {
}
