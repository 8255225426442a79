// Stand-in for a library lifecycle callback type; nothing is called through it.
package lifecycle;

public interface LifecycleCallback {
}
