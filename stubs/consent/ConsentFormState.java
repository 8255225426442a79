// Stand-in for the consent platform's form state: the service and flow its forms run on.
package consent;

public final class ConsentFormState {
    public final ConsentFactory service;
    public final ConsentFlow flow;

    public ConsentFormState(ConsentFactory service, ConsentFlow flow) {
        this.service = service;
        this.flow = flow;
    }
}
