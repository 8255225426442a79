// Stand-in for the font library's reader of a font entry's style.
package fonts;

public interface FontStyleReader {
    int getSize(Object entry);

    boolean isEnabled(Object entry);
}
