package cn.fennevik.common.widget.webview;

import android.webkit.WebView;

import cn.fennevik.R;

import static org.robolectric.Shadows.shadowOf;

/** Calls the web page's "Android" bridge as the page's script does. */
public final class WebPages {
    private WebPages() {
    }

    static CommonWebViewActivity.JsBridge bridge(CommonWebViewActivity web) {
        WebView view = web.findViewById(R.id.web_page);
        return (CommonWebViewActivity.JsBridge) shadowOf(view).getJavascriptInterface("Android");
    }

    /** The page's "check the activity" link. */
    public static void goCheckActivity(CommonWebViewActivity web, String activityId) {
        bridge(web).goCheckActivity(activityId);
    }
}
