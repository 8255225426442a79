// Stand-in for the consent platform's delegating form provider: its delegate is set once, after
// the flow that refers to this builder has been made.
package consent;

public final class ConsentFormBuilder implements ConsentFactory {
    public ConsentFactory delegate;

    @Override
    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
