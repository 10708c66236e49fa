/*
 * Shows a short-duration toast on the given context, from either text or a string resource id.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int resId) {
        // Java picks the overload by argument type, so an int is taken as a resource id, never as
        // a number to display.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
