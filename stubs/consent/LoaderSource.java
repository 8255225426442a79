// Stand-in for the consent platform's loader source type.
package consent;

public interface LoaderSource {
}
