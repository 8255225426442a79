// Stand-in for the services client's connection callbacks.
package clientcallbacks;

public interface ClientCallbacks {
    void onProgress(int progress);

    void pause();
}
