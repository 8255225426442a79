// Stand-in for the ad network SDK's ad formats.
package ads;

public enum AdFormat {
    BANNER
}
