/*
 * Compares by a single int field chosen by kind. Any kind other than 4 compares RankEntry rows,
 * and a wrong element type throws ClassCastException.
 */
package app.util;

import app.ui.Line;
import app.ui.RankEntry;

import java.util.Comparator;

/**
 * Mode 4 orders lines by level, mode 5 ranking rows by rank; both ascending.
 */
public final class RankComparator implements Comparator<Object> {
    public final int kind;

    public RankComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 4:
                // Integer.compare avoids the overflow that subtracting two ints can give.
                return Integer.compare(((Line) o1).level, ((Line) o2).level);
            default:
                return Integer.compare(((RankEntry) o1).rank, ((RankEntry) o2).rank);
        }
    }
}
