// Stand-in for the consent platform's "form loaded" listener.
package consent;

public interface ConsentCallback {
    void onConsentFormLoaded(ConsentForm consentForm);
}
