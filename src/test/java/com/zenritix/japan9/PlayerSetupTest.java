/*
 * Drives PlayerActivity, started from the main screen's add button, through its add and edit form,
 * its saved-name list, dragging to reorder, and its spinners and switches, then checks Globals'
 * game state and settings. setUp resets the static Globals fields and marks the name list as
 * already set up before it builds either activity. Taps in the form post work to the main looper,
 * so idle() runs 50 ms after each tap before views are read. The h1000dp qualifier gives a tall
 * screen, so every row is laid out and can be found by adapter position.
 */
package com.zenritix.japan9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.ui.GameState;
import app.ui.Line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new game set-up screen, and the add form's result rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PlayerSetupTest {
    private MainActivity main;
    private PlayerActivity act;

    @Before
    public void setUp() {
        Globals.lastClickTime = 0;
        Globals.orderType = 0;
        Globals.isOriginal = true;
        Globals.isRightOrder = false;
        // The innings spinner shows spanOc minus one: 5 starts at position 4, and choosing 2 later
        // gives 3.
        Globals.spanOc = 5;
        // Not a first start: no background save of the name list.
        RuntimeEnvironment.getApplication().getSharedPreferences("SettingData", 0).edit()
                .putBoolean("isInitlstPlayerName", true).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fabAdd).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The activity is built from the intent that the main screen actually sent.
        act = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    private void idle() {
        // Running 50 ms of looper time lets posted runnables and short transitions finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the add form, taps a slot (or none if -1), types the name and taps its OK. */
    private ViewGroup addPlayer(int slot, String name) {
        act.findViewById(R.id.btnAddPlayer).performClick();
        idle();
        ViewGroup form = act.findViewById(R.id.layFragment);
        if (slot >= 0) {
            // Slot -1 skips this tap, so no character is chosen.
            form.findViewById(new int[]{R.id.lay00, R.id.lay01, R.id.lay02, R.id.lay03, R.id.lay04, R.id.lay05}[slot]).performClick();
        }
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        form.findViewById(R.id.btnOk).performClick();
        idle();
        return form;
    }

    @Test
    public void addTwoPlayersAndStartTheGame() {
        View ok = act.findViewById(R.id.btnOk);
        // OK starts disabled and is enabled only once two players exist.
        assertFalse(ok.isEnabled());

        ViewGroup form = addPlayer(-1, "Ann");
        // With no slot chosen, OK shows a toast, adds no line and leaves the form open, so it is
        // cancelled next.
        assertEquals(act.getString(R.string.msg_select_chara), ShadowToast.getTextOfLatestToast());
        assertEquals(0, act.globals.gameState.lines.size());
        form.findViewById(R.id.btnCancel).performClick();
        idle();

        addPlayer(1, "Ann");
        // tvCnt shows the number of lines.
        assertEquals("1", ((TextView) act.findViewById(R.id.tvCnt)).getText().toString());
        assertFalse(ok.isEnabled());
        addPlayer(3, "Bob");
        assertTrue(ok.isEnabled());
        assertEquals("Ann", act.globals.gameState.lines.get(0).label);
        // A line's type is the index of the slot that was chosen.
        assertEquals(3, act.globals.gameState.lines.get(1).type);

        ok.performClick();
        // The game is started for a result from the main activity, and this screen finishes.
        Intent game = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    /** The row view at pos of the list with the given id. */
    private View row(int id, int pos) {
        RecyclerView rv = act.findViewById(id);
        // A view holder exists only for rows that are laid out, which the tall screen makes sure
        // of.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void pickAndDeleteSavedNames() {
        act.globals.playerNames.clear();
        act.globals.playerNames.addAll(Arrays.asList("Cat", "Dan", "Eve"));
        act.findViewById(R.id.btnAddPlayer).performClick();
        idle();
        ViewGroup form = act.findViewById(R.id.layFragment);
        form.findViewById(R.id.btnList).performClick();
        idle();
        // Picking the third saved name fills the field and moves that name to the head of the
        // list.
        row(R.id.rvPlayerList, 2).performClick();
        idle();
        assertEquals("Eve", ((EditText) form.findViewById(R.id.etName)).getText().toString());
        assertEquals(Arrays.asList("Eve", "Cat", "Dan"), act.globals.playerNames);

        form.findViewById(R.id.btnList).performClick();
        idle();
        ViewGroup confirm = act.findViewById(R.id.layFragment2);
        // Deleting first shows the name in a second panel; Return keeps it and End removes it.
        row(R.id.rvPlayerList, 1).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals("Cat", ((TextView) confirm.findViewById(R.id.tvName)).getText().toString());
        confirm.findViewById(R.id.btnReturn).performClick();
        idle();
        assertEquals(3, act.globals.playerNames.size());
        row(R.id.rvPlayerList, 1).findViewById(R.id.btnDelete).performClick();
        idle();
        confirm.findViewById(R.id.btnEnd).performClick();
        idle();
        assertEquals(Arrays.asList("Eve", "Dan"), act.globals.playerNames);
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.rvPlayerList)).getAdapter().getItemCount());
    }

    private void touch(View target, int action, float y) {
        // A single-pointer event at x 10 and the given y, with both down time and event time 0.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 10, y, 0);
        target.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void editRemoveAndDragPlayers() {
        addPlayer(0, "Al");
        addPlayer(1, "Bo");
        addPlayer(2, "Cy");
        ArrayList<Line> lines = act.globals.gameState.lines;

        row(R.id.rvPlayer, 1).performClick();
        idle();
        ViewGroup form = act.findViewById(R.id.layFragment);
        assertEquals("Bo", ((EditText) form.findViewById(R.id.etName)).getText().toString());
        // Editing Bo: Al's slot 0 is taken and can't be chosen; slot 4 is free.
        form.findViewById(R.id.lay00).performClick();
        form.findViewById(R.id.lay04).performClick();
        ((EditText) form.findViewById(R.id.etName)).setText("Bea");
        form.findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals(3, lines.size());
        assertEquals("Bea", lines.get(1).label);
        assertEquals(4, lines.get(1).type);

        // Removing the first line moves the others up; two lines are still enough to keep OK
        // enabled.
        row(R.id.rvPlayer, 0).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals(2, lines.size());
        assertEquals("Bea", lines.get(0).label);
        assertEquals("2", ((TextView) act.findViewById(R.id.tvCnt)).getText().toString());
        assertTrue(act.findViewById(R.id.btnOk).isEnabled());

        // Drag: touch down on the first row, long-press it, move down two row heights, let go.
        RecyclerView rv = act.findViewById(R.id.rvPlayer);
        View first = row(R.id.rvPlayer, 0);
        // Touches go to the row's vertical centre.
        float y = first.getTop() + first.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, y);
        // The touch down comes first so that the drag started by the long press has a starting
        // point.
        first.performLongClick();
        for (int i = 1; i <= 4; i++) {
            // Moving half a row height at a time, with idle between steps, lets the drag swap rows
            // as it passes them, two row heights in all.
            touch(rv, MotionEvent.ACTION_MOVE, y + i * first.getHeight() / 2f);
            idle();
        }
        touch(rv, MotionEvent.ACTION_UP, y + 2 * first.getHeight());
        idle();
        assertEquals("Cy", lines.get(0).label);
        assertEquals("Bea", lines.get(1).label);
        row(R.id.rvPlayer, 0).findViewById(R.id.btnDelete).performClick();
        idle();
        // With a single line left, OK is disabled again.
        assertFalse(act.findViewById(R.id.btnOk).isEnabled());
    }

    @Test
    public void spinnersAndSwitchesSetTheGameAndAreKept() {
        Spinner innings = act.findViewById(R.id.spnUnitInning);
        assertEquals(4, innings.getSelectedItemPosition());
        innings.setSelection(2);
        ((Spinner) act.findViewById(R.id.spnOrderType)).setSelection(1);
        idle();
        GameState state = act.globals.gameState;
        // Innings position 2 gives difficulty 3, and order type 1 gives size 1.
        assertEquals(3, state.difficulty);
        assertEquals(1, state.size);

        assertTrue(state.autoCheck);
        // Turning this switch off clears autoCheck and disables the innings spinner.
        act.findViewById(R.id.swOrder).performClick();
        assertFalse(state.autoCheck);
        assertFalse(innings.isEnabled());
        act.findViewById(R.id.swRunOutProgress).performClick();
        assertTrue(state.markMistakes);

        // Two players with empty names are enough to enable OK, which stores the chosen options
        // under the DEF_ keys.
        addPlayer(0, "");
        addPlayer(1, "");
        act.findViewById(R.id.btnOk).performClick();
        SharedPreferences pref = act.getSharedPreferences("SettingData", 0);
        assertEquals(3, pref.getInt("DEF_SPAN_OC", 0));
        assertEquals(1, pref.getInt("DEF_ORDER_TYPE", 0));
        assertFalse(pref.getBoolean("DEF_IS_OC", true));
        assertTrue(pref.getBoolean("DEF_IS_ROP", false));
    }

    @Test
    public void addFormResultRules() {
        ArrayList<String> names = act.globals.playerNames;
        names.clear();
        names.add("Old");
        // Empty name: the slot's default name; a slot's own default name and a known name are not
        // stored; a new name goes to the head of the list; in colour mode colour names apply.
        addPlayer(1, "");
        addPlayer(2, "Lemon");
        addPlayer(3, "Zed");
        addPlayer(4, "Old");
        // Turning off character display switches the form to colours, changing both the toast and
        // the default names.
        act.globals.isDspChara = false;
        ViewGroup form = addPlayer(-1, "");
        assertEquals(act.getString(R.string.msg_select_color), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.lay05).performClick();
        form.findViewById(R.id.btnOk).performClick();
        idle();
        ArrayList<Line> lines = act.globals.gameState.lines;
        assertEquals("Sky", lines.get(0).label);
        assertEquals("Lemon", lines.get(1).label);
        assertEquals("Purple", lines.get(4).label);
        // The new name goes to the head of the list, the known name stays where it is, and typed
        // default names are not stored.
        assertEquals(Arrays.asList("Zed", "Old"), names);
        assertEquals(5, lines.size());
        addPlayer(0, "Six");
        // A sixth player fills all six slots, so the add button turns off.
        assertFalse(act.findViewById(R.id.btnAddPlayer).isEnabled());
    }
}
