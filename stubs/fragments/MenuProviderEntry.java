// Stand-in for the fragment manager's menu provider: manager is the manager whose menu it
// supplies.
package fragments;

public final class MenuProviderEntry {
    public final FragmentManagerState manager;

    public MenuProviderEntry(FragmentManagerState manager) {
        this.manager = manager;
    }
}
