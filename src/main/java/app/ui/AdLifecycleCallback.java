/*
 * Reacts to the shown, dismissed and failed-to-show events of an interstitial ad, and adType says
 * which activity owns the ad. The dismiss and show-failure events only write one debug line, with
 * the same text for every adType. On show, the owner is cast to ActivityCallback. Its target is
 * then cast to BackupActivity for 0, BackupExActivity for 1 or GameActivity for any other value,
 * and that activity's interstitialAd field is cleared.
 */
package app.ui;

import android.util.Log;

import com.zenritix.japan9.BackupActivity;
import com.zenritix.japan9.BackupExActivity;
import com.zenritix.japan9.GameActivity;

import ads.AdContentCallback;
import ads.InterstitialAdLoadCallback;

public final class AdLifecycleCallback extends AdContentCallback {
    /**
     * Only onAdShown acts on this value: 0, 1 and every other value each pick a different activity
     * class.
     */
    public final int adType;
    /**
     * Must be an ActivityCallback at runtime, because onAdShown casts it without checking.
     */
    public final InterstitialAdLoadCallback owner;

    public AdLifecycleCallback(InterstitialAdLoadCallback adLoader, int adType) {
        this.adType = adType;
        this.owner = adLoader;
    }

    @Override
    public final void onAdDismissed() {
        String str = "TAG";

        switch (this.adType) {
            case 0:

                Log.d(str, "The ad was dismissed.");
                return;
            case 1:
                Log.d(str, "The ad was dismissed.");
                return;
            default:

                Log.d(str, "The ad was dismissed.");
        }
    }

    @Override
    public final void onAdFailedToShow() {
        String str = "TAG";

        switch (this.adType) {
            case 0:

                Log.d(str, "The ad failed to show.");
                return;
            case 1:

                Log.d(str, "The ad failed to show.");
                return;
            default:

                Log.d(str, "The ad failed to show.");
        }
    }

    @Override
    public final void onAdShown() {
        int adType = this.adType;
        InterstitialAdLoadCallback loader = this.owner;
        String str = "TAG";

        // The shown ad is released from its owning activity
        switch (adType) {
            case 0:
                // Each branch throws ClassCastException unless the target's class matches adType;
                // for example, adType 1 with a GameActivity target fails here.
                BackupActivity backupActivity = (BackupActivity) ((ActivityCallback) loader).target;
                backupActivity.interstitialAd = null;
                Log.d(str, "The ad was shown.");
                return;
            case 1:
                BackupExActivity backupExActivity = (BackupExActivity) ((ActivityCallback) loader).target;
                backupExActivity.interstitialAd = null;
                Log.d(str, "The ad was shown.");
                return;
            default:
                GameActivity activity = (GameActivity) ((ActivityCallback) loader).target;
                activity.interstitialAd = null;
                Log.d(str, "The ad was shown.");
        }
    }
}
