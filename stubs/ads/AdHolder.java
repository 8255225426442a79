// Stand-in for the ad network SDK's request holder: the request data it sends.
package ads;

import android.os.Bundle;

public final class AdHolder {
    public final Bundle requestData;

    public AdHolder(Bundle requestData) {
        this.requestData = requestData;
    }
}
