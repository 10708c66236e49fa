/*
 * Robolectric tests of the reservations page, opened in setUp from the work room's reservations
 * item for one signed-in user on a tall h1600dp screen. The pager holds three tabs of pending,
 * signed and failed reservations, and list switches to a tab and finds the BeSpeakFragment whose
 * type argument matches. Each test acts on a row (accept, delete, change, refuse), confirms
 * through a dialog or a follow-up page, then checks the reservation by id in the server's store
 * and the texts shown in the rows.
 */
package cn.fennevik.ui.main.workroom.bespeak;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.workroom.WorkRoomItem;
import cn.fennevik.ui.main.workroom.WorkRoomPages;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reservations page from the work room's reservations item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BeSpeakActivityTest {
    private StandInServer server;
    private BeSpeakActivity bespeak;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        bespeak = (BeSpeakActivity) WorkRoomPages.openItem(WorkRoomPages.open("13800000022"), WorkRoomItem.BespeakPage);
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private RecyclerView list(int tab) {
        ((ViewPager) bespeak.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Idles so the pager can create the chosen tab's fragment before the fragment manager is
        // searched.
        idle();
        // Maps tab index to fragment type in the order pending, signed, failed; an index outside 0
        // to 2 throws ArrayIndexOutOfBoundsException.
        int type = new int[]{BeSpeakFragment.TYPE_PENDING, BeSpeakFragment.TYPE_SIGNED, BeSpeakFragment.TYPE_FAILED}[tab];
        for (Fragment f : bespeak.getSupportFragmentManager().getFragments()) {
            // Matching on the KEY_TYPE argument rather than list position finds the right fragment
            // whatever order the pager added them in.
            if (f instanceof BeSpeakFragment && f.getArguments().getInt(BeSpeakFragment.KEY_TYPE) == type) {
                return f.getView().findViewById(R.id.base_recycler_view);
            }
        }
        // Fails the test when no attached fragment has that type.
        throw new AssertionError("no tab " + tab);
    }

    private JsonObject reservation(long id) {
        // Looks the id up in the live store and returns null once the reservation has been
        // deleted.
        for (JsonElement e : server.store().seedList("reservations")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A view's text in the shown row that holds the name, or null. */
    private static String shown(RecyclerView list, String name, int id) {
        // Checks only rows currently laid out, without scrolling, so callers poll it through
        // waitFor until the row updates.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(name)) {
                return text(list.getChildAt(i), id);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opening marks the reservations read; a pending one is accepted after confirming; attachments open. */
    @Test
    public void openingMarksReadAndAcceptMovesToAccepted() throws Exception {
        // Waits until opening the page has marked reservation 960 as read; has() guards against
        // the flag not being present yet.
        AppTestSupport.waitFor(() -> reservation(960).has("read") && reservation(960).get("read").getAsBoolean());
        View row = WorkRoomPages.row(list(0), "朱一");
        assertEquals("1100000元", text(row, R.id.tv_money));
        // The attachment intent is read straight from the shadow, and its extra_reserve_id must be
        // 960.
        row.findViewById(R.id.tv_accessory).performClick();
        Intent attachments = shadowOf(bespeak).getNextStartedActivity();
        assertEquals(960L, attachments.getLongExtra("extra_reserve_id", -1));

        // Idles between the two taps so the second click is not lost to click debouncing.
        idle();
        row.findViewById(R.id.tv_handle).performClick();
        WorkRoomPages.confirm();
        AppTestSupport.waitFor(() -> string(R.string.bespeak_handle_success).equals(ShadowToast.getTextOfLatestToast()));
        // Accepting stores status 1; the row stays in the pending tab, its state text changes and
        // its accept button is disabled.
        assertEquals(1, reservation(960).get("status").getAsInt());
        AppTestSupport.waitFor(() -> "已受理".equals(shown(list(0), "朱一", R.id.tv_state)));
        assertFalse(WorkRoomPages.row(list(0), "朱一").findViewById(R.id.tv_handle).isEnabled());
    }

    /** A failed reservation is deleted after confirming. */
    @Test
    public void failedReservationIsDeleted() throws Exception {
        View row = WorkRoomPages.row(list(2), "许四");
        assertEquals("客户改投其他产品", text(row, R.id.tv_fail_reason));
        row.findViewById(R.id.tv_delete).performClick();
        WorkRoomPages.confirm();
        AppTestSupport.waitFor(() -> string(R.string.bespeak_delete_item_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(reservation(963));
        assertFalse(AppTestSupport.texts(list(2)).contains("许四"));
    }

    /** A pending reservation's amount, date and memo are changed, saved and shown; an empty amount is refused. */
    @Test
    public void changedReservationIsSavedAndShown() throws Exception {
        WorkRoomPages.row(list(0), "秦二").findViewById(R.id.tv_change).performClick();
        ChangeBespeakActivity change = (ChangeBespeakActivity) AppTestSupport.startNext();
        EditText amount = change.findViewById(R.id.edit_tv_invest_amount);
        amount.setText("");
        change.findViewById(R.id.btn_commit).performClick();
        // An emptied amount is refused with a toast before anything is saved.
        assertEquals("预约金额不能为空", ShadowToast.getTextOfLatestToast());
        // Lets the toast and any debounced click settle before the next input.
        idle();

        amount.setText("1500000");
        // The target date is the 5th of next month, built with Calendar so the test works on any
        // run date; add rolls the year over in December.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 5);
        change.findViewById(R.id.tv_select_purchase_time).performClick();
        WheelView year = wheel(change, R.id.year);
        // The year wheel is set by looking the year up in its adapter, while month and day use
        // zero-based indexes: the month index equals Calendar.MONTH, and index 4 is day 5.
        year.setCurrentItem(year.getAdapter().indexOf(day.get(Calendar.YEAR)));
        wheel(change, R.id.month).setCurrentItem(day.get(Calendar.MONTH));
        wheel(change, R.id.day).setCurrentItem(4);
        // Closes the picker so the chosen date is written into the form.
        change.findViewById(R.id.tv_finish).performClick();
        ((EditText) change.findViewById(R.id.edit_tv_beizhu)).setText("客户追加投资");
        idle();
        change.findViewById(R.id.btn_commit).performClick();
        // Waits until the page finishes after the save.
        AppTestSupport.waitFor(change::isFinishing);

        JsonObject stored = reservation(961);
        assertEquals(1500000, stored.get("reservationAmount").getAsLong());
        assertEquals("客户追加投资", stored.get("memo").getAsString());
        // The stored status after the change is 1, the same value acceptance sets in the first
        // test.
        assertEquals(1, stored.get("status").getAsInt());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(stored.get("reservationDate").getAsLong());
        // Only month and day are compared, so the check also holds when next month falls in the
        // next year.
        assertEquals(day.get(Calendar.MONTH), at.get(Calendar.MONTH));
        assertEquals(5, at.get(Calendar.DAY_OF_MONTH));

        // Passes the change page's result back so the reservations page can refresh the row, which
        // the wait then checks.
        WorkRoomPages.returnResult(bespeak, change);
        AppTestSupport.waitFor(() -> "1500000元".equals(shown(list(0), "秦二", R.id.tv_money)));
    }

    private static WheelView wheel(Activity activity, int id) {
        View v = activity.findViewById(id);
        // The id may name the wheel itself or a container whose first child is the wheel; both
        // layouts are accepted.
        return v instanceof WheelView ? (WheelView) v : (WheelView) ((ViewGroup) v).getChildAt(0);
    }

    /** Emoji are dropped from the reason; a refusal is sent as typed, blank too, and the reservation moves to the failed tab. */
    @Test
    public void refusedReservationMovesToFailed() throws Exception {
        WorkRoomPages.row(list(0), "尤三").findViewById(R.id.tv_refuse).performClick();
        RefuseBespeakActivity refuse = (RefuseBespeakActivity) AppTestSupport.startNext();
        EditText reason = refuse.findViewById(R.id.et_reason);
        // The surrogate pair is dropped by the field, leaving six characters, so the counter reads
        // 6/50.
        reason.setText("客户\uD83D\uDE00暂缓投资");
        assertEquals("客户暂缓投资", reason.getText().toString());
        assertEquals("6/50", text(refuse.getWindow().getDecorView(), R.id.tv_note));
        // The reason is cleared to show that a blank refusal is still sent.
        reason.setText("");
        idle();
        refuse.findViewById(R.id.btn_refuse).performClick();
        WorkRoomPages.confirm();
        AppTestSupport.waitFor(refuse::isFinishing);
        // Refusal stores status -1 and an empty reject reason.
        assertEquals(-1, reservation(962).get("status").getAsInt());
        assertEquals("", reservation(962).get("rejectReason").getAsString());

        WorkRoomPages.returnResult(bespeak, refuse);
        AppTestSupport.waitFor(() -> !AppTestSupport.texts(list(0)).contains("尤三"));
        // The refused row shows an empty reason in the failed tab, and the stored read flag
        // remains true.
        assertEquals("", text(WorkRoomPages.row(list(2), "尤三"), R.id.tv_fail_reason));
        assertTrue(reservation(962).get("read").getAsBoolean());
    }
}
