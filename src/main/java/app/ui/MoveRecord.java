/*
 * Holds a list of integers; appendCellToLines stores line ids in it.
 */
package app.ui;

import java.util.ArrayList;

public final class MoveRecord {
    public final ArrayList<Integer> values = new ArrayList<>();
}
