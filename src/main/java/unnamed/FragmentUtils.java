/*
 * Puts a fragment into a layout container through a single replace transaction.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 把 Fragment 放进页面里的容器
 */
public class FragmentUtils {

    private FragmentUtils() {
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId) {
        // Passes a null tag, so this fragment cannot be found later by tag.
        addFragment(fragmentManager, fragment, containerId, null);
    }

    /**
     * 容器里已有的 Fragment 会被替换。数据回来时页面可能已保存状态，所以允许丢失状态提交。
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId, String tag) {
        // commitAllowingStateLoss runs even after onSaveInstanceState, where commit would throw.
        // The change may be lost if the activity is later restored.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }
}
