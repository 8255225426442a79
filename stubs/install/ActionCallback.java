// Stand-in for the profile installer's diagnostics callback.
package install;

public interface ActionCallback {
    void logProfileCompressed();

    void onInstallResult(int resultCode, Object params);
}
