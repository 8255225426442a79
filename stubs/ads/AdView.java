// Stand-in for the ad network SDK's banner view class the app creates (see BaseAdView).
package ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
