// Stand-in for the animation library's network-cache provider: it holds the Context whose cache
// directory the network cache lives in.
package holder;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
