// Stand-in for the consent platform's per-app object graph: the providers the consent calls use.
// No network and no threads: "background" work is posted to the main looper.
package consent;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ConsentInformationHolder {
    private static ConsentInformationHolder instance;

    private final Context context;
    /** The application context. */
    public final ConsentFactory serviceProvider;
    public final ConsentFactory handlerProvider;
    public final ConsentFactory backgroundProvider;
    public final ConsentFactory executorProvider;
    /** The stand-in's form has no links, so there is no browser to hand out. */
    public final ConsentFactory browserProvider;
    public final ConsentFactory formHolderProvider;
    public final ConsentFactory consentInfoProvider;

    private ConsentInformationHolder(Context app) {
        context = app;
        serviceProvider = ConsentTasks.of(app);
        handlerProvider = ConsentTasks.of(MainThread.handler);
        backgroundProvider = ConsentTasks.of((Executor) MainThread.handler::post);
        executorProvider = ConsentTasks.of((Executor) Runnable::run);
        browserProvider = ConsentTasks.of(null);
        formHolderProvider = ConsentTasks.memoize(
                () -> new ConsentFormHolder(ConsentTasks.of(new ConsentFormSource(this))));
        consentInfoProvider = ConsentTasks.memoize(
                () -> new ConsentInfo(new ConsentStorage(app), (ConsentFormHolder) formHolderProvider.get()));
    }

    /** One graph per application. */
    public static synchronized ConsentInformationHolder from(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentInformationHolder(app);
        }
        return instance;
    }
}
