/*
 * Draws dividers between RecyclerView children, either as a Drawable, a filled Paint rectangle, or
 * both. The two-argument constructor loads the theme's listDivider drawable. The resource
 * constructor replaces it and uses the drawable's intrinsic height as the thickness. The color
 * constructor keeps the theme drawable and adds a paint with the given thickness, so both are
 * drawn, the rectangle over the drawable. getItemOffsets reserves the space, and onDraw picks a
 * drawing method by orientation.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    // item 的 Attribute 属性数组..
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    // 分隔线的 Drawable
    private Drawable divider;

    // 布局方向 (水平 | 垂直)
    private int orientation;

    // 分隔线的高度, 默认为 2px
    private int dividerHeight = 2;

    // 画笔
    private Paint paint;

    /**
     * Only LinearLayoutManager.VERTICAL or HORIZONTAL is accepted; any other int throws
     * IllegalArgumentException before the theme is read.
     */
    public DividerItemDecoration2(Context context, int orientation) {
        // 如果传进来的布局方向, 既不是水平... 也不是垂直... 那么抛出异常
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        this.orientation = orientation;

        // 获取 Theme 对应的 item 属性 Attribute
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);

        // getDrawable(int index)..
        // index 存在的意义是, 获取第 ? 个属性对应的 values, 也就是说, 可以是多个属性同时定义在一个 Theme Item 中
        divider = ta.getDrawable(0);

        // 及时回收
        ta.recycle();
    }

    /**
     * Delegates first so orientation is validated, then swaps the theme drawable for the resource.
     */
    public DividerItemDecoration2(Context context, int orientation, int dividerResId) {
        this(context, orientation);

        divider = ContextCompat.getDrawable(context, dividerResId);

        // A drawable with no intrinsic size reports -1 here, and that value then becomes both the
        // bottom offset and the bar thickness.
        dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * dividerHeight is used directly as pixels, and dividerColor is an ARGB int passed to
     * Paint.setColor.
     */
    public DividerItemDecoration2(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);

        this.dividerHeight = dividerHeight;

        // 初始化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔的颜色
        paint.setColor(dividerColor);
        // 设置画笔的样式为 FILL 填充
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置 item 的偏移量
     *
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Only a bottom offset is set, whatever the orientation; with the default 2 each child
        // gets 2px of space below it.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // VERTICAL draws bars on the right edge of each child, spanning the padded height; any
        // other stored value draws bars under each child, spanning the padded width.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVerticalDividers(c, parent);
        } else {
            drawHorizontalDividers(c, parent);
        }
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // Layout 的左边界
        int left = parent.getPaddingLeft();

        // Layout 的右边界
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        // RecyclerView 中 Item 的数量
        int childCount = parent.getChildCount();

        // getChildCount counts only the children currently attached, so a divider is drawn under
        // each of those, the last one included.
        for (int i = 0; i < childCount; i++) {
            // 获得第 i 个 item
            View item = parent.getChildAt(i);

            // 针对第 i 个 item 的 LayoutParams
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();

            // 分隔线的上下边界
            int top = item.getBottom() + params.bottomMargin;
            // Example: a child bottom of 300, a bottomMargin of 8 and a height of 2 give top 308
            // and bottom 310.
            int bottom = top + dividerHeight;

            if (divider != null) {
                // 绘制 drawable
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                // 利用 画布矩形... 绘制分隔线
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View item = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();

            // Example: a right edge of 200 and a rightMargin of 4 place the bar from x 204 to 206
            // when dividerHeight is 2.
            int left = item.getRight() + params.rightMargin;
            int right = left + dividerHeight;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
