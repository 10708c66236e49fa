/*
 * Checks the customer info page and the pages it leads to; each test signs in and opens a named
 * customer from the all-customers list through openInfo. The tests cover the overview fields and
 * the dial intent, and the survey answers with the chosen options coloured. They also cover the
 * signed reservations behind the invest count, and a delete that moves a customer to the
 * former-customers page. openInfo stores the customer tab in a field, which the deletion test
 * later uses to read the list and open the tab's menu, so openInfo must run first.
 */
package cn.fennevik.ui.main.consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer info, its deletion, former customers, invest records and the evaluation result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ConsumerInfoTest {
    /**
     * Used to seed the customer that the deletion test removes.
     */
    private StandInServer server;
    /**
     * Application whose queue of started activities reveals the dial intent.
     */
    private Application app;
    /**
     * Set by openInfo and null until a test calls it.
     */
    private ConsumerFragment tab;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Points the app at the server before each test, so the sign-in and page loads in openInfo
        // reach it.
        server = AppTestSupport.pointAppAtServer();
    }

    /** Opens the info page of the customer of that name from the customer tab. */
    private Activity openInfo(String name) throws Exception {
        // Each call signs in afresh and replaces the stored tab.
        tab = ConsumerPages.open();
        RecyclerView all = ConsumerPages.list(tab, ConsumerTotalFragment.class);
        ConsumerPages.tap(all, ConsumerPages.row(all, name));
        Activity info = AppTestSupport.startNext();
        // Waits until the name is shown, because the info page fills in after loading; returning
        // earlier would leave empty fields for the callers' checks.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(info.findViewById(R.id.tv_name)).contains(name));
        return info;
    }

    /** Overview of a customer and the call dialog. */
    @Test
    public void infoShowsOverviewAndDialsThePhone() throws Exception {
        Activity info = openInfo("李四");
        // Collects every text in the window, so the checks below don't depend on which view holds
        // each value.
        List<String> shown = AppTestSupport.texts(info.getWindow().getDecorView());
        // The whole list is the failure message, showing everything that was on screen.
        assertTrue(shown.toString(), shown.contains("13900000000"));
        assertTrue(shown.toString(), shown.contains("lisi@example.com"));
        assertTrue(shown.toString(), shown.contains("稳健型"));
        assertTrue(shown.toString(), shown.contains("App注册"));
        // Formatted in the test's default time zone, so it matches only if the page shows the
        // stored time with the same pattern and zone.
        assertTrue(shown.toString(), shown.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date(631152000000L))));
        // The delete icon is hidden for this seeded customer, whereas the deletion test expects it
        // visible for its newly added customer.
        assertEquals(View.GONE, info.findViewById(R.id.img_delete).getVisibility());

        ConsumerPages.click(info.findViewById(R.id.img_phone));
        // The phone icon asks first; only the positive button starts the dial intent.
        ConsumerPages.confirm(R.id.dialog_btn_positive);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals("tel:13900000000", dial.getDataString());
    }

    /** The evaluation row opens the customer's risk survey answers. */
    @Test
    public void evaluationRowShowsSurveyResult() throws Exception {
        Activity info = openInfo("李四");
        ConsumerPages.click(info.findViewById(R.id.item_evaluation_result));
        Activity result = AppTestSupport.startNext();
        RecyclerView list = result.findViewById(R.id.rv_evaluation_result);
        // Waits for the second question's text, a sign the answers have loaded.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("2. 您的投资经验有多少年？"));
        assertTrue(AppTestSupport.texts(list).contains("稳健型"));
        // A chosen answer is told apart by its text colour being the primary colour.
        int chosen = result.getResources().getColor(R.color.colorPrimary);
        assertEquals(chosen, ConsumerPages.withText(list, "30-50岁").getCurrentTextColor());
        assertEquals(chosen, ConsumerPages.withText(list, "1-5年").getCurrentTextColor());
        // An option not chosen must have a different colour, so a list that colours every option
        // fails.
        assertTrue(chosen != ConsumerPages.withText(list, "30岁以下").getCurrentTextColor());
    }

    /** The invest count row opens the customer's signed reservations. */
    @Test
    public void investRowShowsSignedReservations() throws Exception {
        Activity info = openInfo("李四");
        ConsumerPages.click(info.findViewById(R.id.item_invest_size));
        Activity records = AppTestSupport.startNext();
        View page = records.findViewById(R.id.view_pager);
        // Waits on the pager's texts, because the records load after the page opens.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(page).contains("示例终身寿险"));
        List<String> shown = AppTestSupport.texts(records.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("示例证券私募一号"));
        // Two products shown and a third absent show that the list is narrowed to this customer's
        // signed reservations.
        assertFalse(shown.toString(), shown.contains("稳盈一年期"));
        // The holding line must be the in_hold string formatted with 2.
        assertTrue(shown.toString(), shown.contains(records.getString(R.string.in_hold, 2)));
    }

    /** Delete after confirming; the customer then shows among the former customers. */
    @Test
    public void deletedCustomerLeavesTheListAndShowsAsFormer() throws Exception {
        JsonObject c = new JsonObject();
        // The id is offset from the store's next id, unlike the 40000 offset in ComRecordTest,
        // giving a customer created just for this test.
        c.addProperty("id", server.store().newId() + 30000);
        c.addProperty("advisorId", 1);
        c.addProperty("name", "郑前");
        c.addProperty("mobile", "13912345672");
        c.addProperty("authStatus", 0);
        c.addProperty("createTime", System.currentTimeMillis());
        server.store().seedList("customers").add(c);

        Activity info = openInfo("郑前");
        assertEquals(View.VISIBLE, info.findViewById(R.id.img_delete).getVisibility());
        ConsumerPages.click(info.findViewById(R.id.img_delete));
        // Cancelling first checks that the negative button leaves the page open.
        ConsumerPages.confirm(R.id.dialog_btn_negative);
        assertFalse(info.isFinishing());
        ConsumerPages.click(info.findViewById(R.id.img_delete));
        ConsumerPages.confirm(R.id.dialog_btn_positive);
        // The page finishes only after the delete succeeds, and the success toast follows.
        AppTestSupport.waitFor(info::isFinishing);
        assertEquals(info.getString(R.string.delete_consumer_success), ShadowToast.getTextOfLatestToast());
        // Reads the tab saved by openInfo and waits, since the list refreshes after the delete.
        RecyclerView all = ConsumerPages.list(tab, ConsumerTotalFragment.class);
        AppTestSupport.waitFor(() -> !ConsumerPages.names(all).contains("郑前"));

        // The title's left button opens a popup menu whose check entry leads to the former
        // customers.
        ConsumerPages.click(ConsumerPages.titleLeft(tab.getActivity()));
        ConsumerPages.click(ConsumerPages.popup().findViewById(R.id.tv_check));
        Activity former = AppTestSupport.startNext();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(former.getWindow().getDecorView()).contains("郑前"));
        // The former list masks the mobile, keeping the first three and last four digits.
        assertTrue(AppTestSupport.texts(former.getWindow().getDecorView()).contains("139****5672"));
    }
}
