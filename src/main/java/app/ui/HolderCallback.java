package app.ui;

import i1.j1_2;

/**
 * Single-method callback that receives a j1_2 holder.
 */
public interface HolderCallback {
    void onHolderBound(final j1_2 holder);
}
