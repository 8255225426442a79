/*
 * Holds one game: a grid of Line rows whose Cell lists form the columns, a cursor, per-game
 * settings seeded from Globals, and snapshot records. addLine and appendCellToLines grow the grid
 * and keep every line at the first line's cell count, which the other methods treat as the column
 * count. fillCursorCell writes values at the cursor, and cellScore and lineScore read back
 * column-wise scores from values, locks and marks. copyFrom builds a deep copy, so one state can
 * be played while another stays unchanged.
 */
package app.ui;

import com.zenritix.japan9.Globals;

import java.util.ArrayList;
import java.util.Calendar;

public final class GameState {
    public Calendar                     startDate           = Calendar.getInstance();
    public String                       note                = "";
    public int                          cursorCell          = 0;
    public int                          cursorLine          = 0;
    public boolean                      autoAdvance         = true;
    /**
     * These four settings read the Globals fields when the object is built, so each new GameState
     * takes the values current then; PlayerClickListener writes them back.
     */
    public int                          size                = Globals.orderType;
    public boolean                      autoCheck           = Globals.isOriginal;
    public boolean                      markMistakes        = Globals.isRightOrder;
    public final int                    maxLines            = 20;
    public int                          difficulty          = Globals.spanOc;
    public final ArrayList<Line>        lines               = new ArrayList<>();
    /**
     * Each MoveRecord here holds the ids of all lines in list order, one record per column, added
     * by appendCellToLines.
     */
    public final ArrayList<MoveRecord>  snapshots           = new ArrayList<>();
    /**
     * columnCells is sized by maxLines, and each of its 20 slots starts as null.
     */
    public final ArrayList<Integer>[]   columnCells         = new ArrayList[maxLines];
    public ArrayList<Integer>           extras;
    /**
     * currentLine is compared with the entries of lines through Line.equals, which Line does not
     * override, so only the same object matches; see syncCurrentLine.
     */
    public Line                         currentLine;
    public boolean                      replaying           = false;
    public boolean                      solved              = false;

    public GameState() {
    }


    /**
     * Adds one column: first tops up snapshots to one record per existing column, then appends a
     * cell to every line.
     */
    public final void appendCellToLines() {
        int cellCount   = 0;
        // cellCount is the index of the current last column, or 0 when there are no lines.
        if (this.lines.size() > 0) cellCount = ((Line)this.lines.get(0)).cells.size() - 1;

        // Example: 3 columns and no snapshots give cellCount 2, so three records are added. With
        // no lines, 0 exceeds -1 once, adding one empty record.
        while (cellCount > this.snapshots.size() - 1) {
            MoveRecord  md  = new MoveRecord();

            for (Line element : (ArrayList<Line>) this.lines)
                md.values.add(element.id);

            this.snapshots.add(md);
        }

        for (Line lineItem : (ArrayList<Line>) this.lines) {
            Cell    cellItem;
            // The new cell copies the locked flag of the line's last cell, so a locked line stays
            // locked in the new column; a line with no cells gets an unlocked one.
            if (lineItem.cells.size() > 0) {
                cellItem    = new Cell(((Cell)lineItem.cells.get(lineItem.cells.size() - 1)).locked);
            } else {
                cellItem    = new Cell(false);
            }
            lineItem.cells.add(cellItem);
        }
    }


    /**
     * Adds a row marked done, pre-filled with one locked cell per existing column so all lines
     * keep the same length; the first line ever added starts with no cells.
     */
    public final void addLine(String label, int type) {
        Line    newLine     = new Line();
        newLine.label       = label;
        newLine.type        = type;
        newLine.done        = true;

        if (this.lines.size() > 0) {
            newLine.cells.clear();
            int count   = ((Line)this.lines.get(0)).cells.size();
            for (int i = 0; i < count; i++)
                newLine.cells.add(new Cell(true));
        }

        // The new line's last cell is unlocked only when no existing line has a disabled last
        // cell, that is, none has had a value put there by fillCursorCell.
        boolean locked  = true;
        for (Line item : (ArrayList<Line>) this.lines) {
            if (item.cells.size() > 0) {
                if (!((Cell) item.cells.get(item.cells.size() - 1)).enabled) {
                    locked  = false;
                }
            }
        }

        if (locked && newLine.cells.size() > 0) ((Cell) newLine.cells.get(newLine.cells.size() - 1)).locked = false;

        this.lines.add(newLine);

        // The first line added becomes currentLine; later additions leave it as it is.
        if (this.lines.size() == 1) this.currentLine    = newLine;
    }


