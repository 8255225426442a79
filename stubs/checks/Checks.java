// Stand-in for the platform's precondition helper.
package checks;

public final class Checks {
    /** Throws NullPointerException for null, else returns the reference. */
    public static <T> T verify(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
