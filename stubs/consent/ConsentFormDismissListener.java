// Stand-in for the consent platform's "form dismissed" listener.
package consent;

public interface ConsentFormDismissListener {
    void onConsentFormDismissed();
}
