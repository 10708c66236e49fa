// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), class
// listener.SimpleClickListener: a RecyclerView item-touch listener that turns a tap on a row of a
// BaseQuickAdapter into an item click, or a child click when the tap falls on a view the row
// registered with BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    /** position counts data items only. */
    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Unlike the library's SimpleClickListener, which also has onItemLongClick and
     * onItemChildLongClick callbacks, this stub reports taps only, so long presses on a row or a
     * child view reach no callback.
     */
    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return onTap(event);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean onTap(MotionEvent e) {
        if (!(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW
                || type == BaseQuickAdapter.LOADING_VIEW) {
            return false;
        }
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (holder instanceof BaseViewHolder) {
            Rect rect = new Rect();
            for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View view = child.findViewById(id);
                if (view != null && view.isShown() && hitInRecyclerView(view, e, rect)) {
                    onItemChildClick(adapter, view, position);
                    return true;
                }
            }
        }
        onItemClick(adapter, child, position);
        return true;
    }

    private boolean hitInRecyclerView(View view, MotionEvent e, Rect rect) {
        int left = 0;
        int top = 0;
        View v = view;
        while (v != null && v != recyclerView) {
            left += v.getLeft() - v.getScrollX() + (int) v.getTranslationX();
            top += v.getTop() - v.getScrollY() + (int) v.getTranslationY();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        rect.set(left, top, left + view.getWidth(), top + view.getHeight());
        return rect.contains((int) e.getX(), (int) e.getY());
    }
}
