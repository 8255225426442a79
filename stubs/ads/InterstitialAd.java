// Stand-in for the ad network SDK's interstitial ad: load(...) hands a loaded ad to the load
// callback at once, setContentCallback keeps the content callback, show(activity) reports shown
// then dismissed. Nothing is fetched or drawn.
package ads;

import android.app.Activity;
import android.content.Context;

public final class InterstitialAd {
    public final String adUnitId;
    public AdContentCallback contentCallback;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public final void setContentCallback(AdContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    /**
     * Ignores the activity; the real ad shows over it until the user closes it.
     */
    public final void show(Activity activity) {
        if (this.contentCallback != null) {
            this.contentCallback.onAdShown();
            this.contentCallback.onAdDismissed();
        }
    }
}
