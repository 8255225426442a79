// Stand-in for the ad network SDK's initialisation listener: the settings manager (e3.i2_2) tells
// each listener in its list the status once initialisation completes.
package ads;

public interface InitializationListener {
    void onInitialized(String status);
}
