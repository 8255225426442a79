// Stand-in for the core library's insets controller of API 30 and later: the view and the
// platform controller it works on.
package compat;

import android.view.View;
import android.view.WindowInsetsController;

public final class InsetsHolderApi30 {
    public View view;
    public WindowInsetsController controller;

    public InsetsHolderApi30(View view) {
        this.view = view;
    }
}
