/*
 * Static helpers that read the OS and app versions from Build and PackageManager, check mainland
 * mobile numbers, hide the soft keyboard and measure external storage. Every version getter goes
 * through getPackageInfo, which returns null when the package cannot be found, and each getter
 * then falls back to "" or 0.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

import cn.fennevik.app.FenneVikApplication;

/**
 * 应用、系统信息与常用校验
 */
public class AppUtils {

    /** 大陆手机号：1 开头的 11 位数字 */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Bytes in one gibibyte; sizes are divided by this value to give GB figures.
     */
    private static final double GB = 1024.0 * 1024.0 * 1024.0;

    private AppUtils() {
    }

    /**
     * 系统版本，如 "8.1.0"
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 应用版本名(versionName)，取不到时为空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package or a null versionName both give "", so callers never receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 本应用的版本名(versionName)
     */
    public static String getVersionName() {
        return getVersionName(FenneVikApplication.getInstance());
    }

    /**
     * 应用版本号(versionCode)，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 应用版本号(versionCode)，用于 User-Agent 末尾和请求头 version
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns the numeric versionCode as text, for example 42 becomes "42", or "" when the
        // info cannot be read.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged under the app-wide tag, and null tells each caller to use its
            // default.
            AppLogger2.error(e);
            return null;
        }
    }

    public static boolean isPhoneNumber(String phone) {
        // Null gives false. "13800138000" matches, but "12800138000" fails because the second
        // digit must be between 3 and 9.
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden through the window token of the given view.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 外部存储空间，单位 GB：[0] 总空间，[1] 可用空间
     */
    public static double[] getStorageInfo() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        // Block count times block size is multiplied in long before the division; for example,
        // 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, or about 3.81 GB.
        double total = stat.getBlockCountLong() * blockSize / GB;
        double available = stat.getAvailableBlocksLong() * blockSize / GB;
        return new double[]{total, available};
    }
}
