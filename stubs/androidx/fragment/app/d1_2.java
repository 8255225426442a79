// Stand-in for the fragment library's view-lifecycle holder: a() releases what it holds.
package androidx.fragment.app;

public interface d1_2 {
    void a();
}
