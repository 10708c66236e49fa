/*
 * Draws divider lines beside RecyclerView children and reserves space for them, using the theme's
 * listDivider drawable. onDraw paints a bottom divider and a right divider for every visible
 * child. getItemOffsets decides, per adapter position, how much room to leave, based on span count
 * and whether the item sits in the last row or last column. Span count comes only from grid or
 * staggered layout managers; for any other manager both edge checks return false and every item
 * gets both offsets.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single attribute is looked up from the context theme, so index 0 of the resulting
     * TypedArray is this attribute.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private android.graphics.drawable.Drawable mDivider;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        // The drawable is read before recycle, because the TypedArray must not be used after
        // recycling.
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal-side dividers are drawn after the bottom ones, so they paint over them
        // wherever the two meet.
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    /**
     * 获取列数
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Returns -1 when the manager is neither grid type; callers only divide by it inside the
        // grid branches.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The bottom divider extends one divider width past the child's right margin, so it
            // also covers the corner under the right divider.
            final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            // Height comes from the drawable's intrinsic height, matching the bottom offset that
            // getItemOffsets reserves.
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The right divider starts after the right margin and spans the child's height
            // including vertical margins. For example, a child with top 100, bottom 200 and zero
            // margins gives vertical bounds 100 to 200.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 是否是最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int itemPos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // 如果是最后一列，则不需要绘制右边
        if (layoutManager instanceof GridLayoutManager) {
            // With 3 columns, positions 2, 5 and 8 satisfy (itemPos + 1) % 3 == 0 and count as
            // last column.
            if ((itemPos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                if ((itemPos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Rounds the item count down to a multiple of the span count. With 10 items and 3
                // spans it becomes 9, so position 9 onward counts as last column.
                childCount = childCount - childCount % spanCount;
                if (itemPos >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是最后一行
     */
    private boolean isLastRow(RecyclerView parent, int itemPos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // 如果最后一行，则不需要绘制底部
        if (layoutManager instanceof GridLayoutManager) {
            // In a grid, an item counts as last row when it shares a row with the final item.
            // With 9 items and 3 columns, that is positions 6, 7 and 8.
            if (itemPos / spanCount == (childCount - 1) / spanCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                // The same round-down applies here: 10 items in 3 spans gives 9, so only position
                // 9 counts as last row.
                childCount = childCount - childCount % spanCount;
                if (itemPos >= childCount) {
                    return true;
                }
            } else {
                if ((itemPos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPos, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        // The count comes from the adapter rather than from visible children, so edge tests use
        // the full data set.
        int childCount = parent.getAdapter().getItemCount();
        // Last row is tested first, so an item in both the last row and the last column is handled
        // as last row and keeps its right offset.
        if (isLastRow(parent, itemPos, spanCount, childCount)) {
            // 如果最后一行，则不需要绘制底部
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPos, spanCount, childCount)) {
            // 如果是最后一列，则不需要绘制右边
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            // Interior items reserve right and bottom space equal to the divider's intrinsic width
            // and height.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
        }
    }


}
