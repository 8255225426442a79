// Stand-in for the app-compat library's action menu view: the presenter that shows its overflow.
package widget;

public final class MenuView {
    public MenuPresenter presenter;
}
