/*
 * Only logs: the status string from the ads SDK is written under the "app_ad" tag, and nothing
 * else reacts to it.
 */
package app.ui;

import android.util.Log;

import ads.InitializationListener;

/**
 * Handed to the ads settings manager's listener list by Globals.loadBanner; logs the
 * initialisation status once the ads SDK is ready.
 */
public final class InitListener implements InitializationListener {

    @Override
    public final void onInitialized(String status) {
        Log.d("app_ad", "Ads initialization: " + status);
    }
}
