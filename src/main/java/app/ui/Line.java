/*
 * A row of the board: an id, label, type and its Cells; copyFrom turns it into an independent copy
 * of another row.
 */
package app.ui;

import com.zenritix.japan9.Globals;

import java.util.ArrayList;

public final class Line {
    /**
     * Each new Line takes the current Globals.sortMode and increments it; copyFrom overwrites
     * this, so copies share the source's id.
     */
    public int          id      = Globals.sortMode++;
    public String       label;
    public int          type    = 0;
    public int          level;
    public ArrayList<Cell> cells = new ArrayList<>();
    public boolean      done    = false;

    public Line() {
    }

    public final void copyFrom(Line source) {
        if (source == null) return;

        this.id     = source.id;
        this.label  = source.label;
        this.type   = source.type;

        this.cells.clear();
        for (Cell cell : (ArrayList<Cell>) source.cells) {
            Cell    cell_   = new Cell();

            // A null source cell becomes a default cell: enabled, unmarked, unlocked and empty.
            // level and done keep this line's values.
            if (cell != null) {
                cell_.enabled   = cell.enabled;
                cell_.marked    = cell.marked;
                cell_.locked    = cell.locked;

                cell_.values.clear();
                for (int value : (ArrayList<Integer>) cell.values)
                    cell_.values.add(value);
            }

            this.cells.add(cell_);
        }
    }
}
