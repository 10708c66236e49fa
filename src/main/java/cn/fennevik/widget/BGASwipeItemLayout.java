/*
 * ViewDragHelper moves the top child horizontally between 0 and minus the bottom child's measured
 * width. onLayout places the top child at topLeft, so topLeft is the position that both dragging
 * and close() write. Touches reach the helper through onInterceptTouchEvent and onTouchEvent only
 * while swipeAble is true. DragCallback records each new position, maps it to the closed, opened
 * or dragging state, and on release settles to one end, with computeScroll driving the animation
 * frames. setState reports each change to the delegate.
 */
package cn.fennevik.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可左滑露出底部按钮(如删除)的列表行。
 * 第一个子 View 是底部按钮,靠右放置;第二个子 View 是顶部内容,左滑时向左移动,最多移动底部按钮的宽度。
 */
public class BGASwipeItemLayout extends FrameLayout {

    /**
     * 滑动状态回调
     */
    public interface BGASwipeItemLayoutDelegate {
        /**
         * 已完全打开
         */
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        /**
         * 已关闭
         */
        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        /**
         * 开始打开
         */
        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    /**
     * Dragging covers every position strictly between closed and opened, including positions
     * passed during a settle animation.
     */
    private static final int STATE_CLOSED = 0;
    private static final int STATE_OPENED = 1;
    private static final int STATE_DRAGGING = 2;

    private final ViewDragHelper dragHelper;
    private View bottomView;
    private View topView;
    /**
     * 顶部内容当前的左边位置:0 为关闭,-底部宽度 为打开
     */
    private int topLeft;
    private int state = STATE_CLOSED;
    private boolean swipeAble = true;
    private BGASwipeItemLayoutDelegate delegate;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index; with fewer than two children the fields stay null, and
        // layout and dragging then do nothing.
        bottomView = getChildAt(0);
        topView = getChildAt(1);
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 不可滑动时立即回到关闭状态
     */
    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
        // Only a row that is not closed is snapped shut.
        if (!swipeAble && topLeft != 0) {
            close();
        }
    }

    /**
     * 带动画关闭;关闭的回调在之后到达
     */
    public void closeWithAnim() {
        if (topLeft == 0) {
            return;
        }
        // Animates only when there is a top view and this layout has been laid out;
        // smoothSlideViewTo returns false when no movement is needed, which also falls to the
        // posted close.
        if (topView != null && ViewCompat.isLaidOut(this) && dragHelper.smoothSlideViewTo(topView, 0, topView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Like the animation, the closed callback comes later, not inside this call.
            post(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        }
    }

    /**
     * 不带动画关闭
     */
    public void close() {
        // abort ends any running settle. Its final position report may set topLeft, which the next
        // line overwrites with 0.
        dragHelper.abort();
        topLeft = 0;
        // requestLayout makes onLayout place the top view at the new topLeft of 0.
        requestLayout();
        setState(STATE_CLOSED);
    }

    /**
     * Returns 0 without a bottom view, which also clamps every drag to 0.
     */
    private int getSwipeRange() {
        return bottomView == null ? 0 : bottomView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bottomView == null || topView == null) {
            return;
        }
        int width = getMeasuredWidth();
        int bottomWidth = bottomView.getMeasuredWidth();
        // Pins the bottom view to the right edge over whatever super.onLayout chose; for example,
        // width 1080 and bottom width 200 place it from 880 to 1080.
        bottomView.layout(width - bottomWidth, getPaddingTop(), width, getPaddingTop() + bottomView.getMeasuredHeight());
        // Placing the top view at topLeft keeps an open row open across relayouts, which
        // super.onLayout alone would reset.
        topView.layout(topLeft, getPaddingTop(), topLeft + topView.getMeasuredWidth(), getPaddingTop() + topView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 底部按钮与顶部内容同高
        if (bottomView != null && topView != null && bottomView.getMeasuredHeight() != topView.getMeasuredHeight()) {
            bottomView.measure(MeasureSpec.makeMeasureSpec(bottomView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(topView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeAble) {
            // cancel drops any drag already under way, so it does not resume when swiping is
            // turned back on.
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeAble) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Once the finger moves, the parent is asked not to intercept the rest of the gesture for
        // its own scrolling.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a settle started by smoothSlideViewTo or settleCapturedViewAt by one frame, and
        // asks for another frame while it keeps moving.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void setState(int newState) {
        // Repeated identical states are dropped, so each callback fires once per change.
        if (state == newState) {
            return;
        }
        int oldState = state;
        state = newState;
        if (delegate == null) {
            return;
        }
        if (newState == STATE_OPENED) {
            delegate.onBGASwipeItemLayoutOpened(this);
        } else if (newState == STATE_CLOSED) {
            delegate.onBGASwipeItemLayoutClosed(this);
        } else if (oldState == STATE_CLOSED) {
            delegate.onBGASwipeItemLayoutStartOpen(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return swipeAble && child == topView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getSwipeRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Clamps to the range from -range to 0; with range 200, a left of -350 becomes -200
            // and a left of 30 becomes 0.
            return Math.max(-getSwipeRange(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returns the current top, so the row never moves vertically.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            topLeft = left;
            int range = getSwipeRange();
            // A left of 0 always counts as closed; the range > 0 check stops a zero range from
            // also reporting opened.
            if (left == 0) {
                setState(STATE_CLOSED);
            } else if (range > 0 && left == -range) {
                setState(STATE_OPENED);
            } else {
                setState(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = getSwipeRange();
            // Opens on a leftward fling faster than the minimum velocity, or, when not flung
            // right, if dragged past half the range. With range 200, a slow release at -120 opens
            // (since -120 < -100) and one at -80 closes.
            boolean open = xvel < -dragHelper.getMinVelocity() || (xvel <= dragHelper.getMinVelocity() && topLeft < -range / 2);
            if (dragHelper.settleCapturedViewAt(open ? -range : 0, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(BGASwipeItemLayout.this);
            }
        }
    }
}
