// Stand-in for a layout helper that keeps the window insets it was given and pads its view by
// them.
package layout;

import android.view.View;

public final class InsetsHolder {
    public final View view;
    public int leftInset;
    public int topInset;
    public int rightInset;

    public InsetsHolder(View view) {
        this.view = view;
    }

    public final void applyInsets() {
        this.view.setPadding(this.leftInset, this.topInset, this.rightInset, this.view.getPaddingBottom());
    }
}
