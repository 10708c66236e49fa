/*
 * Watches the decor view's layout passes and tells the listener only when the keyboard's shown
 * state changes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：根布局可见区域比整体高度少出的部分即为键盘高度
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 键盘状态变化的回调
     */
    public interface Listener {
        void onKeyboardChange2(boolean isShow, int keyboardHeight);
    }

    private final View rootView;
    private Listener listener;
    private boolean keyboardShown = false;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = rootView.getRootView().getHeight();
        // Height hidden below the visible frame. For example, root 1920 and visible bottom 1100
        // give 820.
        int keyboardHeight = rootHeight - visible.bottom;
        // 超过整体高度的四分之一才算键盘弹出，以排除导航栏等
        boolean shown = keyboardHeight > rootHeight / 4;
        // Layout passes happen often. The flag stops repeated passes in the same state from
        // calling the listener again, so 820 > 480 fires once as shown.
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (listener != null) {
                // The reported height is 0 when the keyboard is hidden.
                listener.onKeyboardChange2(shown, shown ? keyboardHeight : 0);
            }
        }
    }
}
