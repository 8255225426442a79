/*
 * Cell is one square of a row: a list of placed integers plus enabled, marked and locked flags.
 */
package app.ui;

import java.util.ArrayList;

public final class Cell {
    public boolean  enabled     = true;
    public boolean  marked      = false;
    public boolean  locked      = false;
    public final ArrayList<Integer> values = new ArrayList<>();

    public Cell() {
    }

    public Cell(boolean locked) {
        this.locked = locked;
    }

    /**
     * For values [3, 4] this returns 7, or 0 once locked.
     */
    public final int sumValues() {
        int ret   = 0;

        for (int valItem : (ArrayList<Integer>) this.values) {
            ret += valItem;
        }

        return this.locked ? 0 : ret;
    }
}
