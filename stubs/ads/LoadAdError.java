// Stand-in for the ad network SDK's load error, the argument of
// InterstitialAdLoadCallback.onAdFailedToLoad. The stand-in never fails a load, so it carries
// nothing.
package ads;

public final class LoadAdError {
}
