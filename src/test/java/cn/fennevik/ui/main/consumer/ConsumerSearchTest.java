/*
 * Checks that the middle view of the customer tab's navigation bar opens the shared search page,
 * and that a typed keyword finds a seeded customer. After typing, the main looper's clock is moved
 * on by half a second, then the test waits for the result text. It climbs from that text to its
 * row view and clicks it. The started intent must name the info page and carry the customer's id.
 */
package cn.fennevik.ui.main.consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.main.search.AllSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer search as the app joins it: the customer tab's search icon opens the search of customers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ConsumerSearchTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.pointAppAtServer();
    }

    /** A keyword typed after the customer tab's search icon finds the customer and opens its page. */
    @Test
    public void searchIconFindsACustomerByKeyword() throws Exception {
        ConsumerFragment tab = ConsumerPages.open();
        ConsumerPages.click(((BaseFragmentActivity) tab.getActivity()).tvNavBarMiddle);
        Activity search = AppTestSupport.startNext();
        assertTrue(search instanceof AllSearchActivity);
        EditText query = search.findViewById(R.id.filter_edit);
        query.setText("王五");
        // Moves the main looper's clock forward, so tasks the page posted with delays up to 500 ms
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View results = search.findViewById(R.id.fl_content);
        AppTestSupport.waitFor(() -> ConsumerPages.withText(results, "王五") != null);
        assertTrue(AppTestSupport.texts(results).contains("保守型"));

        // Clears earlier starts, so the next started activity is the one the row click causes.
        shadowOf(app).clearNextStartedActivities();
        View row = ConsumerPages.withText(results, "王五");
        // Climbs from the matched text to the ancestor with id item, the view that takes the row
        // click.
        while (row.getId() != R.id.item) {
            row = (View) row.getParent();
        }
        ConsumerPages.click(row);
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(ConsumerInfoActivity.class.getName(), info.getComponent().getClassName());
        // The seeded customer 王五 has id 101.
        assertEquals(101L, info.getLongExtra("extra_consumer_id", -1));
    }
}
