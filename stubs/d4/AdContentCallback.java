// Stand-in for the ad network SDK's full-screen content callback, told by j3.a_2.c when the ad
// is shown and dismissed.
package d4;

public abstract class AdContentCallback {
    public abstract void onAdDismissed();

    public abstract void onAdFailedToShow();

    public abstract void onAdShown();
}
