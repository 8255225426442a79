// Stand-in for the fragment library's host callback: fragmentManager is the host's fragment
// manager.
package fragments;

import androidx.fragment.app.FragmentManager;

public final class HostCallbacks {
    public final FragmentManager fragmentManager;

    public HostCallbacks(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
