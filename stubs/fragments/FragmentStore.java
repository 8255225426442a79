// Stand-in for the fragment manager's store of active fragments, keyed by each fragment's who.
package fragments;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public final class FragmentStore implements FragmentRegistry {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public final Fragment findFragmentByWho(String who) {
        return this.active.get(who);
    }

    @Override
    public final Fragment findFragment(String who) {
        return findFragmentByWho(who);
    }
}
