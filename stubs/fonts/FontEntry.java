// Stand-in for the font library's entry of a font family: its size (weight) and whether it is on.
package fonts;

public final class FontEntry {
    public final int size;
    public final boolean enabled;

    public FontEntry(int size, boolean enabled) {
        this.size = size;
        this.enabled = enabled;
    }
}
