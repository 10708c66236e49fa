// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), class
// listener.OnItemClickListener: added to a RecyclerView with addOnItemTouchListener, it reports a
// tap on a row of its BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a registered child view of the row is no row tap.
    }

    /** view is the row, position its data position. */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
