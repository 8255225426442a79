// Stand-in for the consent platform's form task: builds a form from the pending form and the
// form state.
package flow;

import consent.ConsentFactory;
import consent.ConsentForm;
import consent.ConsentFormState;
import consent.FormLoader;

public final class ConsentTask implements ConsentFactory {
    public final ConsentFactory service;
    public final ConsentFactory browserLauncher;
    public final ConsentFactory memoizedService;
    public final ConsentFactory executorProvider;
    public final ConsentFactory pendingFormProvider;
    public final ConsentFormState formState;

    public ConsentTask(ConsentFactory service, ConsentFactory browserLauncher, ConsentFactory memoizedService,
            ConsentFactory executorProvider, ConsentFactory pendingFormProvider, ConsentFormState formState) {
        this.service = service;
        this.browserLauncher = browserLauncher;
        this.memoizedService = memoizedService;
        this.executorProvider = executorProvider;
        this.pendingFormProvider = pendingFormProvider;
        this.formState = formState;
    }

    @Override
    public Object get() {
        return new ConsentForm((FormLoader) pendingFormProvider.get(), formState);
    }
}
