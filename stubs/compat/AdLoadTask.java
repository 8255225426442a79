// Stand-in for the ad network SDK's background load task: run() makes the same query as the
// calling-thread path of app.cache.LottieFileCache.loadBanner.
package compat;

import android.content.Context;

import com.google.android.gms.internal.ads.qr;

import ads.AdFormat;
import ads.AdHolder;
import adquery.AdRequest;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdFormat format;
    public final AdHolder holder;
    public final Object extras;
    public final AdRequest callback;
    public final int kind;

    public AdLoadTask(Context context, AdFormat format, AdHolder holder, Object extras, AdRequest callback, int kind) {
        this.context = context;
        this.format = format;
        this.holder = holder;
        this.extras = extras;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new qr(this.context, this.format, this.holder == null ? null : this.holder.requestData, this.extras, 0).q(this.callback);
    }
}
