// Stand-in for the fragment manager's lookup of a fragment by its who.
package fragments;

import androidx.fragment.app.Fragment;

public interface FragmentRegistry {
    Fragment findFragment(String who);
}
