// Stand-in for the app-compat library's menu builder callback.
package menu;

import android.view.MenuItem;

public interface MenuItemCallback {
    boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem);

    void onMenuStateChanged(MenuBuilder menuBuilder);
}
