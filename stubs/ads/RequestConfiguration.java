// Stand-in for the ad network SDK's request configuration: two tags, -1 meaning unset.
package ads;

public final class RequestConfiguration {
    public int a = -1;
    public int b = -1;
}
