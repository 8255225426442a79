// Stand-in for the app-compat library's menu presenter host type; nothing is called through it.
package widget;

public interface MenuPresenterHost {
}
