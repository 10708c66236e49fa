/*
 * A ScrollView that passes each scroll-position change to one optional listener after the
 * framework has handled it. Callers can then react to the new and old x/y offsets without
 * subclassing.
 */
package cn.fennevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The null check lets the view scroll normally when no listener was set. Setting a
        // listener replaces the previous one, because only one is held.
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
