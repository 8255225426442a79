// Stand-in for the consent platform's "consent information updated" listener.
package consent;

public interface InfoUpdateListener {
    void onConsentInfoUpdated();
}
