/*
 * Two static checks: whether the device has a connected active network, read from the system
 * ConnectivityManager, and whether the running app was built debuggable, read from its application
 * flags.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.fennevik.app.FenneVikApplication;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both leave info null, and either
        // case reports unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 调试包才显示服务器切换入口
     */
    public static boolean canSwitchServer() {
        return (FenneVikApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
