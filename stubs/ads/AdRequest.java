// Stand-in for the ad network SDK's ad request: built from its Builder and handed to the banner
// view (BaseAdView.loadAd) and the interstitial load (InterstitialAd.load). Nothing is sent
// anywhere.
package ads;

public final class AdRequest {
    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    /** Globals.buildAdRequest only creates it and hands it to the request. It carries nothing. */
    public static final class Builder {
    }
}
