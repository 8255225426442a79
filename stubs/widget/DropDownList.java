// Stand-in for the app-compat library's drop-down list view: whether it hides its selection.
package widget;

public final class DropDownList {
    public boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
