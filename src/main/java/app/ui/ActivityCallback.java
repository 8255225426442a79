/*
 * Receives the outcome of an interstitial ad load and hands the loaded InterstitialAd to one of
 * three activities chosen by kind: 0 for BackupActivity, 1 for BackupExActivity, and any other
 * value for GameActivity. onAdLoaded sends every kind through attach, which stores the ad on that
 * activity and registers an AdLifecycleCallback. onAdFailedToLoad clears the same field.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.zenritix.japan9.BackupActivity;
import com.zenritix.japan9.BackupExActivity;
import com.zenritix.japan9.GameActivity;

import ads.InterstitialAd;
import ads.InterstitialAdLoadCallback;
import ads.LoadAdError;

public final class ActivityCallback extends InterstitialAdLoadCallback {
	public final AppCompatActivity target;
	public final int kind;

	/**
	 * kind must match the class of ref, because attach and onAdFailedToLoad cast target by kind; a
	 * mismatch throws ClassCastException on the first callback.
	 */
	public ActivityCallback(AppCompatActivity ref, int kind) {
		this.kind = kind;
		this.target = ref;
	}

	@Override
	public final void onAdLoaded(Object result) {

		switch (this.kind) {
		case 0:
			attach((InterstitialAd) result);
			return;
		case 1:
			attach((InterstitialAd) result);
			return;
		default:
			attach((InterstitialAd) result);
			return;
		}
	}

	/**
	 * The object is stored on the activity before task.setContentCallback receives an
	 * AdLifecycleCallback that carries the same kind.
	 */
	public final void attach(InterstitialAd task) {

		switch (this.kind) {
		case 0:
			BackupActivity activity = (BackupActivity) this.target;
			activity.interstitialAd = task;
			task.setContentCallback(new AdLifecycleCallback(this, 0));
			return;
		case 1:
			BackupExActivity activity2 = (BackupExActivity) this.target;
			activity2.interstitialAd = task;
			task.setContentCallback(new AdLifecycleCallback(this, 1));
			return;
		default:
			GameActivity activity3 = (GameActivity) this.target;
			activity3.interstitialAd = task;
			task.setContentCallback(new AdLifecycleCallback(this, 2));
			return;
		}
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError result) {

		// Clearing the field leaves the activity with no ad object, so a null check such as the
		// one in BackupResultHandler skips showing an ad.
		switch (this.kind) {
		case 0:
			((BackupActivity) this.target).interstitialAd = null;
			return;
		case 1:
			((BackupExActivity) this.target).interstitialAd = null;
			return;
		default:
			((GameActivity) this.target).interstitialAd = null;
			return;
		}
	}
}
