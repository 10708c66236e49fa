/*
 * Simulates a finger drawing a lock pattern: it sends one DOWN at the first cell, a MOVE at each
 * later cell and an UP at the last one, all sharing a single down time, so the view sees one
 * gesture.
 */
package cn.fennevik.ui.gesturelock;

import android.os.SystemClock;
import android.view.MotionEvent;

import cn.fennevik.widget.lockPatternView.LockPatternView;

import static org.robolectric.Shadows.shadowOf;

/** Draws a pattern on a lock view with one stroke of touch events, as a finger does. */
public final class PatternDrawing {
    /**
     * Only static methods, so no instances are made.
     */
    private PatternDrawing() {
    }

    /** Cells are numbered 0..8, row by row. */
    public static void draw(LockPatternView view, int... cells) {
        // Each cell is a third of the padded area; for a 300-pixel-wide view with no padding w is
        // 100, and cell 7 gets x = (7 % 3 + 0.5) * 100 = 150.
        float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float h = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        // The down time is shared by all events, marking them as one gesture.
        long down = SystemClock.uptimeMillis();
        // Kept outside the loop so the UP lands on the last cell; with no cells it is sent at the
        // origin.
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = view.getPaddingLeft() + (cells[i] % 3 + 0.5f) * w;
            y = view.getPaddingTop() + (cells[i] / 3 + 0.5f) * h;
            send(view, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        send(view, down, MotionEvent.ACTION_UP, x, y);
        // Runs work the view posted while handling the gesture, such as the unlock result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void send(LockPatternView view, long down, int action, float x, float y) {
        // The event's time is the current time, while down stays fixed at the gesture start.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returned to the pool once dispatched, since MotionEvent.obtain takes events from it.
        event.recycle();
    }
}
