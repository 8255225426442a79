// Stand-in for the services library's receiver of connection results.
package api;

import connection.ConnectionResult;

public interface ConnectionHandler {
    void forwardEvent(ConnectionResult connectionResult);
}
