// Stand-in for the consent platform's pending form: made by an update, bound to the consent
// information that its answer is recorded in.
package consent;

public final class FormLoader {
    public final ConsentInfo info;

    public FormLoader(ConsentInfo info) {
        this.info = info;
    }
}
