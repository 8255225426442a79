// Stand-in for the consent platform's main-thread helper: the Handler every callback is posted to.
package consent;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
