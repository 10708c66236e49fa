/*
 * Holds one shared list of live activities: callers add an activity with register when it is
 * created and drop it with unregister when it is destroyed. finishAll calls finish on every listed
 * activity and then empties the list, so a later register starts from an empty stack.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开页面的栈：页面创建时登记、销毁时移除，退出登录时一次关闭全部
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有已登记的页面
     */
    public void finishAll() {
        // Loops over a copy because finish can lead to unregister calls that change the list
        // during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clearing here empties the list even if an activity never calls unregister.
        activities.clear();
    }
}
