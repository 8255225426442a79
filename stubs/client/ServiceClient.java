// Stand-in for the services client: start(callbacks, args) marks it started with those
// arguments, and resultListener hears of failed connections.
package client;

import android.os.Bundle;

public class ServiceClient {
    public ResultListener resultListener;
    public ResultCallback callbacks;
    public Bundle startArgs;
    public boolean started;

    public Bundle getStartArgs() {
        return this.startArgs;
    }

    public void start(ResultCallback callbacks, Bundle args) {
        this.callbacks = callbacks;
        this.startArgs = args;
        this.started = true;
    }
}
