// Stand-in for the menu host helper: the providers that add items to a toolbar's menu.
package widget;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.b0_2;

public final class MenuProviders {
    public final CopyOnWriteArrayList<b0_2> l_3 = new CopyOnWriteArrayList<>();
}
