/*
 * Tracks the gesture-lock state in one static flag, while the saved pattern is held by the
 * application's LockPatternUtils.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;

/**
 * 手势密码锁的状态。设置了手势密码即为开启；应用退到后台时上锁，回到前台的页面发现已上锁就转到解锁页，
 * 解锁成功后打开。
 */
public class GestureLockHelper {

    /**
     * Starts false, so a freshly started process stays unlocked until lock runs with no activity
     * in front.
     */
    private static boolean locked;

    private GestureLockHelper() {
    }

    public static boolean isGestureEnabled() {
        return getLockPatternUtils().isPatternSet();
    }

    /**
     * 页面停止或返回时调用。此时已没有页面在前台(getCurrent 为 null)，说明应用退到了后台，于是上锁；
     * 只是跳到应用内另一个页面时不上锁。
     */
    public static void lock(Context context) {
        if (BaseFragmentActivity.getCurrent() == null) {
            locked = true;
        }
    }

    /**
     * The context is not used; the result is only the static flag.
     */
    public static boolean isLocked(Context context) {
        return locked;
    }

    /**
     * 手势验证通过
     */
    public static void onUnlocked(Activity activity) {
        locked = false;
    }

    /**
     * 关闭手势密码：清除已保存的手势
     */
    public static void disableGestureLock() {
        getLockPatternUtils().clearLock();
        locked = false;
    }

    /**
     * 退出登录时清除手势密码和锁定状态
     */
    public static void reset() {
        // Same as disableGestureLock: the pattern is cleared and the flag is reset.
        disableGestureLock();
    }

    private static LockPatternUtils getLockPatternUtils() {
        return FenneVikApplication.getInstance().getInitHelper();
    }
}
