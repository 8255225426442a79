// Stand-in for the ad network SDK's flag registry: the two thread-choice flags, and a(context),
// which loads the flags for the app once (they keep their defaults).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ji {
    /** Initialise on a background executor. */
    public static final fi ja = new fi("init_in_background", Boolean.FALSE);
    /** Load banners on a background executor. */
    public static final fi ka = new fi("banner_load_in_background", Boolean.FALSE);

    public static Context context;

    public static synchronized void a(Context context) {
        if (ji.context == null) {
            ji.context = context.getApplicationContext();
        }
    }
}
