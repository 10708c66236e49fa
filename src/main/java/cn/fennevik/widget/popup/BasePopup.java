/*
 * Base class for popups. The constructor sets up a focusable PopupWindow with a transparent
 * background that outside touches dismiss, and it records the display size. setContentView must be
 * called before showAt. showAt measures the content against the screen size, sizes the window to
 * it, asks the subclass for the top-left position and shows the window there. onShowPopup and
 * onDismissPopup are hooks that subclasses can override.
 */
package cn.fennevik.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的封装：子类给出内容视图并计算显示位置，弹出前测量内容的宽高
 */
public abstract class BasePopup {

    protected Context context;
    protected PopupWindow popupWindow;
    //屏幕尺寸
    protected Point screenSize = new Point();
    //内容测量后的宽高
    protected int popupWidth;
    protected int popupHeight;

    private View rootView;

    public BasePopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        // A transparent background drawable is set so the content keeps its own look while the
        // window still has a background for outside-touch dismissal.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissPopup();
            }
        });
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display size is read only once, here, and showAt uses it as the measuring limit.
        windowManager.getDefaultDisplay().getSize(screenSize);
    }

    /**
     * 计算弹窗左上角在屏幕上的位置
     *
     * @param anchor 锚点控件
     */
    protected abstract Point computeShowPosition(View anchor);

    public void setContentView(View view) {
        rootView = view;
        popupWindow.setContentView(view);
    }

    /**
     * 在锚点控件附近弹出
     */
    public void showAt(View anchor) {
        if (rootView == null) {
            throw new IllegalStateException("setContentView must be called before showAt");
        }
        // AT_MOST lets wrap_content content take its natural size without exceeding the screen.
        // popupWidth and popupHeight are filled before computeShowPosition runs, so subclasses can
        // use them to place the popup.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(screenSize.x, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenSize.y, View.MeasureSpec.AT_MOST));
        popupWidth = rootView.getMeasuredWidth();
        popupHeight = rootView.getMeasuredHeight();
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(popupHeight);
        Point position = computeShowPosition(anchor);
        // NO_GRAVITY makes x and y offsets from the top-left corner of the window.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, position.x, position.y);
        onShowPopup();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * 弹出之后调用
     */
    protected void onShowPopup() {
    }

    /**
     * 消失之后调用
     */
    protected void onDismissPopup() {
    }
}
