// Stand-in for the ad network SDK's interstitial load callback: onAdLoaded gets the loaded ad (an
// InterstitialAd), onAdFailedToLoad the load error.
package ads;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
