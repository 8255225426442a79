// Stand-in for a library reader of an entry's index and whether it can be selected.
package items;

public interface ItemCallback {
    int getIndex(Object entry);

    boolean isSelectable(Object entry);
}
