// Stand-in for the ad network SDK's full-screen content callback, told by InterstitialAd.show when
// the ad is shown and dismissed.
package ads;

public abstract class AdContentCallback {
    public abstract void onAdDismissed();

    public abstract void onAdFailedToShow();

    public abstract void onAdShown();
}
