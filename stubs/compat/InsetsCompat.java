// Stand-in for the core library's window-insets wrapper: the system window insets of a
// platform WindowInsets.
package compat;

import android.view.WindowInsets;

public final class InsetsCompat {
    public final WindowInsets insets;

    public InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public final int leftInset() {
        return this.insets.getSystemWindowInsetLeft();
    }

    public final int topInset() {
        return this.insets.getSystemWindowInsetTop();
    }

    public final int rightInset() {
        return this.insets.getSystemWindowInsetRight();
    }
}
