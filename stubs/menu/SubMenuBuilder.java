// Stand-in for the app-compat library's submenu: it opens from item of its parent menu, and its
// root is the parent's root.
package menu;

import android.view.MenuItem;

public final class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder parent;
    public final MenuItem item;

    public SubMenuBuilder(MenuBuilder parent, MenuItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return this.parent.getRootMenu();
    }
}
