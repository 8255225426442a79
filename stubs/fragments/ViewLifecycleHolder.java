// Stand-in for the fragment library's view-lifecycle holder: release() releases what it holds.
package fragments;

public interface ViewLifecycleHolder {
    void release();
}
