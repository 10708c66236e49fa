/*
 * A ListView whose height follows its content up to maxHeight. It replaces the incoming height
 * spec with an AT_MOST spec, so the list is measured to its content instead of filling or
 * scrolling inside the parent's height.
 */
package cn.fennevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容而定的 ListView，不超过给定的最大高度
 */
public class WrapContentListView extends ListView {

    /**
     * The default is MAX_VALUE shifted right by two, because a measure spec keeps its mode in the
     * top two bits. A larger size would overwrite them.
     */
    private int maxHeight = Integer.MAX_VALUE >> 2;

    public WrapContentListView(Context context) {
        super(context);
    }

    public WrapContentListView(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
