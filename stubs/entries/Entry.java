// Stand-in for a library list entry: its index and whether it can be selected.
package entries;

public final class Entry {
    public final int index;
    public final boolean selectable;

    public Entry(int index, boolean selectable) {
        this.index = index;
        this.selectable = selectable;
    }
}
