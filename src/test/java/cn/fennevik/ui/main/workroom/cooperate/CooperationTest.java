/*
 * Exercises the work room's cooperation screen with Robolectric, against a local server whose
 * store the tests read and seed. setUp opens the work room for one account and moves on to the
 * cooperation activity. The tests then reach its pages by fragment position: page 0 is the
 * invitation card and page 1 is the list of cooperating advisors. The reservation test adds a
 * record to the server's reservation list before it navigates, and removes it in a finally block
 * so the store is left as it was found.
 */
package cn.fennevik.ui.main.workroom.cooperate;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.workroom.CooperationActivity;
import cn.fennevik.ui.main.workroom.WorkRoomItem;
import cn.fennevik.ui.main.workroom.WorkRoomPages;
import cn.fennevik.widget.SettingsItem;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cooperation, a cooperating advisor and that advisor's reservations. */
@RunWith(RobolectricTestRunner.class)
public class CooperationTest {
    /**
     * Returned by pointAppAtServer; the reservation test seeds its store.
     */
    private StandInServer server;
    private CooperationActivity cooperation;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        cooperation = (CooperationActivity) WorkRoomPages.openItem(WorkRoomPages.open("13800000001"),
                WorkRoomItem.Cooperation);
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper, so work this test posted does not
        // spill into the next one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The fragment at this position in the activity's fragment manager. The tests depend on
     * position 0 being the invitation card and position 1 the advisor list, so a change in
     * fragment order breaks both tests.
     */
    private View page(int index) {
        Fragment f = cooperation.getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    /** The invitation card with its call dialog, and the cooperating advisors' count. */
    @Test
    public void invitationCardAndCooperatingAdvisorCount() throws Exception {
        List<String> card = AppTestSupport.texts(page(0));
        assertTrue(card.toString(), card.contains("张三"));
        assertTrue(card.contains("13800000001"));
        assertTrue(card.contains("示例财富管理有限公司"));
        assertTrue(card.contains("zhangsan_fa"));
        // An enabled share button is the sign that the invitation data has arrived.
        AppTestSupport.waitFor(() -> cooperation.findViewById(R.id.tv_share).isEnabled());

        // The call icon opens a confirmation dialog titled with the number. Confirming it starts
        // an ACTION_DIAL intent with a tel: URI, which opens the dialer rather than placing the
        // call.
        WorkRoomPages.tap(page(0).findViewById(R.id.iv_call));
        assertEquals("13800000001", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_title)).getText().toString());
        WorkRoomPages.confirm();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        // The tab title is a format string filled with the advisor count. The wait therefore
        // passes only once the indicator shows a count of 1.
        String title = RuntimeEnvironment.getApplication().getString(R.string.cooperation_myadvisor, 1);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(cooperation.findViewById(R.id.magic_indicator))
                .contains(title));
        // The returned row is discarded; only the lookup matters here.
        WorkRoomPages.row(page(1).findViewById(R.id.recycleView), "钱十一");
    }

    /** A cooperating advisor's detail and that advisor's reservations. */
    @Test
    public void cooperatingAdvisorDetailAndReservations() throws Exception {
        // A signed reservation (status 3) for advisor id 3, for 800000. The detail page shows this
        // as "800000.00" in its money row.
        JsonObject reservation = new JsonObject();
        reservation.addProperty("id", server.store().newId());
        reservation.addProperty("no", "YY-COOP-1");
        reservation.addProperty("advisorId", 3);
        reservation.addProperty("productId", 200);
        reservation.addProperty("productName", "稳盈一年期");
        reservation.addProperty("customerId", 100);
        reservation.addProperty("customerName", "周合作");
        reservation.addProperty("reservationAmount", 800000);
        reservation.addProperty("status", 3);
        reservation.addProperty("signAmount", 800000);
        reservation.addProperty("createTime", System.currentTimeMillis());
        server.store().seedList("reservations").add(reservation);
        try {
            RecyclerView advisors = page(1).findViewById(R.id.recycleView);
            WorkRoomPages.tap(WorkRoomPages.row(advisors, "钱十一"));
            // The activity that the row tap started, now brought up so its views can be read.
            MyIfaDetailActivity detail = (MyIfaDetailActivity) AppTestSupport.startNext();
            AppTestSupport.waitFor(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("13800000003"));
            assertEquals("800000.00", ((SettingsItem) detail.findViewById(R.id.si_money)).getDescription().toString());
            assertEquals("邀请注册", ((SettingsItem) detail.findViewById(R.id.si_from)).getDescription().toString());

            // The money row opens that advisor's reservation list, where the seeded record is
            // found by its number.
            WorkRoomPages.tap(detail.findViewById(R.id.si_money));
            MyIfaReservationDetailActivity reservations = (MyIfaReservationDetailActivity) AppTestSupport.startNext();
            View row = WorkRoomPages.row(reservations.findViewById(R.id.recycleView), "YY-COOP-1");
            assertTrue(AppTestSupport.texts(row).contains("稳盈一年期"));
        } finally {
            // Runs even when an assertion fails, so the seeded reservation never outlives this
            // test.
            server.store().seedList("reservations").remove(reservation);
        }
    }
}
