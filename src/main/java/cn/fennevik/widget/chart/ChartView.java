/*
 * Draws a fund's net-value history as a line chart with a light fill under the line, five
 * horizontal grid lines with value labels, the first and last dates below the plot, and a tooltip
 * for the touched point. setXYValue turns the items into parallel date and value arrays. Each
 * onDraw then recomputes the value range and the point coordinates before drawing. The touch
 * handlers map the finger's x position to the nearest point index and ask for a redraw. When
 * enabled, an ObjectAnimator grows the mapped height from 0 so the line rises from the baseline.
 */
package cn.fennevik.widget.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.fennevik.net.api2.content.NetValueModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.support.annotation.Nullable;
import unnamed.DensityUtil2;

public class ChartView extends View {


    /**
     * Coordinates of the latest touch, written by onTouchEvent; only touchX feeds
     * findNearestIndex.
     */
    private float touchX;

    private float touchY;

    private int paddingLeft, paddingRight, paddingTop, paddingBottom;

    private String title = "";

    /**
     * Measured size from onMeasure; a wrap_content or unspecified height becomes 300dp here.
     */
    private int viewWidth;

    private int viewHeight;

    /**
     * Horizontal span of the plot, the width minus left and right padding; point x positions run
     * from 0 to this value.
     */
    private int chartWidth;

    /**
     * Row 0 holds dates as epoch milliseconds stored as float, and row 1 holds the values. Both
     * rows have the same length. It is null until setXYValue receives a non-empty list. A float
     * is too coarse for a date in milliseconds, so the labels read the dates from dates.
     */
    private float[][] chartData;

    /** The dates of chartData's columns, in epoch milliseconds. */
    private long[] dates;

    /**
     * Height of the plot band between topOffset and bottomOffset inside the vertical padding;
     * relative to the plot top, a point at minValue sits at this y.
     */
    private int plotHeight;

    /**
     * Axis bounds, recomputed by computeRange on every draw and widened half a grid step beyond
     * the data.
     */
    private float maxValue;
    private float minValue;

    private Paint yLabelPaint;

    private Paint xLabelPaint;

    private Paint titlePaint;

    private Paint gridPaint;
    private Paint linePaint;
    private Paint fillPaint;

    private Paint pointPaint;

    private Paint pointCenterPaint;

    private Paint verticalLinePaint;

    private Paint tooltipBackgroundPaint;

    private Paint tooltipTextPaint;

    /**
     * Space kept under the lowest grid line: grid rows and y labels are spread over plotHeight
     * minus this.
     */
    private int bottomPadding = DensityUtil2.dp2px(10);

    /**
     * Divisor of the data range in computeRange; half of range / gridCount pads the top and the
     * bottom.
     */
    private int gridCount = 3;

    private int topOffset = DensityUtil2.dp2px(60);

    /**
     * Height of the band under the plot that holds the date labels and the title.
     */
    private int bottomOffset = DensityUtil2.dp2px(40);

    /**
     * Set by touches and cleared by setXYValue; onDraw draws the tooltip only while it is true.
     */
    private boolean showTooltip = false;

    /**
     * Pixel height that the range maxValue - minValue maps onto in computePoints; it equals
     * plotHeight at rest and is driven up from 0 by the animation.
     */
    private int animatedHeight;

    /**
     * Must be set through setSupportAnimator before onSizeChanged runs, because that is where the
     * animation starts.
     */
    private boolean animationEnabled = false;

    /**
     * Position of the last ACTION_DOWN, used to tell a horizontal drag from a vertical one.
     */
    private float downX = -1;

    private float downY = -1;

