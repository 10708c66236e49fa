/*
 * A touch-driven 3x3 pattern pad. cellAt maps a finger position to a cell. detectCell passes each
 * unvisited hit to addCell, which also inserts a skipped middle cell. appendCell records the cell
 * in both the ordered pattern list and the drawn grid before telling the listener. onDraw draws
 * the connecting path, extended to the finger during a stroke, and then the dots in the
 * displayMode colour. ACTION_DOWN always clears the previous stroke, ACTION_UP reports the
 * finished pattern, and ACTION_CANCEL discards it.
 */
package cn.fennevik.widget.lockPatternView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格: a 3x3 grid of dots; a stroke over the dots draws the pattern, which is reported
 * to the {@link OnPatternListener} cell by cell and as a whole when the finger is lifted.
 */
public class LockPatternView extends View {

    /**
     * One dot of the 3x3 grid.
     */
    public static class Cell {
        /**
         * The nine cells are created once in the static block, so Cell.of always returns the same
         * shared instance for a given row and column.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * @param row    0..2
         * @param column 0..2
         */
        public static synchronized Cell of(int row, int column) {
            // Out-of-range coordinates throw instead of returning null, so callers must check the
            // range first, as cellAt does.
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("row and column must be in 0..2");
            }
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /**
     * How the drawn pattern is shown.
     */
    public enum DisplayMode {
        /**
         * The pattern drawn is correct (or still being drawn).
         */
        Correct,
        /**
         * The pattern is being shown as an example.
         */
        Animate,
        /**
         * The pattern drawn is wrong.
         */
        Wrong
    }

    /**
     * Callbacks of a stroke.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private static final int COLOR_IDLE = Color.parseColor("#CCCCCC");
    private static final int COLOR_CORRECT = Color.parseColor("#3F8EF5");
    private static final int COLOR_WRONG = Color.parseColor("#F25A5A");

    /**
     * Holds the cells of the current stroke in order. drawn mirrors the same cells as a grid for
     * direct "already used" checks, so the two must always be changed together.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>(9);
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inProgress = false;
    private boolean tactileFeedbackEnabled = false;
    /**
     * The last finger position. onDraw uses it to draw the loose end of the line while inProgress
     * is set.
     */
    private float inProgressX = -1;
    private float inProgressY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /**
     * Colours the pattern on screen, e.g. red after a wrong pattern.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Wipes the drawn cells and goes back to the {@link DisplayMode#Correct} look.
     */
    public void clearPattern() {
        // No listener is called here. onTouchEvent sends onPatternCleared itself after calling
        // this method.
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                drawn[i][j] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // square: the smaller given side, or the width when the height is free
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        // With an unconstrained width, the height size decides the side and overrides the value
        // chosen above.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = height;
        }
        setMeasuredDimension(side, side);
    }

    private float cellWidth() {
        // Each cell is a third of the padded area. Cells are square only when the padding on both
        // axes matches, because the view itself is measured square.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /**
     * The cell whose dot area holds the point, or null.
     */
    private Cell cellAt(float x, float y) {
        float w = cellWidth();
        float h = cellHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        // Truncation maps a coordinate to its column. With width 300 and no padding, x = 150 gives
        // column 1. An x between -w and 0 also truncates to 0, and the hit-radius check below then
        // rejects it.
        int column = (int) ((x - getPaddingLeft()) / w);
        int row = (int) ((y - getPaddingTop()) / h);
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return null;
        }
        // only the inner 70% of a cell counts, so a stroke can pass between dots
        float hitRadius = Math.min(w, h) * 0.35f;
        // With w = h = 100, hitRadius is 35, so the point must lie in a 70 by 70 square around the
        // dot's centre.
        if (Math.abs(x - centerX(column)) > hitRadius || Math.abs(y - centerY(row)) > hitRadius) {
            return null;
        }
        return Cell.of(row, column);
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // a stroke over a dot between two dots takes that dot as well
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            // A middle cell exists only when each difference is 0 or ±2. For example, (0,0) to
            // (0,2) adds (0,1), and (0,0) to (2,2) adds (1,1). A knight-like move such as (0,0) to
            // (2,1) has a difference of 1 and adds nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                int middleRow = last.getRow() + dRow / 2;
                int middleColumn = last.getColumn() + dColumn / 2;
                // A middle cell that is already drawn is not added again, so each cell appears at
                // most once in the pattern.
                if (!drawn[middleRow][middleColumn]) {
                    appendCell(Cell.of(middleRow, middleColumn));
                }
            }
        }
        appendCell(cell);
        if (tactileFeedbackEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING asks for the haptic feedback even when the system setting
            // for it is off.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    private void appendCell(Cell cell) {
        drawn[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (onPatternListener != null) {
            // The live list is passed, so a listener that keeps the reference will see later
            // additions and clears.
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    private void detectCell(float x, float y) {
        Cell cell = cellAt(x, y);
        // Cells that are already drawn are ignored, so moving back over a used dot adds nothing.
        if (cell != null && !drawn[cell.getRow()][cell.getColumn()]) {
            addCell(cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false and consumes no touch events.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The order is: clear, notify cleared, mark in progress, notify start, then test
                // the touch point itself as a possible first cell.
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                inProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                detectCell(x, y);
                inProgressX = x;
                inProgressY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    // The historical samples batched into one MOVE event are checked too, so a
                    // fast swipe between frames still catches the dots it crossed.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        detectCell(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    detectCell(x, y);
                    inProgressX = x;
                    inProgressY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    // A stroke that hit no dot reports nothing. Either way the pattern stays on
                    // screen until the next ACTION_DOWN or a call to clearPattern.
                    if (!pattern.isEmpty() && onPatternListener != null) {
                        onPatternListener.onPatternDetected(pattern);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    clearPattern();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternCleared();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot radius is 12% of the smaller cell side. Drawn dots are 1.4 times that, and the
        // line is half of it. A 100 px cell gives radius 12, drawn dots of 16.8 and a line width
        // of 6.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        // Animate is coloured like Correct. Only Wrong switches to the red colour.
        int activeColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;

        if (!pattern.isEmpty()) {
            // rewind empties the path but keeps its storage, so it can be rebuilt each frame.
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
                } else {
                    path.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
                }
            }
            // While the finger is down, the line runs from the last cell to the current finger
            // position.
            if (inProgress) {
                path.lineTo(inProgressX, inProgressY);
            }
            pathPaint.setColor(activeColor);
            pathPaint.setStrokeWidth(radius * 0.5f);
            canvas.drawPath(path, pathPaint);
        }

        // The dots are drawn after the path so they sit on top of the line ends.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                dotPaint.setColor(drawn[i][j] ? activeColor : COLOR_IDLE);
                canvas.drawCircle(centerX(j), centerY(i), drawn[i][j] ? radius * 1.4f : radius, dotPaint);
            }
        }
    }
}
