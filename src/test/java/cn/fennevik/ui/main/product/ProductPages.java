package cn.fennevik.ui.main.product;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Reaching the product pages as a user does: sign in, the product tab, its rows. */
final class ProductPages {
    private ProductPages() {
    }

    /** Signs in as the approved advisor and shows the product tab once its categories are in. */
    static ProductFragment openTab() throws Exception {
        return openTab(Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.signIn("13800000001", "Pass1234")).setup());
    }

    /** The product tab of the home page that the controller runs. */
    static ProductFragment openTab(ActivityController<MainActivity> controller) throws Exception {
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_product).performClick();
        ProductFragment[] tab = new ProductFragment[1];
        AppTestSupport.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(ProductFragment.class.getSimpleName());
            tab[0] = (ProductFragment) f;
            return f != null && f.getView() != null && strip(tab[0]).getAdapter() != null
                    && strip(tab[0]).getChildCount() > 0;
        });
        return tab[0];
    }

    static RecyclerView strip(ProductFragment tab) {
        return tab.getView().findViewById(R.id.recycleView);
    }

    /** The child fragment product_frame shows on top: the one added last. */
    static Fragment content(ProductFragment tab) throws InterruptedException {
        Fragment[] top = new Fragment[1];
        AppTestSupport.waitFor(() -> {
            java.util.List<Fragment> all = tab.getChildFragmentManager().getFragments();
            top[0] = all.isEmpty() ? null : all.get(all.size() - 1);
            return top[0] != null && top[0].getView() != null;
        });
        return top[0];
    }

    /** The shown row of a list that holds the text, once the list has it. */
    static View row(RecyclerView list, String text) throws InterruptedException {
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

    /** Taps a view inside a list as a finger does, so the list's touch listeners see it. */
    static void tap(RecyclerView list, View target) {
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

    /** Taps the row of a list that holds the text and creates the page it starts. */
    static Activity openRow(RecyclerView list, String text) throws Exception {
        tap(list, row(list, text));
        return AppTestSupport.startNext();
    }

    /** Opens the native detail of a product from its row in the category's list. */
    static ProductDetailActivity openDetail(String category, String product) throws Exception {
        ProductFragment tab = openTab();
        tap(strip(tab), row(strip(tab), category));
        RecyclerView list = content(tab).getView().findViewById(R.id.base_recycler_view);
        ProductDetailActivity detail = (ProductDetailActivity) openRow(list, product);
        AppTestSupport.waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fr_container_tail) != null
                && detail.getSupportFragmentManager().findFragmentById(R.id.fr_container_tail).getView() != null);
        return detail;
    }
}
