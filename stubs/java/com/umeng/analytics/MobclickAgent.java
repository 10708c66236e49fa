// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent: times each page from
// onResume to onPause and writes the visit to the log. Nothing is sent over the network.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static final Map<String, Long> resumedAt = new HashMap<>();

    public static synchronized void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Context context) {
        String page = context.getClass().getName();
        Long start = resumedAt.remove(page);
        if (start != null) {
            Log.d(TAG, page + " visited " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
