/*
 * Places a BasePopup next to an anchor view, keeps it inside the horizontal edge margins, and
 * flips it above or below when the requested side has no room. An up or down arrow points at the
 * anchor's centre. computeShowPosition drives one pass: computePosition fills anchorX, posX, posY
 * and the final arrowDirection, then updateArrow and applyAnimation read those fields, so that
 * order must stay. setContentView wraps the caller's view in a layout holding both arrow images.
 * The direction and animation constant sets overlap in value, for example BELOW and LEFT are both
 * 1.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.fennevik.R;
import cn.fennevik.widget.popup.BasePopup;

/**
 * 气泡式弹出视图
 */
public class ArrowPopup extends BasePopup {

    //左侧,默认左对齐
    public static final int LEFT = 1;
    //右侧,默认右对齐
    public static final int RIGHT = 2;
    //居中模式,默认中间对齐
    public static final int CENTER = 3;
    //自动模式,根据锚点位置自动判断
    public static final int AUTO = 4;

    //上面
    public static final int ABOVE = 0;
    //下面
    public static final int BELOW = 1;
    //相对锚点位置
    public static final int ANCHOR_CENTER = 2;

    /**
     * Side used for the last placement. It starts as the requested direction, but computePosition
     * may flip it or force ANCHOR_CENTER.
     */
    protected int arrowDirection;
    //锚点X轴
    protected int anchorX;
    //根据锚点计算的弹窗X轴
    protected int posX = -1;
    //根据锚点计算的弹窗Y轴
    protected int posY = -1;
    //弹窗适配状态
    protected int animationMode = AUTO;

    //箭头
    protected ImageView arrowUp;
    protected ImageView arrowDown;

    /**
     * ABOVE 向上弹窗
     * BELOW 向下弹窗
     * ANCHOR_CENTER 锚点弹窗
     */
    private int direction;
    //屏幕边缘的安全距离
    private int edgeMargin = 0;
    //垂直方向的安全距离
    private int verticalMargin = 0;
    //X轴的微调
    private int offsetX = 0;
    //上弹的时候微调
    private int offsetAbove = 0;
    //下弹的时候微调
    private int offsetBelow = 0;

    public ArrowPopup(Context context, int direction) {
        super(context);
        this.direction = direction;
        arrowDirection = this.direction;
    }

    public ArrowPopup(Context context) {
        this(context, ANCHOR_CENTER);
    }

    /**
     * 设置距离屏幕两边的安全间距,默认0
     */
    public void setEdgeMargin(int edgeMargin) {
        this.edgeMargin = edgeMargin;
    }

    /**
     * 设置垂直方向的安全距离,默认0
     */
    public void setVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

    /**
     * 弹窗整体的X轴微调
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * 设置上面弹窗的Y轴微调
     */
    public void setOffsetAbove(int offset) {
        this.offsetAbove = offset;
    }

    /**
     * 设置下面弹窗的Y轴微调
     */
    public void setOffsetBelow(int offset) {
        this.offsetBelow = offset;
    }

