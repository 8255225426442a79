// Stand-in for the ad network SDK's interstitial ad: a(...) hands a loaded ad to the load
// callback at once, b keeps the content callback, c(activity) reports shown then dismissed.
// Nothing is fetched or drawn.
package j3;

import android.app.Activity;
import android.content.Context;

import d4.AdContentCallback;
import x2.f_2;

public final class a_2 {
    public final String adUnitId;
    public AdContentCallback contentCallback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.f(new a_2(adUnitId));
    }

    public final void b(AdContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    public final void c(Activity activity) {
        if (this.contentCallback != null) {
            this.contentCallback.onAdShown();
            this.contentCallback.onAdDismissed();
        }
    }
}
