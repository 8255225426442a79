// Stand-in for the consent platform's loader over a source.
package consent;

public final class ConsentLoader {
    public final LoaderSource source;

    public ConsentLoader(LoaderSource source) {
        this.source = source;
    }
}
