// Stand-in for the app-compat library's list popup window: dropDownList is the list it shows
// (none until shown).
package widget;

public final class ListPopup {
    public DropDownList dropDownList;
}
