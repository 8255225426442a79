// Stand-in for the menu host helper: the providers that add items to a toolbar's menu.
package widget;

import java.util.concurrent.CopyOnWriteArrayList;

import fragments.MenuProviderEntry;

public final class MenuProviders {
    public final CopyOnWriteArrayList<MenuProviderEntry> providers = new CopyOnWriteArrayList<>();
}