    /**
     * Counts unlocked cells in column col over all lines; every line must have at least col + 1
     * cells.
     */
    public final int countOpenInColumn(int col) {
        int n   = 0;

        for (Line lineItem : (ArrayList<Line>) this.lines) {
            if (!((Cell) lineItem.cells.get(col)).locked) ++n;
        }

        return n;
    }


    /**
     * Lines, cells, their values and snapshots are rebuilt as new objects, so editing this state
     * does not touch source. A null source leaves this state unchanged.
     */
    public final void copyFrom(GameState source) {
        if (source == null) return;

        // Cloned so that changing one state's date does not move the other's.
        startDate       = (Calendar) source.startDate.clone();
        note            = source.note;
        cursorCell      = source.cursorCell;
        cursorLine      = source.cursorLine;
        autoAdvance     = source.autoAdvance;

        size            = source.size;
        autoCheck       = source.autoCheck;
        difficulty      = source.difficulty;
        markMistakes    = source.markMistakes;

        this.lines.clear();
        for (Line item : (ArrayList<Line>) source.lines) {
            Line    line    = new Line();
            line.copyFrom(item);
            this.lines.add(line);
        }

        this.snapshots.clear();
        for (MoveRecord item : (ArrayList<MoveRecord>) source.snapshots) {
            MoveRecord  md  = new MoveRecord();

            for (int value : (ArrayList<Integer>) item.values)
                md.values.add(value);

            this.snapshots.add(md);
        }

        // currentLine becomes a separate copy, not one of the copied lines, so it equals none of
        // them until syncCurrentLine or moveCursor replaces it.
        if (source.currentLine == null) {
            this.currentLine    = null;
        } else {
            this.currentLine    = new Line();
            this.currentLine.copyFrom(source.currentLine);
        }

        this.replaying  = source.replaying;
    }


    /**
     * Reports the marked flag of the cell under the cursor, or false when the cursor lies past the
     * lines or the cells.
     */
    public final boolean isCursorFilled() {
        boolean ret = false;

        if (this.lines.size() > this.cursorLine) {
            Line line   = (Line) this.lines.get(this.cursorLine);
            if (line.cells.size() > this.cursorCell) {
                Cell    cell    = (Cell) line.cells.get(this.cursorCell);
                ret     = cell.marked;
            }
        }

        return ret;
    }


    /**
     * Index of the last column, taken from the first line: 0 with no lines, -1 if the first line
     * has no cells.
     */
    public final int lastCellIndex() {
        int  ret = 0;
        if (this.lines.size() > 0) ret   = ((Line) this.lines.get(0)).cells.size() - 1;
        return ret;
    }


    /**
     * Counts consecutive marked cells going left from col, col included, stopping at the first
     * unmarked one. Flags [T, F, T, T] with col 3 give 2; an unmarked cell at col gives 0.
     */
    public final int countFilledBefore(int line, int col) {
        Line    line_   = (Line) this.lines.get(line);
        int     ret     = 0;

        for (int index2 = col; index2 >= 0; --index2) {
            Cell    cell    = (Cell) line_.cells.get(index2);
            if (cell.marked) ++ret;
            else break;
        }

        return ret;
    }


    /**
     * Adds cellScore over every cell of the line; returns 0 when linePos is past the last line.
     */
    public final int lineScore(int linePos) {
        int  ret = 0;

        if (this.lines.size() <= linePos) return ret;

        int size    = ((Line) this.lines.get(linePos)).cells.size();
        for (int idx = 0; idx < size; ++idx) {
            ret += this.cellScore(linePos, idx);
        }

        return ret;
    }


