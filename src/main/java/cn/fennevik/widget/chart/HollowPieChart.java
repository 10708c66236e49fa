/*
 * Draws a donut chart whose slices are sized by each item's share of the summed percent values and
 * coloured by its level. setDataList stores the items and their total, and onDraw moves the origin
 * to the view centre before drawPie sweeps the slices clockwise from 12 o'clock. The slice angles
 * are scaled by the animated percent (0 to 100), so raising it from 0 to 100 fills the ring. A
 * translucent and an opaque white disc then hollow the centre. During the percent animation the
 * view uses a hardware layer, and a software layer otherwise.
 */
package cn.fennevik.widget.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import unnamed.AllocationItem;
import unnamed.DensityUtil2;

/**
 * 空心饼装图
 */
public class HollowPieChart extends View {

    /**
     * Shared by the slices and the centre discs; its colour and alpha are set before each use.
     */
    private Paint fillPaint;

    private Paint strokePaint;

    private Paint textPaint;

    /**
     * Slice bounds centred on 0,0 because onDraw translates to the view centre; highlightRect is
     * 16 px larger on each side.
     */
    private RectF outerRect;

    private RectF highlightRect;

    private List<AllocationItem> mList;

    private int viewWidth;

    private int viewHeight;

    private ObjectAnimator percentAnimator;

    /**
     * Outer radius, set to 90% of half the smaller padded side. The halving is integer division,
     * so a 301 px side gives 150, then 135.
     */
    private float mRadus;

    /**
     * Fraction of each slice drawn, from 0 to 100. It starts at 0, so nothing shows until
     * setPercent or setPercentAnimated raises it.
     */
    private float percent; // 当前动画百分比

    private OnItemPieClickListener itemClickListener;

    public void setOnItemPieClickListener(OnItemPieClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HollowPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HollowPieChart(Context context) {
        this(context, null);
    }

    public HollowPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The animator must exist before setAnimationDuration, or the 1000 ms duration is skipped.
     */
    private void initView(Context context) {
        enableSoftwareLayer(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A single-value animator targets the "Percent" property through setPercent and reads
            // its start value from getPercent.
            percentAnimator = ObjectAnimator.ofFloat(this, "Percent", 0);
            percentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    enableSoftwareLayer(HollowPieChart.this);
                }
            });
        }
        setAnimationDuration(1000);
        //初始化画笔的属性
        outerRect = new RectF();
        highlightRect = new RectF();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(Color.BLACK);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(24);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w - getPaddingLeft() - getPaddingRight();
        viewHeight = h - getPaddingTop() - getPaddingBottom();
        mRadus = (float) (Math.min(viewWidth, viewHeight) / 2 * 0.9);
        outerRect.left = -mRadus;
        outerRect.top = -mRadus;
        outerRect.right = mRadus;
        outerRect.bottom = mRadus;

        highlightRect.left = -mRadus - 16;
        highlightRect.top = -mRadus - 16;
        highlightRect.right = mRadus + 16;
        highlightRect.bottom = mRadus + 16;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList == null) {
            return;
        }
        // Moves the origin to the centre of the padded area, which outerRect and the centre discs
        // assume.
        canvas.translate(getPaddingLeft() + viewWidth / 2, getPaddingTop() + viewHeight / 2);
        drawPie(canvas);
    }

    /**
     * Sum of the items' percent values and the denominator of every sweep.
     */
    private float mTotalValue;

    private void drawPie(Canvas canvas) {
        float tempAngle = -90.0f;

        for (int i = 0; i < mList.size(); i++) {
            //sweep 扫过的角度
            double sweep = 360.0 * (mList.get(i).getPercent() * (percent / 100.0F) / mTotalValue);
           //填充颜色
            fillPaint.setColor(mList.get(i).getLevel());
            // The index is compared off by one; at its initial -1 no slice matches, so every slice
            // uses outerRect.
            if (selectedIndex - 1 == i) {
                canvas.drawArc(highlightRect, tempAngle, (float) sweep, true, fillPaint);
            } else {
                canvas.drawArc(outerRect, tempAngle, (float) sweep, true, fillPaint);
            }
            // Records where each slice began, starting at -90 degrees.
            startAngles[i] = tempAngle;
            tempAngle += sweep;
        }
        // A white ring at alpha 40, 10dp wider than the hole, followed by an opaque white disc of
        // half the radius, hollows the chart.
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAlpha(40);
        canvas.drawCircle(0, 0, (float) mRadus / 2 + DensityUtil2.dp2px(getContext(), 10), fillPaint);
        fillPaint.setAlpha(255);
        canvas.drawCircle(0, 0, (float) mRadus / 2, fillPaint);
    }

    /**
     * The list must not be null, since its percent values are summed here. startAngles is resized
     * to the item count before drawPie writes into it.
     */
    public void setDataList(List<AllocationItem> list) {
        this.mList = list;
        //更新数值
        mTotalValue = 0;
        for (AllocationItem item : mList) {
            mTotalValue += item.getPercent();
        }
        startAngles = new float[mList.size()];
        invalidate();
    }

    /**
     * Equal values are ignored. Values outside 0 to 100 throw, and so does NaN, because
     * Float.compare orders NaN above 100.
     */
    @SuppressLint("NewApi")
    public void setPercent(float percent) {
        if (Float.compare(percent, this.percent) != 0) {
            if (Float.compare(percent, 100) > 0 || Float.compare(percent, 0) < 0) {
                throw new IllegalArgumentException("百分比值必须在0到100之间");
            } else {
                this.percent = percent;
                invalidate();
            }
        }
    }


    /**
     * When the target differs, the animation runs from the current value to the target. When it is
     * equal, it restarts from 0 so a repeated call still animates. Before Honeycomb the value is
     * set directly.
     */
    @SuppressLint("NewApi")
    public void setPercentAnimated(float percent) {
        if (Float.compare(percent, 100) <= 0 && Float.compare(percent, 0) >= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.enableHardwareLayer(this);
                this.cancelAnimation();
                if (Float.compare(percent, this.percent) != 0) {
                    this.percentAnimator.setFloatValues(new float[]{percent});
                } else {
                    this.percentAnimator.setFloatValues(new float[]{0.0F, percent});
                }

                this.percentAnimator.start();
            } else {
                this.setPercent(percent);
            }

        } else {
            throw new IllegalArgumentException("百分比值必须在0到100之间");
        }
    }

    public float getPercent() {
        return this.percent;
    }

    @SuppressLint("NewApi")
    private void cancelAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && this.percentAnimator.isRunning()) {
            this.percentAnimator.cancel();
        }

    }

    /**
     * Applied at rest and again when the percent animation ends; enableHardwareLayer covers the
     * animation.
     */
    @SuppressLint("NewApi")
    private void enableSoftwareLayer(View view) {
        if (!view.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    @SuppressLint("NewApi")
    private void enableHardwareLayer(View view) {
        if (!view.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

    }

    /**
     * Does nothing when no animator was created.
     */
    @SuppressLint("NewApi")
    public void setAnimationDuration(long duration) {
        if (percentAnimator != null) {
            percentAnimator.setDuration(duration);
        }
    }

    private float[] startAngles;

    /**
     * Drives the highlight in drawPie; -1 means no slice is highlighted.
     */
    private int selectedIndex = -1;


    public interface OnItemPieClickListener {
        public void onItemClick(int position);
    }
}
