// Stand-in for a library callback that hands back its target and itself.
package results;

public interface ResultCallback {
    Object getTarget();

    Object self();
}
