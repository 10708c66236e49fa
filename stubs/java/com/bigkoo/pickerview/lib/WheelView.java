// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), class lib.WheelView: a vertical
// wheel of items; the one between the two divider lines is selected. Dragging moves it item by
// item and it comes to rest on the nearest item.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class WheelView extends View {

    /** FILL: the divider lines span the wheel; WRAP: they span the selected text. */
    public enum DividerType {
        FILL, WRAP
    }

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private int textXOffset;
    private float textSize;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOut.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Selects index, kept within the items. */
    public void setCurrentItem(int index) {
        currentItem = clamp(index);
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Text drawn after the selected item, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics());
            requestLayout();
            invalidate();
        }
    }

    public void setDividerType(DividerType dividerType) {
        if (dividerType != null) {
            this.dividerType = dividerType;
            invalidate();
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    /** Moves the text sideways by xOffset pixels. */
    public void setTextXOffset(int xOffset) {
        this.textXOffset = xOffset;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    /** The text of the item at index as the wheel shows it. */
    private String getContentText(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemCount()) {
            return "";
        }
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    private int clamp(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        int width = (int) (textSize * 4);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Items are drawn flat and at full size, with only the middle one in the centre colour. The
     * library's wheel draws them on a curve that shrinks toward the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(textColorCenter);
        paintOut.setTextSize(textSize);
        paintOut.setColor(textColorOut);
        paintDivider.setColor(dividerColor);

        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float half = paintCenter.measureText(getContentText(currentItem)) / 2 + textSize / 2;
            left = Math.max(0, centerX - half);
            right = Math.min(getWidth(), centerX + half);
        }
        canvas.drawLine(left, top, right, top, paintDivider);
        canvas.drawLine(left, bottom, right, bottom, paintDivider);
        if (count == 0) {
            return;
        }

        int shift = Math.round(-dragOffset / itemHeight);
        float rest = dragOffset + shift * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + shift + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float baseline = centerY + i * itemHeight + rest - (paintCenter.descent() + paintCenter.ascent()) / 2;
            String text = getContentText(index);
            if (i == 0 && label != null && !label.isEmpty()) {
                text = text + label;
            }
            canvas.drawText(text, centerX, baseline, i == 0 ? paintCenter : paintOut);
        }
    }

    /**
     * Releasing only snaps the wheel to the nearest item, with no fling and no animation. The
     * library keeps a flung wheel turning and animates it to rest before calling onItemSelected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = event.getActionMasked() == MotionEvent.ACTION_UP ? event.getY() - downY : dragOffset;
                int moved = Math.round(-offset / itemHeight());
                if (moved == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle moves the wheel to the tapped item.
                    moved = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                dragOffset = 0;
                int before = currentItem;
                setCurrentItem(currentItem + moved);
                if (currentItem != before && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
