// Stand-in for the app-compat library's menu presenter callback.
package menu;

public interface MenuCallback {
    void onMenuModeChanged(MenuBuilder menuBuilder, boolean closeAll);

    boolean onPrepareMenu(MenuBuilder menuBuilder);
}