    public ChartView(Context context) {
        super(context);
        initPaints();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Parses each item's yyyy-MM-dd date to milliseconds and stores it with its value in chartData
     * and dates; a null or empty list leaves the earlier data in place. A type of 0 to 3 picks the
     * title, and any other type keeps the previous one. Nothing is invalidated here, so the new
     * data appears on the next draw.
     */
    public void setXYValue(List<NetValueModel> xy,int type) throws ParseException {
        if (xy != null && xy.size() > 0) {
            int arraySize = xy.size();
            chartData = new float[2][arraySize];
            dates = new long[arraySize];
            // The tooltip is hidden because selectedIndex may point past the end of the new data.
            showTooltip = false;
            for (int i = 0; i < xy.size(); i++) {
                NetValueModel netValueModel = xy.get(i);
                dates[i] = parseDate(netValueModel.getDate());
                chartData[0][i] = dates[i];
                chartData[1][i] = netValueModel.getValue();
            }

            if(0==type){
                title = "近一月净值走势";
            } else if (1==type){
                title = "近三月净值走势";
            } else if (2==type){
                title = "近半年净值走势";
            } else if (3==type){
                title = "近一年净值走势";
            }
        }
    }

    /**
     * Scans the values for their extremes and pads them. For example, values from 1.0 to 1.3 with
     * gridCount 3 give perHeight 0.1, so maxValue is 1.35 and minValue is 0.95.
     */
    private void computeRange() {
        float xMax, xMin;
        xMax = xMin = chartData[1][0];
        for (int i = 1; i < chartData[1].length; i++) {
            if (chartData[1][i] > xMax) {
                xMax = chartData[1][i];
            }
            if (chartData[1][i] < xMin) {
                xMin = chartData[1][i];
            }
        }
        // 计算高度比增量
        float perHeight = (xMax - xMin) / gridCount;
        // 留下头部空白部分 最大高度处显示一半数据高度空白
        maxValue = xMax + perHeight / 2;
        minValue = xMin - perHeight / 2;
    }

    private void initPaints() {
        yLabelPaint = new Paint();
        yLabelPaint.setAntiAlias(true);
        yLabelPaint.setColor(Color.parseColor("#999999"));
        yLabelPaint.setTextSize(DensityUtil2.dp2px(12));

        xLabelPaint = new Paint();
        xLabelPaint.setAntiAlias(true);
        xLabelPaint.setColor(Color.parseColor("#999999"));
        xLabelPaint.setTextSize(DensityUtil2.dp2px(12));

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.parseColor("#999999"));
        titlePaint.setTextSize(DensityUtil2.dp2px(20));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.parseColor("#dcdcdc"));
        gridPaint.setTextSize(DensityUtil2.dp2px(1));
        gridPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#64a1ef"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtil2.dp2px(1));

