// Stand-in for segmentcontrol's com.sevenheaven.segmentcontrol.SegmentControl: a row of segments
// titled by the layout attribute texts ("A|B|C"); a tap selects a segment and reports its index.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SegmentControl extends View {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int COLOR = Color.parseColor("#3F7FE5");

    private String[] texts = new String[0];
    private int selectedIndex;
    private OnSegmentControlClickListener listener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only the texts attribute is read, unlike the library's SegmentControl, which
                // also takes attributes for its colours, corners and text size; this stub ignores
                // them and always draws square segments in one fixed blue with 14sp text.
                if ("texts".equals(attrs.getAttributeName(i))) {
                    int resId = attrs.getAttributeResourceValue(i, 0);
                    String value = resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i);
                    if (value != null && value.length() > 0) {
                        texts = value.split("\\|");
                    }
                }
            }
        }
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(COLOR);
        fillPaint.setColor(COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent) + 2 * (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) {
            return;
        }
        float half = linePaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float segment = (right - left) / texts.length;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < texts.length; i++) {
            rect.set(left + i * segment, top, left + (i + 1) * segment, bottom);
            if (i == selectedIndex) {
                canvas.drawRect(rect, fillPaint);
            }
            canvas.drawRect(rect, linePaint);
            textPaint.setColor(i == selectedIndex ? Color.WHITE : COLOR);
            canvas.drawText(texts[i], rect.centerX(), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && texts.length > 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                int index = (int) ((event.getX() - getPaddingLeft()) * texts.length / width);
                if (index >= 0 && index < texts.length && index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSegmentControlClick(index);
                    }
                }
            }
        }
        return true;
    }
}
