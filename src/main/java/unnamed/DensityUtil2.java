/*
 * Converts dp to whole pixels through the display density, and reads the status bar height from
 * the platform dimension resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public class DensityUtil2 {

    private DensityUtil2() {
    }

    /**
     * 状态栏高度(px)，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int dp2px(Context context, double dp) {
        return toPx(context.getResources(), dp);
    }

    /**
     * 不需要 Context 的换算，按系统屏幕密度
     */
    public static int dp2px(double dp) {
        return toPx(Resources.getSystem(), dp);
    }

    private static int toPx(Resources resources, double dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5);
    }
}
