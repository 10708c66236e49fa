/*
 * A centred TextView for one calendar day that can draw a small dot under its number. bind stores
 * the day, shows its number and hides the dot. The calendar then sets colours and may show the dot
 * again through the setters.
 */
package cn.fennevik.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.fennevik.widget.calendar.Util.CalendarDay;

/**
 * 日历中一天的格子:显示日期数字,有标记时在数字下方画一个圆点
 */
public class DayView extends TextView {

    private CalendarDay day;
    private boolean indicatorVisible;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DayView(Context context) {
        this(context, null);
    }

    public DayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(0xFFE53935);
    }

    /**
     * 绑定日期并显示日期数字
     */
    public void bind(CalendarDay day) {
        this.day = day;
        setText(String.valueOf(day.getDay()));
        setIndicatorVisible(false);
    }

    public CalendarDay getDay() {
        return day;
    }

    public void setIndicatorVisible(boolean visible) {
        // Invalidates only on an actual change, so redrawing the whole grid does not queue
        // redundant repaints for cells whose dot state is the same.
        if (indicatorVisible != visible) {
            indicatorVisible = visible;
            invalidate();
        }
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorVisible) {
            float radius = getResources().getDisplayMetrics().density * 2.5f;
            // The dot radius is 2.5 dp, and its centre sits 2.5 radii above the bottom edge. At
            // density 2 that is a 5 px radius, 12.5 px up from the bottom.
            canvas.drawCircle(getWidth() / 2f, getHeight() - radius * 2.5f, radius, indicatorPaint);
        }
    }
}
