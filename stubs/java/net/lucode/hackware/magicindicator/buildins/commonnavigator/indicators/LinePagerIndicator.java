// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), class
// buildins.commonnavigator.indicators.LinePagerIndicator: a line at the bottom of the strip under
// the selected title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width set with setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private int mPosition;
    private float mPositionOffset;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        update();
    }

    /** One colour a title, used in turn; a single colour is used for all. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        update();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        update();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        update();
    }

    /**
     * The line is drawn as a plain rectangle, whereas the library's indicator draws a rounded
     * rectangle with a corner radius that can be set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineRect.width() > 0) {
            canvas.drawRect(mLineRect, mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        update();
    }

    /**
     * Here the stub moves the line straight to the selected title, whereas the library's
     * onPageSelected is empty and leaves all movement to onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0f;
        update();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        update();
    }

    private void update() {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            mLineRect.setEmpty();
            invalidate();
            return;
        }
        int last = mPositionDataList.size() - 1;
        int position = Math.max(0, Math.min(mPosition, last));
        PositionData current = mPositionDataList.get(position);
        PositionData next = mPositionDataList.get(Math.min(position + 1, last));
        float offset = mPositionOffset;

        if (mColors != null && !mColors.isEmpty()) {
            int currentColor = mColors.get(position % mColors.size());
            int nextColor = mColors.get(Math.min(position + 1, last) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(offset, currentColor, nextColor));
        }

        float currentLeft = left(current);
        float currentRight = right(current);
        float nextLeft = left(next);
        float nextRight = right(next);
        // Both edges move linearly with the offset, and the line always sits flush with the
        // bottom, whereas the library passes the offset through start and end interpolators and
        // adds settable x and y offsets.
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * offset;
        mLineRect.right = currentRight + (nextRight - currentRight) * offset;
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    private float left(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.mContentLeft;
            case MODE_EXACTLY:
                return data.mLeft + (data.width() - mLineWidth) / 2;
            default:
                return data.mLeft;
        }
    }

    private float right(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.mContentRight;
            case MODE_EXACTLY:
                return data.mLeft + (data.width() + mLineWidth) / 2;
            default:
                return data.mRight;
        }
    }
}