        verticalLinePaint = new Paint();
        verticalLinePaint.setColor(Color.parseColor("#64a1ef"));
        verticalLinePaint.setAntiAlias(true);
        verticalLinePaint.setStrokeWidth(DensityUtil2.dp2px(1));

        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#cc64a1ef"));
        // setAlpha after setColor replaces the colour's own alpha, so the fill is drawn at 100 out
        // of 255.
        fillPaint.setAlpha(100);
        fillPaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.parseColor("#64a1ef"));
        pointPaint.setStyle(Paint.Style.FILL);

        pointCenterPaint = new Paint();
        pointCenterPaint.setAntiAlias(true);
        pointCenterPaint.setColor(Color.WHITE);
        pointCenterPaint.setStyle(Paint.Style.FILL);

        tooltipBackgroundPaint = new Paint();
        tooltipBackgroundPaint.setAntiAlias(true);
        tooltipBackgroundPaint.setColor(Color.parseColor("#64a1ef"));
        tooltipBackgroundPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint = new Paint();
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setColor(Color.WHITE);
        tooltipTextPaint.setTextSize(DensityUtil2.dp2px(10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the spec size; height keeps the spec size only when the parent gives an
        // exact height.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = DensityUtil2.dp2px(300);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        // These are cached for onDraw and findNearestIndex and depend on viewWidth and viewHeight
        // from onMeasure, which runs first.
        chartWidth = viewWidth - paddingLeft - paddingRight;
        plotHeight = viewHeight - topOffset - bottomOffset - paddingTop - paddingBottom;
        // With no animation, points map over the full plot height; with animation, startAnimation
        // runs from 0 to this value.
        animatedHeight = plotHeight;
        startAnimation();
    }

    public void startAnimation() {
        if (animationEnabled) {
            // A hardware layer is kept for the 3-second animation and removed in onAnimationEnd.
            setLayerType(LAYER_TYPE_HARDWARE, null);
            ObjectAnimator animator;
            // The animator drives the property "chartHeight" by calling setChartHeight through
            // reflection, so that method must keep its name and its int parameter.
            animator = ObjectAnimator.ofInt(this, "chartHeight", 0, animatedHeight);
            animator.setDuration(3000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setLayerType(LAYER_TYPE_NONE, null);
                }
            });
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator.start();
        }
    }

    /**
     * Setter for the animator. postInvalidate requests a redraw, whose computePoints reads the new
     * height.
     */
    public void setChartHeight(int animatedHeight) {
        this.animatedHeight = animatedHeight;
        postInvalidate();
    }

    /**
     * Everything is recomputed each frame. computeRange must run before the labels, and
     * computePoints before drawLineAndFill and drawTooltip, which read pointX and pointY.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        if (chartData == null || chartData.length == 0) {
            drawEmptyState(canvas);
            return;
        }
        computeRange();
        drawXLabels(canvas);
        drawGrid(canvas);
        drawYLabels(canvas);
        computePoints();
        drawLineAndFill(canvas);
        if (showTooltip) {
            drawTooltip(canvas, selectedIndex);
        }
    }

    private void drawEmptyState(Canvas canvas) {
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setStyle(Paint.Style.STROKE);
        Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
        float top = fontMetrics.top;//基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//基线到字体下边框的距离
        int baseLineY = (int) (viewHeight / 2 - (bottom + top) / 2.0F);//基线中间点的y轴计算公式
        canvas.drawText("暂无数据", viewWidth / 2, baseLineY, titlePaint);
    }

    private void drawXLabels(Canvas canvas) {
        String start = formatDateChinese(dates[0]);
        String end = formatDateChinese(dates[dates.length - 1]);
        canvas.save();
        // The origin moves to the top of the bottom band, so y = bottomOffset puts every baseline
        // at viewHeight - paddingBottom.
        canvas.translate(paddingLeft, viewHeight - paddingBottom - bottomOffset);
        canvas.drawText(start, 0, bottomOffset, xLabelPaint);
        float titleWidth = xLabelPaint.measureText(title);
        canvas.drawText(title, (chartWidth - titleWidth) / 2, bottomOffset, xLabelPaint);
        float endWidth = xLabelPaint.measureText(end);
        canvas.drawText(end, chartWidth - endWidth, bottomOffset, xLabelPaint);
        canvas.restore();
    }

    private void drawYLabels(Canvas canvas) {
        String[] yLabels = buildYLabels();
        Rect bounds = new Rect();
        // Only the first label is measured; half its height shifts all five labels so they centre
        // on their grid lines.
        yLabelPaint.getTextBounds(yLabels[0], 0, yLabels[0].length(), bounds);
        int txtWidth = bounds.width();
        int txtHeight = bounds.height();
        // This uses the same spacing as drawGrid, so label i sits on grid line i; for example,
        // plotHeight 400 and bottomPadding 30 give a margin of 92 px.
        int margin = (plotHeight - bottomPadding) / 4;
        canvas.save();
        canvas.translate(paddingLeft, topOffset + paddingTop + txtHeight / 2);
        for (int i = 0; i < 5; i++) {
            canvas.drawText(yLabels[i], 0, 0, yLabelPaint);
            canvas.translate(0, margin);
        }
        canvas.restore();
    }

    private String[] buildYLabels() {
        String[] labels = new String[5];
        // Five labels step down from maxValue to minValue in four equal parts; with 1.35 and 0.95
        // they read 1.3500, 1.2500, 1.1500, 1.0500 and 0.9500.
        float perChange = (maxValue - minValue) / 4.0F;
        for (int i = 0; i < 5; i++) {
            labels[i] = formatValue(maxValue - i * perChange);
        }
        return labels;
    }

    private void drawGrid(Canvas canvas) {
        int rowMargin = (plotHeight - bottomPadding) / 4;
        canvas.save();
        canvas.translate(paddingLeft, topOffset + paddingTop);
        for (int i = 0; i < 5; i++) {
            canvas.drawLine(0, 0, chartWidth, 0, gridPaint);
            canvas.translate(0, rowMargin);
        }
        canvas.restore();
    }

    private void computePoints() {
        float[] px = chartData[0];
        float[] py = chartData[1];

        pointX = new float[px.length];

        // With n points the step is chartWidth / (n - 1), so the first point is at 0 and the last
        // at chartWidth; for 4 points over 300 px that gives 0, 100, 200 and 300. A single point
        // gets step 0.
        float perX = px.length > 1 ? (float) chartWidth / (px.length - 1) : 0;
        for (int i = 0; i < px.length; i++) {
            pointX[i] = perX * i;
        }
        pointY = new float[py.length];

        // minValue maps to plotHeight and maxValue to plotHeight - animatedHeight. When every
        // value is equal the range is zero, perY is 0 and all points lie on the baseline.
        double perY = maxValue > minValue ? animatedHeight / (maxValue - minValue) : 0;
        for (int i = 0; i < pointY.length; i++) {
            pointY[i] = plotHeight - (float) ((py[i] - minValue) * perY);
        }
    }

    /**
     * Point coordinates relative to the plot origin (paddingLeft, topOffset + paddingTop), rebuilt
     * by computePoints on every draw.
     */
    private float[] pointX;

    private float[] pointY;

    private void drawLineAndFill(Canvas canvas) {
        canvas.save();
        canvas.translate(paddingLeft, topOffset + paddingTop);
        for (int i = 1; i < pointX.length; i++) {
            canvas.drawLine(pointX[i - 1], pointY[i - 1], pointX[i], pointY[i], linePaint);
        }
        // 填充折线下方区域
        Path path = new Path();
        // The fill polygon starts and ends on the baseline at x 0 and chartWidth, so it closes the
        // area under the line.
        path.moveTo(0, plotHeight);
        for (int i = 0; i < pointX.length; i++) {
            path.lineTo(pointX[i], pointY[i]);
        }

        path.lineTo(chartWidth, plotHeight);
        path.close();

        canvas.drawPath(path, fillPaint);

        canvas.restore();
    }

    /**
     * Draws a vertical marker with a ringed dot at the selected point, then an 80x40dp box holding
     * the value and its date.
     */
    private void drawTooltip(Canvas canvas, int selectedIndex) {
        float x = pointX[selectedIndex];
        float y = pointY[selectedIndex];
        // 竖线
        canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        // Only paddingTop is applied to the canvas here, so topOffset is added to y by hand to
        // reach the plot's coordinates.
        canvas.drawLine(x, DensityUtil2.dp2px(5), x, plotHeight + topOffset, verticalLinePaint);
        canvas.drawCircle(x, topOffset + y, DensityUtil2.dp2px(5), pointPaint);
        canvas.drawCircle(x, topOffset + y, DensityUtil2.dp2px(3), pointCenterPaint);
        canvas.restore();

        // 显示提示面板
        int padding = DensityUtil2.dp2px(10);
        int width = DensityUtil2.dp2px(80);
        int height = DensityUtil2.dp2px(40);
        canvas.save();
        canvas.translate(x + paddingLeft, paddingTop);
        // Points past the middle put the box left of the marker. With 4 points the threshold is 1,
        // so indices 2 and 3 go left; with 5 points it is also 1, so indices 2, 3 and 4 go left.
        if (selectedIndex > pointX.length / 2 - 1) {
            canvas.drawRect(-width - padding, 10, -padding, height + 10, tooltipBackgroundPaint);
            Rect bouds = new Rect();
            String text = chartData[1][selectedIndex] + "";
            tooltipTextPaint.getTextBounds(text, 0, text.length(), bouds);
            // The text starts 10 px inside the box, and the date line sits one value-line height
            // plus 10 px lower.
            canvas.drawText(text, -width - padding + 10, bouds.height() + 20, tooltipTextPaint);

            Rect dateBounds = new Rect();
            text = formatDateDot(dates[selectedIndex]);
            tooltipTextPaint.getTextBounds(text, 0, text.length(), dateBounds);
            canvas.drawText(text, -width - padding + 10, bouds.height() + 20 + 10 + dateBounds.height(), tooltipTextPaint);
        } else {
            canvas.drawRect(padding, 10, width + padding, height + 10, tooltipBackgroundPaint);

            Rect bouds = new Rect();
            String text = chartData[1][selectedIndex] + "";
            tooltipTextPaint.getTextBounds(text, 0, text.length(), bouds);
            canvas.drawText(text, padding + 10, bouds.height() + 20, tooltipTextPaint);

            Rect dateBounds = new Rect();
            text = formatDateDot(dates[selectedIndex]);
            tooltipTextPaint.getTextBounds(text, 0, text.length(), dateBounds);
            canvas.drawText(text, padding + 10, bouds.height() + 20 + 10 + dateBounds.height(), tooltipTextPaint);
        }
        canvas.restore();
    }


    /**
     * Maps a touch x to the index of the nearest point; px must be ascending, as computePoints
     * builds it. The binary search narrows start and end until they are adjacent. For px 0, 100,
     * 200, 300 and target 160, it goes from 0..3 to 1..3 to 1..2. The end point is then chosen
     * because 40 is less than half the gap of 50.
     */
    public int findNearestIndex(float[] px, float x) {
        // 界外
        if (x - paddingLeft <= 0) {
            return 0;
        }
        // 界外
        if (x - paddingLeft - chartWidth >= 0) {
            return px.length - 1;
        }
        float target = x - paddingLeft;
        // 二分法
        int start = 0;
        int end = px.length - 1;
        while (start != end) {
            int middle = (start + end) / 2;
            int innerValue = end - start;
            float value = px[middle];
            if (target == value) {
                return middle;
            }
            if (target > value) {
                start = middle;
            } else {
                end = middle;
            }
            if (innerValue <= 1) {
                break;
            }
        }
        // The result is end when the target is closer to end than half the gap, and start
        // otherwise, including at exactly half.
        float middlePx = Math.abs((px[end] - px[start]) / 2);
        float curPx = Math.abs(px[end] - target);
        int resPoint = middlePx > curPx ? end : start;
        return resPoint;
    }

    private int selectedIndex;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = downX - event.getX();
                float moveY = downY - event.getY();
                if (Math.abs(moveX) >Math.abs(moveY)){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even without data so the gesture's later events still arrive here.
        if (chartData == null || chartData.length == 0) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        // pointX comes from the last computePoints, so the selection uses the layout of the latest
        // drawn frame.
        selectedIndex = findNearestIndex(pointX, touchX);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                postInvalidate();
                showTooltip = true;
                break;
            case MotionEvent.ACTION_MOVE:
                postInvalidate();
                showTooltip = true;
                break;
            // Lifting the finger leaves the tooltip visible.
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    /**
     * Both formatters use the default locale and time zone, matching parseDate, so a parsed day
     * prints back as the same day.
     */
    public static String formatDateChinese(long value) {
        Date date = new Date(value);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
    }

    public static String formatDateDot(long value) {
        Date date = new Date(value);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date);
    }

    /**
     * Parses a yyyy-MM-dd string as local midnight; malformed text throws ParseException.
     */
    public static long parseDate(String value) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(value).getTime();
    }

    /**
     * Always shows four decimals, so 1.35 becomes "1.3500".
     */
    public static String formatValue(float value) {
        DecimalFormat df = new DecimalFormat("#0.0000");
        return df.format(value);
    }

    public boolean isSupportAnimator() {
        return animationEnabled;
    }

    /**
     * Takes effect at the next onSizeChanged or explicit startAnimation call.
     */
    public void setSupportAnimator(boolean enabledValue) {
        this.animationEnabled = enabledValue;
    }
}
