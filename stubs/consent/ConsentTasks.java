// Stand-in for the consent platform's provider helpers.
package consent;

public final class ConsentTasks {
    /** A provider that asks source once and hands out that same object from then on. */
    public static ConsentFactory memoize(ConsentFactory source) {
        return new ConsentFactory() {
            private boolean done;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = source.get();
                    done = true;
                }
                return value;
            }
        };
    }

    /** A provider of a fixed object. */
    public static ConsentFactory of(Object value) {
        return () -> value;
    }
}
