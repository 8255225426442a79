// Stand-in for a library listener of state changes.
package listeners;

public interface StateListener {
    void onStateChanged(int state);
}
