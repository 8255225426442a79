// Stand-in for the app-compat library's menu builder: a menu that can be closed; it is its own
// root.
package menu;

public class MenuBuilder {
    public boolean closed;

    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean allMenus) {
        this.closed = true;
    }
}
