/*
 * Draws group headers for a RecyclerView whose adapter assigns a header id to each position. The
 * first item of each run of equal ids gets a top gap the height of a header, and onDrawOver paints
 * headers into those gaps. The header of the first visible child with a position is pinned to the
 * top and is pushed upward when the next group's first child comes close. A single header holder
 * is created lazily and is rebound, measured and laid out for each position before use, so offsets
 * and drawing share the same view.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分组标题的 ItemDecoration：每组第一个条目上方留出标题位置并绘制标题，列表顶部的标题悬停，
 * 被下一组的标题顶上去
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final HeaderAdapter adapter;
    /**
     * Created on first use and reused for every header. Each getHeaderView call rebinds it, so a
     * returned view is valid only until the next call.
     */
    private RecyclerView.ViewHolder headerHolder;

    public StickyDecoration(HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child that has no adapter position gets no gap.
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.set(0, getHeaderView(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // Stays -1 until the first drawable child is found, which marks that child as the one
        // whose header is pinned. After that it holds the last drawn position.
        int lastDrawn = -1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips children that have no adapter position or a position at or beyond the
            // adapter's current count.
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                continue;
            }
            boolean top = lastDrawn == -1;
            // After the pinned header, only group starts get a header, drawn in their own gap.
            if (!top && !isFirstInGroup(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int headerTop;
            if (top) {
                // 悬停的标题：贴在顶部，遇到下一组的第一个条目时被推上去
                headerTop = isFirstInGroup(position) ? Math.max(0, child.getTop() - header.getHeight()) : 0;
                int next = nextGroupTop(parent, i, position);
                // Take a 40 px header pinned at 0 with the next group's child at top 70. That
                // child's header starts at 30, which is less than 40, so the pinned header moves
                // to 70 - 80 = -10 and its bottom meets the next header at 30.
                if (next != Integer.MIN_VALUE && next - header.getHeight() < headerTop + header.getHeight()) {
                    headerTop = next - 2 * header.getHeight();
                }
            } else {
                headerTop = child.getTop() - header.getHeight();
            }
            canvas.save();
            // The header is shifted by the left padding because getHeaderView measures it to the
            // width inside the padding.
            canvas.translate(parent.getPaddingLeft(), headerTop);
            header.draw(canvas);
            canvas.restore();
            lastDrawn = position;
        }
    }

    /**
     * 第 index 个子视图之后第一个开始新分组的子视图的顶部，没有则为 Integer.MIN_VALUE
     */
    private int nextGroupTop(RecyclerView parent, int index, int position) {
        // Compares against the pinned child's header id while scanning children after index in
        // layout order. The first child with a different id is taken as the start of the next
        // group.
        long headerId = adapter.getHeaderId(position);
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p != RecyclerView.NO_POSITION && p < adapter.getItemCount() && adapter.getHeaderId(p) != headerId) {
                return child.getTop();
            }
        }
        return Integer.MIN_VALUE;
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group. Any other position starts one when its header id
        // differs from the previous position's.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, int position) {
        if (headerHolder == null) {
            headerHolder = adapter.createHeaderViewHolder(parent);
        }
        adapter.bindHeaderViewHolder(headerHolder, position);
        View header = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A positive fixed layout height is used exactly. match_parent, wrap_content or missing
        // params fall back to UNSPECIFIED, so the header takes its content height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The width is clamped at 0 so that a parent not yet laid out, whose width minus padding
        // is negative, still gives a valid spec.
        header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
        // The view must be laid out for draw to render it. Its position on screen comes from the
        // canvas translation in onDrawOver.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
