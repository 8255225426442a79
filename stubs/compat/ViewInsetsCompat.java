// Stand-in for the core library's insets controller before API 30: the view it works on.
package compat;

import android.view.View;

public final class ViewInsetsCompat {
    public final View view;

    public ViewInsetsCompat(View view) {
        this.view = view;
    }
}
