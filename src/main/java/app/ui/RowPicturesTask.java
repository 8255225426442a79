/*
 * Splits the work between threads. The picture ids are chosen on the executor thread that runs
 * this task, and only the view changes are posted to the handler. Every kind takes the same
 * branch.
 */
package app.ui;

import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;

/**
 * Runs on a saved-game row's executor: picks one picture per line of the game (the "a" picture
 * when the line's score is above 0, else the "b" one, by Line.type) and has the handler's thread
 * fill the row's layStatus with one small image per line.
 */
public final class RowPicturesTask implements Runnable {
    public final int kind;
    public final GameListAdapter adapter;
    public final Handler handler;
    public final StageViewHolder holder;
    public final GameState game;

    public RowPicturesTask(GameListAdapter adapter, Handler handler, StageViewHolder holder, GameState game, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.handler = handler;
        this.holder = holder;
        this.game = game;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final ArrayList<Integer> pictures = new ArrayList<>();
                for (int i = 0; i < this.game.lines.size(); i++) {
                    Line line = this.game.lines.get(i);
                    // lineScore takes the line's index, not the line; line.type must be a valid
                    // index into both frame arrays.
                    if (this.game.lineScore(i) > 0) {
                        pictures.add(this.adapter.playerFrames[line.type]);
                    } else {
                        pictures.add(this.adapter.charaFrames[line.type]);
                    }
                }
                final LinearLayoutCompat layout = this.holder.layStatus;
                // Converts 24 dp to pixels; e.g. density 2.0 gives 48, and the cast drops any
                // fraction.
                final int size = (int) (this.adapter.globals.density * 24.0f);
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means a repeated run for the same row replaces its
                        // pictures rather than adding to them.
                        layout.removeAllViews();
                        // Adds one square image of that size per line, in line order; a game with
                        // no lines leaves the row empty.
                        for (int picture : pictures) {
                            ImageView imageView = new ImageView(layout.getContext());
                            imageView.setImageResource(picture);
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            layout.addView(imageView, new LinearLayoutCompat.LayoutParams(size, size));
                        }
                    }
                });
                break;
            }
        }
    }
}