    /**
     * Scores one cell against its column in two parts. linePos must name an existing line and
     * every line must have a cell at cellPos, since the later lookups index directly.
     */
    public final int cellScore(int linePos, int cellPos) {
        int     ret         = 0;
        Line    currLine    = null;
        Cell    currCell    = null;

        if (this.lines.size() > linePos) {
            currLine    = (Line) this.lines.get(linePos);
            if (currLine.cells.size() > cellPos) currCell    = (Cell) currLine.cells.get(cellPos);
        }

        int  streakPenalty = 0;
        int  openCount = 0;
        int  sum = 0;
        int  openInPane = 0;
        int  sc = 0;
        int  streak = 0;

        for (int i = 0; i < this.lines.size(); ++i) {
            // 各行の同列のマス
            Cell    cell    = (Cell) ((Line) this.lines.get(i)).cells.get(cellPos);

            // openCount counts unlocked cells in the column, the own cell included.
            if (!cell.locked) ++openCount;

            if (i != linePos) {
                // 他の行の同列に置かれた数値の合計取得
                sc  = cell.sumValues();

                // 他の行が連続して埋まっているならスコアを加重
                streak  = this.countFilledBefore(i, cellPos);
                // A marked streak of 2 multiplies by 3 when markMistakes is on; with it off, any
                // streak multiplies by 2.
                if (streak > 0) {
                    if (this.markMistakes) {
                        sc  = (streak + 1) * sc;
                    } else {
                        sc *= 2;
                    }
                }

                sum += sc;
            }
        }

        // マス目がロックされていなければ自行のスコア計算実行
        if (!((Cell) ((Line) this.lines.get(linePos)).cells.get(cellPos)).locked) {
            // Own weighted sum times the number of other open cells, minus the other lines'
            // weighted sums.
            sc  = currCell.sumValues();

            // 自行の連続確認
            streak  = this.countFilledBefore(linePos, cellPos);
            if (streak > 0) {
                if (this.markMistakes) {
                    sc  = (streak + 1) * sc;
                } else {
                    sc *= 2;
                }
            }

            // 点数調整
            -- openCount;
            // 自行スコア取得
            sc  = sc * openCount;

            // Example: own [5], others [2] and [3], all unlocked and unmarked: sum 5, openCount 3
            // becomes 2, sc 10, streakPenalty 5.
            streakPenalty   = sc - sum;
        }


        // The second part works on zeros: it counts them in the own cell and in the unlocked other
        // cells of the column.
        sum = 0;
        openInPane  = 0;
        streak      = 0;
        int msp        = 0;

        // 自マスに 0 が幾つ置かれているか？
        Cell        localCell       = (Cell) ((Line) this.lines.get(linePos)).cells.get(cellPos);
        ArrayList<Integer> cellLocalValues= localCell.values;
        for (int valItem : (ArrayList<Integer>) cellLocalValues) {
            if (valItem == 0) ++openInPane;
        }

        // ロックされていない他の行の同列マスに置かれた 0 の数を合計
        for (int i = 0; i < this.lines.size(); ++i) {
            if (i == linePos) continue;

            Cell    item    = (Cell) ((Line) this.lines.get(i)).cells.get(cellPos);
            if (item.locked) continue;

            msp = 0;
            for (int valItem : (ArrayList<Integer>) item.values) {
                if (valItem == 0) ++msp;
            }
            sum += msp;
        }

        int openCells;
        // streak becomes the number of other open cells times the own zero count; the column count
        // includes the own cell, hence the decrement.
        if (openInPane > 0 && (openCells = this.countOpenInColumn(cellPos)) > 0) {
            --openCells;
            streak  = openCells * openInPane;
        }
        // This equals other zeros minus streak. Example: own [0], one other unlocked [0] and a
        // third open empty cell: other zeros 1, streak (3 - 1) * 1 = 2, result -1.
        sum = (streak - sum) * -1;

        // A locked own cell adds nothing from either part, since streakPenalty also stayed 0.
        ret  += streakPenalty + (localCell.locked ? 0 : sum);

        return ret;
    }


    /**
     * Appends value to the cursor cell and disables it; repeated calls stack values, and marked is
     * left unchanged. Does nothing when the cursor is out of range.
     */
    public final void fillCursorCell(int value) {
        if (this.lines.size() > this.cursorLine) {
            Line    l   = (Line) this.lines.get(this.cursorLine);
            if (l.cells.size() > this.cursorCell) {
                Cell c   = (Cell) l.cells.get(this.cursorCell);
                c.values.add(value);
                ((Cell) l.cells.get(this.cursorCell)).enabled   = false;
            }
        }
    }


    /**
     * Matches currentLine by object identity. When found, cursorLine moves to it; otherwise, null
     * included, currentLine is reset to the line at cursorLine if that index exists.
     */
    public final void syncCurrentLine() {
        int index   = 0;
        while (index < this.lines.size()) {
            if (((Line) this.lines.get(index)).equals(this.currentLine)) break;
            ++ index;
        }

        if (index >= this.lines.size()) {
            if (this.cursorLine < this.lines.size()) this.currentLine   = (Line) this.lines.get(this.cursorLine);
        } else {
            this.cursorLine   = index;
        }
    }


    /**
     * Each coordinate is checked on its own: an invalid line keeps the old row while a valid cell
     * still moves. Cell bounds come from the first line.
     */
    public final void moveCursor(int line, int cell) {
        if (line >= 0 && line < this.lines.size()) {
            this.cursorLine   = line;
            this.currentLine  = (Line) this.lines.get(line);
        }

        if (this.lines.size() > 0 && cell >= 0 && cell < ((Line) this.lines.get(0)).cells.size())
            this.cursorCell   = cell;
    }
}
