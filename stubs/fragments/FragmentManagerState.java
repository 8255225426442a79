// Stand-in for the fragment manager's internals: launchedFragments the launched requests, oldest
// first, fragmentStore the fragments by who, and invalidateMenu() which marks the options menu for
// rebuilding.
package fragments;

import java.util.ArrayDeque;

public final class FragmentManagerState {
    public final ArrayDeque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
    public boolean menuInvalidated;

    public final void invalidateMenu() {
        this.menuInvalidated = true;
    }
}