    /**
     * 设置弹窗方向
     *
     * @see #ABOVE #BELOW #ANCHOR_CENTER
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    protected Point computeShowPosition(View anchor) {
        computePosition(anchor);
        updateArrow();
        // Runs after computePosition so the animation side matches a flipped arrowDirection, not
        // the requested one.
        applyAnimation(screenSize.x, anchorX);
        int y;
        // The vertical tweak follows the final side, so a popup asked for ABOVE but flipped below
        // gets offsetBelow. ANCHOR_CENTER and the no-anchor case get no tweak.
        if (arrowDirection == ABOVE) {
            y = offsetAbove;
        } else if (arrowDirection == BELOW) {
            y = offsetBelow;
        } else {
            y = 0;
        }
        return new Point(posX + offsetX, posY + y);
    }

    /**
     * 计算弹窗位置
     *
     * @param anchor 锚点控件
     */
    private void computePosition(View anchor) {
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Horizontal centre of the anchor on screen: a left edge of 50 plus half of a width of
            // 100 gives 150.
            anchorX = location[0] + anchor.getWidth() / 2;
            // In the left half the popup is centred on the anchor unless its left edge would pass
            // edgeMargin. With screen width 1080, popupWidth 400, edgeMargin 20 and anchorX 150,
            // 150-200=-50 is not above 20, so posX becomes 20.
            if (anchorX < screenSize.x / 2) {
                if (anchorX - popupWidth / 2 > edgeMargin) {
                    posX = anchorX - popupWidth / 2;
                } else {
                    posX = edgeMargin;
                }
            } else {
                // The right half mirrors this: with anchorX 1000, 1000+200=1200 is not below 1060,
                // so posX becomes 1080-20-400=660.
                if ((anchorX + popupWidth / 2) < (screenSize.x - edgeMargin)) {
                    posX = anchorX - popupWidth / 2;
                } else {
                    posX = screenSize.x - edgeMargin - popupWidth;
                }
            }
            // Reset to the requested side on every call so a flip from an earlier placement does
            // not stick.
            arrowDirection = direction;
            switch (arrowDirection) {
                case ABOVE:
                    // Only the top edge is checked. Anchor top 100 with popupHeight 300 gives
                    // -200, which is below verticalMargin, so the popup moves under the anchor.
                    posY = location[1] - popupHeight;
                    //如果没有足够空间
                    if (posY < verticalMargin) {
                        posY = location[1] + anchor.getHeight();
                        arrowDirection = BELOW;
                    }
                    break;
                case BELOW:
                    posY = location[1] + anchor.getHeight();
                    // Falls back to above when the popup's top edge would lie past screen height
                    // minus verticalMargin.
                    if (posY > screenSize.y - verticalMargin) {
                        posY = location[1] - popupHeight;
                        arrowDirection = ABOVE;
                    }
                    break;
                case ANCHOR_CENTER:
                    posY = location[1];
                    break;
            }
        } else {
            //居中
            posX = (screenSize.x - popupWidth) / 2;
            posY = (screenSize.y - popupHeight) / 2;
            // With no anchor, ANCHOR_CENTER makes updateArrow hide both arrows.
            arrowDirection = ANCHOR_CENTER;
        }
    }

    /**
     * 应用PopUpWindow的显示隐藏动画
     */
    private void applyAnimation(int screenWidth, int anchorCenterX) {
        if (arrowUp != null) {
            // AUTO tests the arrow's left edge rather than the anchor centre, so half the up
            // arrow's measured width is subtracted first.
            anchorCenterX -= arrowUp.getMeasuredWidth() / 2;
        }
        boolean onTop = arrowDirection == ABOVE;

        switch (animationMode) {
            case LEFT:
                popupWindow.setAnimationStyle(onTop ?
                        R.style.PopUpMenu_Left : R.style.PopDownMenu_Left);
                break;
            case RIGHT:
                popupWindow.setAnimationStyle(onTop ?
                        R.style.PopUpMenu_Right : R.style.PopDownMenu_Right);
                break;
            case CENTER:
                popupWindow.setAnimationStyle(onTop ?
                        R.style.PopUpMenu_Center : R.style.PopDownMenu_Center);
                break;
            case AUTO:
                // Quarters of the screen choose the side. With width 1080 the cuts are 270 and
                // 810, so a shifted centre of 285 picks the centre style and 820 the right one.
                // Only ABOVE uses the PopUp styles, and a mode outside the four constants sets no
                // style.
                if (anchorCenterX <= screenWidth / 4) {
                    popupWindow.setAnimationStyle(onTop ?
                            R.style.PopUpMenu_Left : R.style.PopDownMenu_Left);
                } else if (anchorCenterX > screenWidth / 4
                        && anchorCenterX < (screenWidth / 4) * 3) {
                    popupWindow.setAnimationStyle(onTop ?
                            R.style.PopUpMenu_Center : R.style.PopDownMenu_Center);
                } else {
                    popupWindow.setAnimationStyle(onTop ?
                            R.style.PopUpMenu_Right : R.style.PopDownMenu_Right);
                }
                break;
        }
    }

    /**
     * 更新箭头位置
     */
    private void updateArrow() {
        View showArrow = null;
        // The shown arrow faces the anchor: a popup above shows its bottom arrow, and a popup
        // below shows its top arrow. Hidden arrows are INVISIBLE, so they keep their layout space.
        switch (arrowDirection) {
            case ABOVE:
                setArrowVisible(arrowDown, true);
                setArrowVisible(arrowUp, false);
                showArrow = arrowDown;
                break;
            case BELOW:
                setArrowVisible(arrowUp, true);
                setArrowVisible(arrowDown, false);
                showArrow = arrowUp;
                break;
            case ANCHOR_CENTER:
                setArrowVisible(arrowDown, false);
                setArrowVisible(arrowUp, false);
                break;
        }
        if (showArrow != null) {
            // The width comes from the up arrow even when the down arrow is shown, so both images
            // are expected to share one width.
            int arrowWidth = arrowUp.getMeasuredWidth();
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)
                    showArrow.getLayoutParams();
            // Centres the arrow on the anchor inside the popup: with anchorX 150, posX 20 and
            // arrow width 30, the margin is 150-20-15=115.
            param.leftMargin = anchorX - posX - arrowWidth / 2;
        }
    }

    /**
     * 设置popup弹框的显示和隐藏的动画（方位）
     *
     * @param animationMode LEFT/RIGHT/CENTER/AUTO
     */
    public void setAnimationMode(int animationMode) {
        this.animationMode = animationMode;
    }

    @Override
    public void setContentView(View view) {
        //包装一层上下箭头
        FrameLayout layouts = (FrameLayout) LayoutInflater.from(context)
                .inflate(R.layout.popup_layout, null, false);
        // The arrow fields are captured only here. Before this call they are null, and
        // setArrowVisible skips them.
        arrowDown = (ImageView) layouts.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) layouts.findViewById(R.id.arrow_up);
        FrameLayout box = (FrameLayout) layouts.findViewById(R.id.box);
        box.addView(view);
        super.setContentView(layouts);
    }

    private void setArrowVisible(View arrow, boolean visible) {
        if (arrow != null) {
            arrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public ViewGroup.LayoutParams createLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }
}
