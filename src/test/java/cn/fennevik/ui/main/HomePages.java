package cn.fennevik.ui.main;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;

import static org.robolectric.Shadows.shadowOf;

/** Reaching the home pages as a user does: sign in, the Find tab, its lists, the pages they open. */
public final class HomePages {
    private HomePages() {
    }

    /** Signs in as the approved advisor; the home opens on the Find tab. */
    public static MainActivity openHome() throws Exception {
        return Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.signIn("13800000001", "Pass1234")).setup().get();
    }

    /** The Find tab of the home, once its first feed page is in. */
    public static FindFragment openFind() throws Exception {
        MainActivity main = openHome();
        FindFragment find = (FindFragment) main.getSupportFragmentManager()
                .findFragmentByTag(FindFragment.class.getSimpleName());
        AppTestSupport.waitFor(() -> feed(find).getAdapter() != null && feed(find).getChildCount() > 0
                && feed(find).getAdapter().getItemCount() > 1);
        return find;
    }

    public static RecyclerView feed(Fragment find) {
        return find.getView().findViewById(R.id.recycleView);
    }

    /** The shown child of a list that holds the text, once the list has it. */
    public static View row(ViewGroup list, String text) throws InterruptedException {
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The shown TextView of a view tree whose text is the given one. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Creates the web page the app started last and gives the URL its WebView loaded. */
    public static CommonWebViewActivity openWeb() throws Exception {
        return (CommonWebViewActivity) AppTestSupport.startNext();
    }

    public static String loadedUrl(CommonWebViewActivity web) {
        WebView view = web.findViewById(R.id.web_page);
        return shadowOf(view).getLastLoadedUrl();
    }
}
