// Stand-in for the services client's handler of connection progress and pauses.
package gmsclient;

public interface ConnectionHandler {
    void handleProgress(int progress);

    void handlePause();
}
