/*
 * Starts activities from a given activity. One method pushes a page on top of the current one, and
 * the other opens the main screen as the root of a fresh task.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.fennevik.ui.main.MainActivity;

/**
 * 页面跳转
 */
public class PageNavigator {

    private PageNavigator() {
    }

    /**
     * 打开页面，当前页面保留
     */
    public static void startPage(Activity activity, Class<? extends Activity> page) {
        activity.startActivity(new Intent(activity, page));
    }

    /**
     * 进入首页，并清掉任务栈里之前的页面(欢迎、登录、认证结果等)
     */
    public static void startHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK, used with NEW_TASK, finishes every activity already in the task, so Back
        // from home leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
