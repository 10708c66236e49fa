/*
 * Shows a bitmap scaled to fit and centred, with a square crop frame as large as the image's short
 * side; outside the frame the view is dimmed and the frame gets a white border. Dragging moves the
 * frame, clamped inside the image. layoutImage reruns on each new bitmap or size change and puts
 * the frame back in the centre. getClipBitmap maps the frame back into bitmap pixels and draws
 * that square into a new bitmap capped at the requested size.
 */
package cn.fennevik.widget.uploadheadimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 头像裁剪视图：图片按比例完整显示，上面有一个可拖动的正方形裁剪框，框外变暗
 */
public class ClipImageView extends View {

    /**
     * Bitmap filtering smooths the image when it is scaled on draw.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path reused on every draw, so onDraw does not allocate.
     */
    private final Path shadePath = new Path();

    private Bitmap bitmap;
    //图片在视图中的显示区域
    private final RectF imageRect = new RectF();
    //裁剪框，在视图坐标中
    private final RectF clipRect = new RectF();
    private float lastX;
    private float lastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2dp border, scaled by screen density.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change reruns the fit and recentres the frame, so any earlier drag is lost.
        layoutImage();
    }

    /**
     * 图片居中完整显示，裁剪框取图片短边大小，居中
     */
    private void layoutImage() {
        int width = getWidth();
        int height = getHeight();
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        // Example: a 1080x1920 view and a 2000x1000 bitmap give min(0.54, 1.92) = 0.54, so the
        // image shows at 1080x540 with its top at 690, and the frame is a 540 square in the
        // middle.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        // The frame matches the short side, so it can slide only along the long side.
        float side = Math.min(w, h);
        clipRect.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        shadePath.reset();
        // Even-odd filling leaves the area inside both rectangles, the frame, unshaded.
        shadePath.setFillType(Path.FillType.EVEN_ODD);
        shadePath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shadePath.addRect(clipRect, Path.Direction.CW);
        canvas.drawPath(shadePath, shadePaint);
        canvas.drawRect(clipRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Claiming the down event is needed to receive the following moves.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveClip(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 移动裁剪框，不超出图片
     */
    private void moveClip(float dx, float dy) {
        // Clamps dx between the gaps to the image's left and right edges. Example: frame 10px
        // inside the image's left edge, dx -30 becomes -10.
        dx = Math.max(imageRect.left - clipRect.left, Math.min(dx, imageRect.right - clipRect.right));
        dy = Math.max(imageRect.top - clipRect.top, Math.min(dy, imageRect.bottom - clipRect.bottom));
        clipRect.offset(dx, dy);
        invalidate();
    }

    /**
     * 裁剪框内的图片，边长不超过 maxSize；还没有图片时为 null
     */
    public Bitmap getClipBitmap(int maxSize) {
        if (bitmap == null) {
            return null;
        }
        // The image rect is still empty when the view has no size yet.
        if (imageRect.isEmpty()) {
            // 还没有布局：取图片中间的正方形
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int left = (bitmap.getWidth() - side) / 2;
            int top = (bitmap.getHeight() - side) / 2;
            return clip(new Rect(left, top, left + side, top + side), maxSize);
        }
        // One factor serves both axes because the fit keeps the aspect ratio: 2000px shown as 1080
        // gives about 1.85, so a 540 frame covers about 1000 bitmap pixels.
        float scale = bitmap.getWidth() / imageRect.width();
        Rect src = new Rect(
                Math.round((clipRect.left - imageRect.left) * scale),
                Math.round((clipRect.top - imageRect.top) * scale),
                Math.round((clipRect.right - imageRect.left) * scale),
                Math.round((clipRect.bottom - imageRect.top) * scale));
        // Rounding can push the source a pixel past the bitmap's edges; the intersect trims it
        // back.
        src.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return clip(src, maxSize);
    }

    private Bitmap clip(Rect src, int maxSize) {
        // The output side is the smaller of maxSize and the source's short side, at least 1: a
        // 1000px source with maxSize 480 gives 480.
        int side = Math.max(1, Math.min(maxSize, Math.min(src.width(), src.height())));
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, src, new Rect(0, 0, side, side), bitmapPaint);
        return result;
    }
}
