// Stand-in for the fragment library's record of a launched request: the requesting fragment's
// who (j) and its request code (k).
package androidx.fragment.app;

public final class f0_2 {
    public final String j;
    public final int k;

    public f0_2(String who, int requestCode) {
        this.j = who;
        this.k = requestCode;
    }
}
