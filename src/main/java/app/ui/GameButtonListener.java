/*
 * Routes the game screen's buttons through one listener, where the int kind picked at construction
 * selects the action. Most cases edit the shared GameState in the activity's globals (cursor cell
 * values, marks, cells per line, snapshots), set its replaying flag, then redraw through
 * onStateChanged and related refresh calls. Other cases open PlayerAddFragment or RankFragment in
 * layFragment on the back stack, move between players, or leave for PlayerActivity. Beyond kind
 * and activity the listener holds no state.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.zenritix.japan9.GameActivity;
import com.zenritix.japan9.PlayerActivity;
import com.zenritix.japan9.R;

import java.util.ArrayList;
import java.util.Collections;

import app.util.RankComparator;

public final class GameButtonListener implements android.view.View.OnClickListener {
    /**
     * Values 0 to 14 have their own cases; any other value takes the default branch, which trims
     * the last cell from the lines.
     */
    public final int kind;

    public final GameActivity activity;

    public GameButtonListener(GameActivity gameActivity, int n) {
        this.kind = n;
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(final View view) {
        var kind = this.kind;
        var activity = this.activity;
        Object objFrom;
        switch (kind) {
            // Written first but reached only for kinds outside 0 to 14. Cells are trimmed only
            // when every non-empty line ends in an enabled cell; a single disabled last cell
            // anywhere blocks the whole step, and then only updateRackButtons runs.
            default: {
                var state = activity.globals.gameState;
                ArrayList array1 = state.lines;
                var b = true;
                // An empty line fails the idx >= 0 test, so it never blocks the removal.
                for (Line line : (ArrayList<Line>) array1) {
                    var idx = line.cells.size() - 1;
                    if (idx >= 0 && !((Cell) line.cells.get(idx)).enabled) {
                        b = false;
                    }
                }

                if (b) {
                    // A line with a single cell keeps it, so this step never leaves a line empty.
                    // removed records whether any line lost a cell.
                    var removed = false;
                    for (Line line : (ArrayList<Line>) array1) {
                        // if marks > 1->remove last one
                        if (line.cells.size() > 1) {
                            var idx = line.cells.size() - 1;
                            line.cells.remove(idx);
                            removed = true;
                        }
                    }

                    // make all priority to max
                    for (Line line : (ArrayList<Line>) array1) {
                        line.level = Integer.MAX_VALUE;
                    }

                    // recover order
                    var idx = state.lastCellIndex();
                    ArrayList array2 = state.snapshots;
                    // The snapshot index comes from lastCellIndex after the cells were removed. An
                    // index outside the snapshots list skips both the restore and the sort, which
                    // leaves every level at Integer.MAX_VALUE.
                    if (idx >= 0 && idx < array2.size()) {
                        var record = (MoveRecord) array2.get(idx);
                        // Each position in record.values holds a line id, and that position
                        // becomes the line's level. For example, values [5, 2] give level 0 to the
                        // line with id 5 and level 1 to the line with id 2. Ids with no matching
                        // line are ignored.
                        for (var order = 0; order < record.values.size(); ++order) {
                            int lineId = (Integer) record.values.get(order);
                            for (Line line : (ArrayList<Line>) array1) {
                                if (line.id == lineId) {
                                    line.level = order;
                                    break;
                                }
                            }
                        }
                        Collections.sort(array1, new RankComparator(4));
                    }

                    // The newest snapshot is dropped whenever the trimming step runs, even when no
                    // line lost a cell.
                    if (array2.size() > 0) {
                        array2.remove(array2.size() - 1);
                    }

                    if (removed) {
                        // cursor to latest stamp
                        state.replaying = true;
                        state.cursorCell = state.lastCellIndex();
                        state.syncCurrentLine();
                        activity.onStateChanged();
                        activity.updateRunOutCount();
                        activity.scoreList.scrollToPosition(activity.scoreAdapter.inningsList.size() - 1);
                    }
                }
                // Runs on every path through the default branch, including the blocked one.
                activity.updateRackButtons();
                return;
            }
            case 0: {
                // finishPending is set before finish() is called, and PlayerActivity is then
                // started from this activity.
                activity.finishPending = true;
                activity.finish();
                objFrom = new Intent(activity, PlayerActivity.class);
                ((Intent) objFrom).setFlags(67108864);
                activity.startActivity((Intent) objFrom);
                return;
            }
            case 1: {
                objFrom = activity.globals.gameState;
                ((GameState) objFrom).replaying = true;
                ArrayList array2 = ((GameState) objFrom).lines;
                // Removes the newest value from the cursor cell. When cursorLine or cursorCell is
                // past the end, the size checks skip the edit, but the refresh calls below still
                // run.
                if (array2.size() > ((GameState) objFrom).cursorLine) {
                    var line = (Line) array2.get(((GameState) objFrom).cursorLine);
                    if (line.cells.size() > ((GameState) objFrom).cursorCell) {
                        var cell = (Cell) line.cells.get(((GameState) objFrom).cursorCell);
                        if (cell.values.size() > 0) {
                            cell.values.remove(cell.values.size() - 1);
                        }
                        // This is checked after the removal, so a cell that held one value, or
                        // none, becomes enabled and unmarked again.
                        if (cell.values.size() == 0) {
                            cell.enabled = true;
                            cell.marked = false;
                        }
                    }
                }
                activity.onStateChanged();
                // updatePlayerView gets false here, while the fill and mark cases pass true.
                activity.updatePlayerView(false);
                activity.updateRackButtons();
                return;
            }
            case 2: {
                // Fills the cursor cell with argument 0; cases 4 and 5 do the same with 2 and 1.
                // All three then refresh with updatePlayerView(true).
                objFrom = activity.globals.gameState;
                ((GameState) objFrom).replaying = true;
                ((GameState) objFrom).fillCursorCell(0);
                activity.onStateChanged();
                activity.updatePlayerView(true);
                activity.updateRackButtons();
                return;
            }
            case 3: {
                objFrom = activity.globals.gameState;
                ((GameState) objFrom).replaying = true;
                ArrayList array2 = ((GameState) objFrom).lines;
                // Acts only on a disabled cursor cell. An existing enabled cell ends the click
                // right after replaying is set, with no refresh. An out-of-range cursor does not
                // return here, but the write below is skipped.
                if (array2.size() > ((GameState) objFrom).cursorLine) {
                    var line = (Line) array2.get(((GameState) objFrom).cursorLine);
                    if (line.cells.size() > ((GameState) objFrom).cursorCell && ((Cell) line.cells.get(((GameState) objFrom).cursorCell)).enabled) {
                        return;
                    }
                }
                objFrom = activity.globals.gameState;
                // The new mark is the inverse of isCursorFilled read before the write, and the
                // cell stays disabled.
                var marked = !((GameState) objFrom).isCursorFilled();
                array2 = ((GameState) objFrom).lines;
                if (array2.size() > ((GameState) objFrom).cursorLine) {
                    var line = (Line) array2.get(((GameState) objFrom).cursorLine);
                    if (line.cells.size() > ((GameState) objFrom).cursorCell) {
                        ((Cell) line.cells.get(((GameState) objFrom).cursorCell)).marked = marked;
                        ((Cell) line.cells.get(((GameState) objFrom).cursorCell)).enabled = false;
                    }
                }
                activity.onStateChanged();
                activity.updatePlayerView(true);
                activity.updateRackButtons();
                // isCursorFilled is read again after the mark is written. If it now reports true,
                // the ltFireworks animation is made visible and played.
                if (activity.globals.gameState.isCursorFilled()) {
                    var anim = (LottieAnimationView) activity.findViewById(R.id.ltFireworks);
                    anim.setVisibility(0);
                    anim.playAnimation();
                }
                return;
            }
            case 4: {
                objFrom = activity.globals.gameState;
                ((GameState) objFrom).replaying = true;
                ((GameState) objFrom).fillCursorCell(2);
                activity.onStateChanged();
                activity.updatePlayerView(true);
                activity.updateRackButtons();
                return;
            }
            case 5: {
                objFrom = activity.globals.gameState;
                ((GameState) objFrom).replaying = true;
                ((GameState) objFrom).fillCursorCell(1);
                activity.onStateChanged();
                activity.updatePlayerView(true);
                activity.updateRackButtons();
                return;
            }
            case 6: {
                // Builds PlayerAddFragment from the current line's type and label and puts it in
                // layFragment. addToBackStack lets a back press return to the game screen.
                objFrom = activity.globals.gameState.currentLine;
                var type = ((Line) objFrom).type;
                var label = ((Line) objFrom).label;
                objFrom = activity.getSupportFragmentManager();

                objFrom.getClass();
                androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentManager) objFrom).beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.layFragment, PlayerAddFragment.newInstance(type, label));
                transaction.commit();

                return;
            }
            case 7: {
                final var play_activity0 = GameActivity.DEFAULT_INDEX;
                objFrom = activity.getSupportFragmentManager();
                objFrom.getClass();
                androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentManager) objFrom).beginTransaction();
                transaction.addToBackStack(null);
                // Same transaction with null arguments, so this add fragment gets no type or
                // label.
                androidx.fragment.app.Fragment addFragment = new PlayerAddFragment();
                addFragment.setArguments(null);
                transaction.replace(R.id.layFragment, addFragment);
                transaction.commit();
                return;
            }
            case 8: {
                final var play_activity = GameActivity.DEFAULT_INDEX;
                activity.handleBack();
                return;
            }
            case 9: {
                final var play_activity2 = GameActivity.DEFAULT_INDEX;
                objFrom = activity;
                objFrom.getClass();
                Log.d("hay_test", "onBtnRank");
                objFrom = activity.getSupportFragmentManager();
                objFrom.getClass();
                androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentManager) objFrom).beginTransaction();
                transaction.addToBackStack(null);
                // RankFragment replaces layFragment on the back stack, in the same way as the
                // add-player cases.
                androidx.fragment.app.Fragment rankFragment = new RankFragment();
                rankFragment.setArguments(null);
                transaction.replace(R.id.layFragment, rankFragment);
                transaction.commit();

                return;
            }
            case 10: {
                GameActivity.moveToPrevPlayer(activity);
                return;
            }
            case 12: {
                final var game_activity3 = GameActivity.DEFAULT_INDEX;
                // Kinds 12 and 13 both run applyOrder with nothing else.
                activity.applyOrder();
                return;
            }
            case 13: {
                final var game_activity1 = GameActivity.DEFAULT_INDEX;
                activity.applyOrder();
                return;
            }
            case 14: {
                // A column is added unless the cursor's column is already complete and
                // lastCellIndex is not -1, so a lastCellIndex of -1 always leads to an added
                // column.
                if ((activity.isColumnComplete(activity.globals.gameState.cursorCell) && activity.globals.gameState.lastCellIndex() != -1)) {
                    // nothing
                } else {
                    // add column
                    objFrom = activity.globals.gameState;
                    ((GameState) objFrom).replaying = true;
                    ((GameState) objFrom).appendCellToLines();
                    activity.globals.gameState.cursorCell = activity.globals.gameState.lastCellIndex();
                    if (activity.globals.gameState.autoCheck) {
                        // With autoCheck on, applyOrder runs when the new cursor index is a
                        // multiple of difficulty. With difficulty 3, it runs at index 6 but not at
                        // 7. A difficulty of 0 makes the remainder throw ArithmeticException.
                        if (activity.globals.gameState.cursorCell % activity.globals.gameState.difficulty == 0) {
                            activity.applyOrder();
                        }
                    }
                    activity.onStateChanged();
                    activity.updateRunOutCount();
                    activity.scoreList.scrollToPosition(activity.scoreAdapter.inningsList.size() - 1);
                }
                // Runs whether or not a column was added.
                activity.updateRackButtons();
                return;
            }
            case 11: {
                GameActivity.moveToNextPlayer(activity);
                return;
            }
        }
    }
}
