/*
 * Lets StickyDecoration ask for each position's group id, and create and bind that group's header
 * view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 为 StickyDecoration 提供分组标题：同一分组的条目返回相同的 headerId
 */
public interface HeaderAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH createHeaderViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
