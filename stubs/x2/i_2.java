// Stand-in for the ad network SDK's banner view class the app creates (see x2.k_2).
package x2;

import android.content.Context;

public final class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
