/*
 * Plain mutable holder with no logic; fields start at zero or null. RankComparator's mode 5 sorts
 * these by rank, ascending.
 */
package app.ui;

/**
 * One row of the ranking panel; RankFragment fills it from a line and RankAdapter shows it.
 */
public final class RankEntry {
    public String   label;
    public int      type;
    public int      rank;
    public int      score;
    public int      total;
    public int      markedCount;
    public int      successCount;
    public int      failCount;
}
