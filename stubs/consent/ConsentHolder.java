// Stand-in for a consent platform holder whose delegate a supplier is built from.
package consent;

public final class ConsentHolder {
    public Object delegate;
}
