// Stand-in for the app-compat library's menu presenter and the toolbar parts it serves: callback
// and a0 hear of menu events, currentMenu is the menu it shows (none when null), j its menu view,
// P the menu providers.
package widget;

public class MenuPresenter {
    public menu.MenuCallback callback;
    public menu.MenuBuilder currentMenu;
    public menu.MenuItemCallback a0;
    public MenuView j = new MenuView();
    public final MenuProviders P = new MenuProviders();

    public boolean isShowing() {
        return this.currentMenu != null;
    }
}
