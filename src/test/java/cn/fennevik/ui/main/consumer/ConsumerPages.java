package cn.fennevik.ui.main.consumer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import org.robolectric.shadows.ShadowDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Reaching the customer pages as a user does: sign in, the customer tab, its lists and rows. */
public final class ConsumerPages {
    private ConsumerPages() {
    }

    /** Signs in as the seeded advisor with customers and shows the customer tab. */
    public static ConsumerFragment open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.signIn("13800000001", "Pass1234")).setup().get();
        main.findViewById(R.id.rb_consumer).performClick();
        ConsumerFragment[] tab = new ConsumerFragment[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ConsumerFragment && f.getView() != null) {
                    tab[0] = (ConsumerFragment) f;
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /** The list of a page of the customer tab (0 all, 1 invested) once it shows rows. */
    public static RecyclerView list(ConsumerFragment tab, Class<? extends BaseStatusFragment> page) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    list[0] = ((BaseStatusFragment) f).base_recycler_view;
                }
            }
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** The names a customer list holds, top to bottom (rows past the screen too). */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            try {
                names.add((String) row.getClass().getMethod("getName").invoke(row));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return names;
    }

    /** The shown row of a list that holds the text, once the list has it (scrolling the list to it). */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            } else {
                list.scrollToPosition(0);
            }
            return false;
        });
        return found[0];
    }

    /** Clicks a view and lets the main looper run (ButterKnife takes one click per turn). */
    public static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown text view of a view tree that holds exactly this text, or null. */
    public static android.widget.TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The right button of a page's title bar. */
    public static View titleRight(Activity page) {
        return ((BaseFragmentActivity) page).txtTitleRight;
    }

    /** The left button of a page's title bar. */
    public static View titleLeft(Activity page) {
        return ((BaseFragmentActivity) page).txtTitleLeft;
    }

    /** Taps a view inside a list that takes item clicks from touches. */
    public static void tap(RecyclerView list, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The content of the popup window the page showed last. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return popup.getContentView();
    }

    /** Taps a button of the dialog the page showed last. */
    public static void confirm(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts a page (after an answer from the server) and creates it. */
    public static Activity startWhenStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return AppTestSupport.startNext();
    }
}
