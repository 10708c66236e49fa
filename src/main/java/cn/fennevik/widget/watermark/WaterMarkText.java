package cn.fennevik.widget.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text laid over a page as a watermark: drawn translucent and turned by ROTATE_DEGREES around
 * its centre, so it shows through without hiding the page below.
 */
public class WaterMarkText extends TextView {

    private static final float ROTATE_DEGREES = -20f;
    private static final int WATERMARK_COLOR = Color.argb(0x40, 0x99, 0x99, 0x99);

    public WaterMarkText(Context context) {
        this(context, null);
    }

    public WaterMarkText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMarkText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(WATERMARK_COLOR);
        setClickable(false);
        setFocusable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(ROTATE_DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
