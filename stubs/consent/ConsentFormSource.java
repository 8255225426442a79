// Stand-in for the consent platform's form source: the graph a form is built from.
package consent;

public final class ConsentFormSource {
    public final ConsentInformationHolder holder;

    public ConsentFormSource(ConsentInformationHolder holder) {
        this.holder = holder;
    }
}
