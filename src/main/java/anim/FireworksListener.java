/*
 * Hides a view once its animation stops. Every kind takes the same branch and sets the view to
 * GONE, so it no longer takes layout space. The start, cancel and repeat callbacks do nothing.
 */
package anim;

import android.animation.Animator;
import android.view.View;

import com.zenritix.japan9.GameActivity;

/**
 * Listens to the game screen's fireworks; when the animation ends its view is hidden again.
 */
public final class FireworksListener implements Animator.AnimatorListener {
    public final GameActivity activity;
    public final int kind;
    public final View view;

    public FireworksListener(GameActivity activity, int kind, View view) {
        this.activity = activity;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android's Animator also calls onAnimationEnd after a cancel, so a cancelled run hides
        // the view too.
        switch (this.kind) {
            default:
                this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
