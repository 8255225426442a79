// Stand-in for the consent platform's environment, checked before a loader is made.
package consent;

public final class ConsentEnvironment {
    public static final ConsentEnvironment current = new ConsentEnvironment();
}
