// Stand-in for the services client's listener of failed connections.
package client;

import connection.ConnectionResult;

public interface ResultListener {
    void forwardEvent(ConnectionResult connectionResult);
}
