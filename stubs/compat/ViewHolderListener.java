// Stand-in for the core library's insets listener.
package compat;

import android.view.View;

public interface ViewHolderListener {
    InsetsCompat onApplyInsets(View view, InsetsCompat insets);
}
