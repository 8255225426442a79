// Stand-in for the consent platform's form holder: the form an update made available, if any.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormHolder {
    public final AtomicReference<FormLoader> pendingForm = new AtomicReference<>();
    public final ConsentFactory sourceProvider;

    public ConsentFormHolder(ConsentFactory sourceProvider) {
        this.sourceProvider = sourceProvider;
    }
}
