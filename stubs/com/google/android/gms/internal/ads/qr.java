// Stand-in for the ad network SDK's query loader. No ad is served and nothing touches a network,
// so q(callback) reports at once that no query could be made for the format.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import ads.AdFormat;
import adquery.AdRequest;

public final class qr {
    public final Context context;
    public final AdFormat format;
    public final Bundle requestData;

    public qr(Context context, AdFormat format, Bundle requestData, Object extras, int kind) {
        this.context = context;
        this.format = format;
        this.requestData = requestData;
    }

    public final void q(AdRequest callback) {
        callback.onFailure("No fill: ads are not served here (" + this.format + ")");
    }
}
