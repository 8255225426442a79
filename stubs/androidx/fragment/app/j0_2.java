// Stand-in for the fragment manager's internals: D the launched requests, oldest first, c the
// fragments by who, and t() which marks the options menu for rebuilding.
package androidx.fragment.app;

import java.util.ArrayDeque;

import fragments.FragmentStore;

public final class j0_2 {
    public final ArrayDeque<f0_2> D = new ArrayDeque<>();
    public final FragmentStore c = new FragmentStore();
    public boolean menuInvalidated;

    public final void t() {
        this.menuInvalidated = true;
    }
}
