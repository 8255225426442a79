// Stand-in for the fragment library's host callback: m is the host's fragment manager.
package androidx.fragment.app;

public final class t_2 {
    public final FragmentManager m;

    public t_2(FragmentManager m) {
        this.m = m;
    }
}
