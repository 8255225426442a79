// Stand-in for a library callback that releases what it holds.
package actions;

public interface ActionCallback {
    void releaseResources();
}
