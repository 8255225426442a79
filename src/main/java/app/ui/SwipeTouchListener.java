/*
 * Turns a drag on the game screen into a move between players. Action 0 stores the start point in
 * downX and downY. Action 1 compares the end point with it, calls moveToNextPlayer or
 * moveToPrevPlayer on host.target, and shows a hint naming the direction.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.zenritix.japan9.GameActivity;

import app.callbacks.MultiCallbackHandler;

public final class SwipeTouchListener implements android.view.View.OnTouchListener {
    public final MultiCallbackHandler host;
    public float downX;
    public float downY;

    public SwipeTouchListener(final MultiCallbackHandler handler) {
        this.host = handler;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            default: {
                // Every action, handled or not, returns true, so the view keeps receiving the rest
                // of the gesture.
                return true;
            }
            case 1: {
                // a move of more than 100 pixels counts as a swipe
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                final float downX = this.downX;
                final MultiCallbackHandler host = this.host;
                // Horizontal movement is checked first and wins. A drag from x 400 to 250, 150 to
                // the left, goes to the next player even if y also moved far. Exactly 100 pixels
                // does not count, because the tests are strict.
                if (x + 100.0f < downX) {
                    GameActivity.moveToNextPlayer((GameActivity) host.target);
                    GameActivity.showSwipeHint((GameActivity) host.target, "left");
                } else if (downX < x - 100.0f) {
                    GameActivity.moveToPrevPlayer((GameActivity) host.target);
                    GameActivity.showSwipeHint((GameActivity) host.target, "right");
                } else {
                    // Reached only when neither horizontal test passed. Up goes to the next player
                    // and down to the previous one, matching left and right.
                    final float downY = this.downY;
                    if (y + 100.0f < downY) {
                        GameActivity.moveToNextPlayer((GameActivity) host.target);
                        GameActivity.showSwipeHint((GameActivity) host.target, "up");
                    } else if (downY < y - 100.0f) {
                        GameActivity.moveToPrevPlayer((GameActivity) host.target);
                        GameActivity.showSwipeHint((GameActivity) host.target, "down");
                    }
                }
                return true;
            }
            case 0: {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                return true;
            }
        }
    }
}
