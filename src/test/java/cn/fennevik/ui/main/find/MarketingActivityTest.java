/*
 * Checks the customer lists of a marketing activity, reached as a user would: find tab, second
 * indicator tab, event row, its web page, then the check action. setUp keeps the opened activity
 * in a field. Its fragments give the my-customers page first and the independent advisors second.
 * Lists are compared by the first text of each shown row, header included, and the tests wait
 * until that list matches exactly.
 */
package cn.fennevik.ui.main.find;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.common.widget.webview.WebPages;
import cn.fennevik.ui.main.FindFragment;
import cn.fennevik.ui.main.HomePages;
import cn.fennevik.ui.main.consumer.ConsumerInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The customers of a marketing activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MarketingActivityTest {
    /** Runs what the last tap left queued (the debounced clicks' re-enabling), so the next test starts clean. */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Application app;
    /**
     * Set by setUp; both tests start from this activity.
     */
    private MarketingActivity marketing;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.pointAppAtServer();
        FindFragment find = HomePages.openFind();
        // The second entry of the find array names the indicator tab that holds the event feed.
        HomePages.text(find.getView().findViewById(R.id.indicator), app.getResources().getStringArray(R.array.find)[1])
                .performClick();
        HomePages.row(HomePages.feed(find), "秋季财富沙龙").performClick();
        CommonWebViewActivity page = HomePages.openWeb();
        // Runs the web page's check action with id 1, which starts the marketing activity taken
        // next.
        WebPages.goCheckActivity(page, "1");
        marketing = (MarketingActivity) AppTestSupport.startNext();
    }

    /**
     * Collects marketing fragments in the fragment manager's order; the tests use index 0 as my
     * customers and index 1 as the advisors.
     */
    private List<MarketingFragment> pages(MarketingActivity activity) {
        List<MarketingFragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketingFragment) {
                pages.add((MarketingFragment) f);
            }
        }
        return pages;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.base_recycler_view);
    }

    private static void waitForTexts(RecyclerView list, List<String> expected) throws InterruptedException {
        // Requires at least one text, so an empty list never matches; the first texts must then
        // equal the expected list, in order.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).size() > 0
                && names(list).equals(expected));
    }

    /** The head and the first text of each row. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = AppTestSupport.texts(list.getChildAt(i));
            // Rows with no text are skipped, so a blank row doesn't shift the comparison.
            if (!texts.isEmpty()) {
                names.add(texts.get(0));
            }
        }
        return names;
    }

    /** My customers with the filter; the independent advisors and one advisor's customers. */
    @Test
    public void listsTheCustomersOfTheActivity() throws Exception {
        RecyclerView mine = list(pages(marketing).get(0));
        // The header counts 3 customers, followed by the three seeded names.
        waitForTexts(mine, Arrays.asList(app.getString(R.string.marketing_my_consumer, 3), "李四", "王五", "赵六"));

        // The right nav button shows the filter panel.
        marketing.findViewById(R.id.tv_navbar_right).performClick();
        assertEquals(View.VISIBLE, marketing.findViewById(R.id.ll_screen).getVisibility());
        // The old-customer filter leaves one customer, and the panel hides after the choice.
        marketing.findViewById(R.id.tv_old_consumer).performClick();
        waitForTexts(mine, Arrays.asList(app.getString(R.string.marketing_my_consumer, 1), "赵六"));
        assertEquals(View.GONE, marketing.findViewById(R.id.ll_screen).getVisibility());
        // The condition is already true; the call is used only for its pass of the wait loop
        // before the right button is tapped again.
        AppTestSupport.waitFor(() -> true);
        marketing.findViewById(R.id.tv_navbar_right).performClick();
        marketing.findViewById(R.id.tv_new_consumer).performClick();
        waitForTexts(mine, Arrays.asList(app.getString(R.string.marketing_my_consumer, 2), "李四", "王五"));

        // Tapping a customer row starts its info page with that customer's id.
        HomePages.row(mine, "李四").performClick();
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(ConsumerInfoActivity.class.getName(), info.getComponent().getClassName());
        // The seeded customer 李四 has id 100.
        assertEquals(100L, info.getLongExtra("extra_consumer_id", -1));

        RecyclerView advisors = list(pages(marketing).get(1));
        // The advisors page header takes the count 3, followed by the rows' advisor names.
        waitForTexts(advisors, Arrays.asList(app.getString(R.string.marketing_independent, 3), "周七", "吴十"));
        HomePages.row(advisors, "周七").performClick();
        // An advisor row opens another marketing activity, whose first page lists that advisor's
        // customers.
        MarketingActivity one = (MarketingActivity) AppTestSupport.startNext();
        RecyclerView customers = list(pages(one).get(0));
        // That header is formatted with the advisor's name and a count of 2.
        waitForTexts(customers, Arrays.asList(app.getString(R.string.marketing_independent_consumer, "周七", 2), "钱八", "孙九"));
    }

    /** A customer's call icon offers to dial the mobile. */
    @Test
    public void callIconDialsTheCustomer() throws Exception {
        RecyclerView mine = list(pages(marketing).get(0));
        // Taps the call icon inside the row directly; the dialog's title shows the mobile.
        HomePages.row(mine, "王五").findViewById(R.id.iv_call).performClick();
        Dialog dial = ShadowDialog.getLatestDialog();
        assertEquals("13900000001", ((TextView) dial.findViewById(R.id.dialog_title)).getText().toString());
        // Confirming starts the dial intent and closes the dialog.
        dial.findViewById(R.id.dialog_btn_positive).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:13900000001", call.getDataString());
        assertFalse(dial.isShowing());
    }
}
