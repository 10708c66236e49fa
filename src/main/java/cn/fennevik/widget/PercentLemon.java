/*
 * Draws a rounded bar inside the padding in up to three layers. First comes a full-width
 * background, then a second rounded fill whose width is the given percentage of the bar and which
 * grows outward from the centre, then optional text centred on top. Every setter stores its value
 * in a paint or field and calls invalidate, so onDraw repaints from the stored state.
 */
package cn.fennevik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角条：底色铺满，前景色按百分比居中填充，中间显示文字
 */
public class PercentLemon extends View {

    private final Paint skinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private String centerText;
    //0 到 100
    private float percent;

    public PercentLemon(Context context) {
        this(context, null);
    }

    public PercentLemon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentLemon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The default text size is 12 scaled pixels, converted with scaledDensity so it follows
        // the user's font-scale setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * @param size 像素
     */
    public void setRawTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /**
     * @param percent 0 到 100，超出范围的取边界值
     */
    public void setPercent(float percent) {
        // Clamps the value, so 130 becomes 100 and -5 becomes 0, and the fill can never be wider
        // than the bar.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /**
     * @param backgroundColor 底色
     * @param fillColor       按百分比填充的颜色
     */
    public void setSkinColor(int backgroundColor, int fillColor) {
        skinPaint.setColor(backgroundColor);
        fillPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // When the padding is larger than the view, nothing is left to draw, so the method returns
        // early.
        if (width <= 0 || height <= 0) {
            return;
        }
        // A corner radius of half the height gives fully round ends.
        float radius = height / 2;
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, skinPaint);

        float fillWidth = width * percent / 100f;
        if (fillWidth > 0) {
            // Centres the fill in the bar. For example, width 200 at 30% gives fillWidth 60, which
            // starts 70 px after left and ends 70 px before the right edge.
            float fillLeft = left + (width - fillWidth) / 2;
            rect.set(fillLeft, top, fillLeft + fillWidth, top + height);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }

        if (centerText != null) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Puts the midpoint of ascent and descent on the vertical centre. Ascent is negative,
            // so ascent -30 and descent 8 move the baseline 11 px below the centre.
            float baseline = top + height / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(centerText, left + width / 2, baseline, textPaint);
        }
    }
}
