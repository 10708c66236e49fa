/*
 * Item decoration that adds a fixed pixel gap below each row and nothing above it or beside it.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 只在每个条目下方留出间距(px)
 */
public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public BottomSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // There is no position check, so the last row also gets the gap.
        outRect.set(0, 0, 0, space);
    }
}
