// Stand-in for the ad network SDK's query callback.
package adquery;

public interface AdRequest {
    void onFailure(String message);
}
