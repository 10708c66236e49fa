// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), class
// listener.OnItemChildClickListener: added to a RecyclerView with addOnItemTouchListener, it
// reports a tap on a child view that a row of its BaseQuickAdapter registered with
// BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap elsewhere on the row is no child tap.
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    /** view is the child view tapped, position the row's data position. */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
