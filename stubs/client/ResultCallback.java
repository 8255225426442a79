// Stand-in for the services client's connection-result callback.
package client;

import connection.ConnectionResult;

public interface ResultCallback {
    void onResultReceived(ConnectionResult connectionResult);
}
