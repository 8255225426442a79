// Stand-in for the ad network SDK's request configuration: two tags, -1 meaning unset.
package x2;

public final class p_2 {
    public int a = -1;
    public int b = -1;
}
