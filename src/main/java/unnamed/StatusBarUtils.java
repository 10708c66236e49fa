/*
 * Makes an activity's window draw under a see-through status bar, choosing the mechanism by API
 * level. setStatusBarStyle only forwards the activity's window to setWindowStyle.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，页面内容延伸到状态栏下面
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarStyle(Activity activity) {
        setWindowStyle(activity.getWindow());
    }

    /**
     * API 21 起状态栏颜色设为透明；API 19、20 用半透明状态栏；更低版本不处理
     */
    public static void setWindowStyle(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the translucent flag would overlay its own scrim and block
            // setStatusBarColor, so it is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds, so this flag is set before the colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
