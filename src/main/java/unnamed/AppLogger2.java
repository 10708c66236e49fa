/*
 * Static wrappers over android.util.Log: each method takes an explicit tag except
 * error(Exception), which logs under TAG with the exception's text and stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出
 */
public class AppLogger2 {

    private static final String TAG = "FenneVik";

    /**
     * Only static methods are offered, so no instance is created.
     */
    private AppLogger2() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Exception e) {
        Log.e(tag, e.toString(), e);
    }

    public static void error(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
