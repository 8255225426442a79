// Stand-in for the fragment manager's menu provider: a is the manager whose menu it supplies.
package androidx.fragment.app;

public final class b0_2 {
    public final j0_2 a;

    public b0_2(j0_2 a) {
        this.a = a;
    }
}
