// Stand-in for the app-compat library's menu presenter and the toolbar parts it serves: callback
// and itemCallback hear of menu events, currentMenu is the menu it shows (none when null),
// menuView its menu view, menuProviders the menu providers.
package widget;

public class MenuPresenter {
    public menu.MenuCallback callback;
    public menu.MenuBuilder currentMenu;
    public menu.MenuItemCallback itemCallback;
    public MenuView menuView = new MenuView();
    public final MenuProviders menuProviders = new MenuProviders();

    public boolean isShowing() {
        return this.currentMenu != null;
    }
}
