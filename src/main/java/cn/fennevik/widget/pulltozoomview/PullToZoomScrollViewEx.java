/*
 * Wraps a header frame and a content view in one vertical container inside the ScrollView; the
 * frame stacks the zoom background under the header view. While scrolled to the top, a downward
 * drag is taken by the intercept and touch handlers, which grow the frame by half the drag and
 * scale the zoom view by the same ratio from its top centre. On release, or when the finger moves
 * back above its start, an animator returns the frame to its resting height. With parallax on,
 * scrolling moves the background at half the content's speed.
 */
package cn.fennevik.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 可下拉放大头部背景的 ScrollView。头部由背景（zoom view）和叠在其上的头部视图组成，内容视图在头部下方。
 * 在顶部继续下拉时背景放大，松手后回弹。
 */
public class PullToZoomScrollViewEx extends ScrollView {

    //下拉距离与头部增高的比例
    private static final float FRICTION = 2.0f;

    private LinearLayout rootContainer;
    private FrameLayout headerContainer;
    private View zoomView;
    private View headerView;
    private View contentView;
    private boolean parallax = true;

    /**
     * Resting header height, read on the first pull; 0 until then, and the base every scale is
     * computed from.
     */
    private int headerHeight;
    private float lastY;
    /**
     * Finger y where the current pull started; the drag distance is always measured from here.
     */
    private float initialY;
    /**
     * True while a drag is resizing the header; decides whether lifting the finger starts the
     * return animation.
     */
    private boolean zooming;
    private int touchSlop;
    private ValueAnimator resetAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used only when intercepting, so small moves still reach the children as taps.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The edge glow is turned off because a pull at the top is used for zooming instead.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setFillViewport(true);
        rootContainer = new LinearLayout(context);
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        // Clips the scaled zoom view to the frame, so the enlarged background does not spill over
        // the content.
        headerContainer.setClipChildren(true);
        rootContainer.addView(headerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(rootContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 头部视图，叠在背景之上
     */
    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            headerContainer.removeView(this.headerView);
        }
        this.headerView = headerView;
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 下拉时放大的背景
     */
    public void setZoomView(View zoomView) {
        if (this.zoomView != null) {
            headerContainer.removeView(this.zoomView);
        }
        this.zoomView = zoomView;
        // Index 0 keeps the background behind the header view, whichever setter runs first.
        headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 头部下方的内容
     */
    public void setScrollContentView(View contentView) {
        if (this.contentView != null) {
            rootContainer.removeView(this.contentView);
        }
        this.contentView = contentView;
        rootContainer.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 是否有视差效果：滚动时背景以一半的速度移动
     */
    public void setParallax(boolean parallax) {
        this.parallax = parallax;
        if (!parallax && zoomView != null) {
            zoomView.setTranslationY(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (parallax && zoomView != null) {
            // Half the scroll offset: scrolled 100px, the background shifts down 50px, so on
            // screen it rises only 50px.
            zoomView.setTranslationY(t / 2f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = ev.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over only when there is a background, the view is at the top and the
                // finger has moved down past the slop; later moves then go to onTouchEvent.
                if (zoomView != null && getScrollY() == 0 && ev.getY() - initialY > touchSlop) {
                    lastY = ev.getY();
                    zooming = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = ev.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Any downward distance from initialY at the top resizes the header, so the pull
                // follows the finger pixel by pixel.
                if (zoomView != null && getScrollY() == 0 && ev.getY() - initialY > 0) {
                    zooming = true;
                    pullHeader(ev.getY() - initialY);
                    lastY = ev.getY();
                    return true;
                }
                // The finger went back above its start: stop zooming and animate back.
                if (zooming) {
                    zooming = false;
                    smoothResetHeader();
                }
                // While scrolled, initialY follows the finger, so a pull that begins once the
                // content reaches the top starts from zero rather than jumping.
                if (getScrollY() != 0) {
                    initialY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    smoothResetHeader();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void pullHeader(float distance) {
        if (resetAnimator != null && resetAnimator.isRunning()) {
            resetAnimator.cancel();
            // Interrupting the return animation: the frame's extra height times FRICTION turns
            // back into drag distance. Example: resting 300, animator at 340, offset 80; a 10px
            // drag becomes 90, giving 300 + 45 = 345, so the header carries on from where it was.
            float offset = (headerContainer.getLayoutParams().height - headerHeight) * FRICTION;
            initialY -= offset;
            distance += offset;
        }
        // The resting height comes from the laid-out frame on the first pull; before layout the
        // pull does nothing.
        if (headerHeight <= 0) {
            headerHeight = headerContainer.getHeight();
            if (headerHeight <= 0) {
                return;
            }
        }
        // Example: a 100px drag with FRICTION 2 makes the header 50px taller.
        setHeaderHeight(headerHeight + (int) (distance / FRICTION));
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = height;
        headerContainer.setLayoutParams(params);
        // Example: 350 / 300 gives about 1.17; the top-centre pivot makes the background grow
        // downward and evenly to both sides.
        float scale = (float) height / headerHeight;
        zoomView.setPivotX(zoomView.getWidth() / 2f);
        zoomView.setPivotY(0);
        zoomView.setScaleX(scale);
        zoomView.setScaleY(scale);
    }

    private void smoothResetHeader() {
        if (headerHeight <= 0) {
            return;
        }
        int from = headerContainer.getLayoutParams().height;
        // Nothing to animate at or below the resting height; this also covers the frame still
        // having WRAP_CONTENT, which is negative.
        if (from <= headerHeight) {
            return;
        }
        resetAnimator = ValueAnimator.ofInt(from, headerHeight);
        resetAnimator.setDuration(200);
        resetAnimator.setInterpolator(new DecelerateInterpolator());
        resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setHeaderHeight, so the scale shrinks with the height
                // back to 1.
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        resetAnimator.start();
    }
}
