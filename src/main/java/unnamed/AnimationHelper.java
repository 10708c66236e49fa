package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the rows of a horizontal card carousel: each card is as wide as the list less the
 * strips where its neighbours show, and the first and last cards get wide outer margins so that
 * they too can come to rest in the centre.
 */
public class AnimationHelper {

    /** 卡片之间的间距(dp)，每侧 */
    private static final int PAGE_PADDING = 5;
    /** 两侧露出的相邻卡片宽度(dp) */
    private static final int SHOW_SIDE_WIDTH = 15;

    /**
     * 按列表宽度设置卡片宽度；列表还没有宽度时保持布局里的宽度
     */
    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        int parentWidth = parent.getWidth();
        if (parentWidth > 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = parentWidth - 2 * edgeMargin();
            itemView.setLayoutParams(params);
        }
    }

    /**
     * 第一张卡片左侧、最后一张卡片右侧留出边距，其余卡片两侧为普通间距
     */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = DensityUtil2.dp2px(PAGE_PADDING);
        int left = position == 0 ? edgeMargin() : padding;
        int right = position == itemCount - 1 ? edgeMargin() : padding;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.setMargins(left, 0, right, 0);
        itemView.setLayoutParams(params);
    }

    private int edgeMargin() {
        return DensityUtil2.dp2px(PAGE_PADDING + SHOW_SIDE_WIDTH);
    }
}
