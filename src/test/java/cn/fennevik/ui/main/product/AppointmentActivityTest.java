/*
 * Robolectric tests walk the appointment flow against a local server whose seeded store they read
 * and change. The flow opens a product detail and taps its appointment button, picks an investor
 * from the investor list or its search, then enters an amount and a date. Each step clicks views,
 * runs the main looper with idle() and takes the newly started activity from
 * AppTestSupport.startNext. A result passes from one activity to the one before it only through
 * receiveResult, using the intent the caller started plus the code and data the callee set. The
 * first test adds a reservation to the server's reservation list and removes it at the end.
 */
package cn.fennevik.ui.main.product;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.workroom.bespeak.BeSpeakActivity;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appointment, payment plan, and choosing an identified investor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppointmentActivityTest {
    private Application app;
    /**
     * Kept so tests can read and edit the server's seeded lists, such as reservations, and compare
     * them with what the screens show.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.pointAppAtServer();
    }

    /**
     * Runs every task queued on the main looper, so posted work, toasts and activity starts happen
     * before the next assertion reads them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the fixed-income product's detail and taps its appointment button, idling so the start
     * is recorded before startNext returns the started activity.
     */
    private AppointmentActivity openAppointment() throws Exception {
        ProductDetailActivity detail = ProductPages.openDetail("固定收益", "稳盈一年期");
        detail.findViewById(R.id.tv_appointment).performClick();
        idle();
        return (AppointmentActivity) AppTestSupport.startNext();
    }

    /** The quota of product 200 less what its reservations in states 0 to 3 hold. */
    private BigDecimal quotaLeft() {
        // Starts from the product's total quota of 50,000,000: one reservation of 2,000,000 in
        // state 1 leaves 48,000,000, while one in state 4 leaves the quota unchanged.
        BigDecimal left = new BigDecimal(50000000);
        for (JsonElement e : server.store().seedList("reservations")) {
            JsonObject r = e.getAsJsonObject();
            int status = r.get("status").getAsInt();
            // Only product 200 with a status from 0 to 3 inclusive counts; other products and
            // other statuses are skipped.
            if (r.get("productId").getAsLong() == 200 && status >= 0 && status <= 3) {
                left = left.subtract(r.get("reservationAmount").getAsBigDecimal());
            }
        }
        return left;
    }

    /** Taps an investor in the list; the activity checks and either returns it or shows a dialog. */
    private static void pick(IdentifiedInvestorActivity investors, String name) throws Exception {
        RecyclerView list = investors.findViewById(R.id.base_recycler_view);
        ProductPages.tap(list, ProductPages.row(list, name));
    }

    /**
     * Walks the whole appointment: the balance and name load, the plan is refused until an
     * investor, a valid amount and a date are set, and a confirmed commit stores a reservation
     * whose fields match the input.
     */
    @Test
    public void investorAmountAndDateMakeAPaymentPlanAndAReservation() throws Exception {
        AppointmentActivity appointment = openAppointment();
        TextView balance = appointment.findViewById(R.id.tv_balance);
        AppTestSupport.waitFor(() -> balance.getVisibility() == View.VISIBLE);
        // The expected text is built from the same string resource, with the remaining quota as a
        // double and the unit, so it follows any change in the seeded reservations.
        assertEquals(appointment.getString(R.string.balance, quotaLeft().doubleValue(), "元"), balance.getText().toString());
        assertEquals("稳盈一年期", ((TextView) appointment.findViewById(R.id.tv_product_name)).getText().toString());
        AppTestSupport.waitFor(() -> appointment.findViewById(R.id.ll_payment_plan).getVisibility() == View.VISIBLE);

        // Opening the payment plan before an investor is chosen only shows a toast.
        appointment.findViewById(R.id.ll_payment_plan).performClick();
        idle();
        assertEquals("请先填写真实姓名", ShadowToast.getTextOfLatestToast());

        appointment.findViewById(R.id.img_add).performClick();
        idle();
        IdentifiedInvestorActivity investors = (IdentifiedInvestorActivity) AppTestSupport.startNext();
        RecyclerView list = investors.findViewById(R.id.base_recycler_view);
        // Looking up the later row first makes sure the list has loaded before its texts are read.
        ProductPages.row(list, "王五");
        List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李四", "13900000000", "王五", "13900000001")));
        // Both listed investors show name and mobile; a third seeded name must not appear at all.
        assertFalse(shown.toString(), shown.contains("赵六"));
        // This investor fails the check: a dialog titled with the mismatch string opens and the
        // list stays open.
        pick(investors, "王五");
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        assertEquals(investors.getString(R.string.evaluation_un_match),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertFalse(investors.isFinishing());
        // The dialog's positive button closes it and leaves the list open, so another investor can
        // be tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        pick(investors, "李四");
        AppTestSupport.waitFor(investors::isFinishing);
        // Hands the list's result to the appointment: the intent the appointment started for a
        // result, plus the code and data the list set before finishing.
        Intent started = shadowOf(appointment).getNextStartedActivityForResult().intent;
        shadowOf(appointment).receiveResult(started, shadowOf(investors).getResultCode(), shadowOf(investors).getResultIntent());
        idle();
        assertEquals("李四", ((TextView) appointment.findViewById(R.id.tv_real_name)).getText().toString());
        assertEquals("13900000000", ((TextView) appointment.findViewById(R.id.tv_mobile)).getText().toString());

        EditText amount = appointment.findViewById(R.id.edit_tv_invest_amount);
        // 999,999 is one below the 1,000,000 minimum shown on the detail, so the plan is refused.
        amount.setText("999999");
        appointment.findViewById(R.id.ll_payment_plan).performClick();
        idle();
        assertEquals("预约额度不可小于起投金额", ShadowToast.getTextOfLatestToast());
        // A lone dot counts as no amount and gets the fill-in toast, not the minimum toast.
        amount.setText(".");
        appointment.findViewById(R.id.ll_payment_plan).performClick();
        idle();
        assertEquals("请先填写预约额度", ShadowToast.getTextOfLatestToast());
        amount.setText("2000000");
        // Opening the picker and tapping its finish button without scrolling picks today; the
        // button is looked up on the window's decor view, not the content view.
        appointment.findViewById(R.id.tv_select_purchase_time).performClick();
        idle();
        appointment.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        idle();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        assertEquals(today, ((TextView) appointment.findViewById(R.id.tv_select_purchase_time)).getText().toString());
        assertTrue(appointment.findViewById(R.id.btn_commit).isEnabled());

        appointment.findViewById(R.id.ll_payment_plan).performClick();
        idle();
        PaymentPeriodActivity plan = (PaymentPeriodActivity) AppTestSupport.startNext();
        RecyclerView periods = plan.findViewById(R.id.base_recycler_view);
        // Waiting for the last period's amount makes sure the plan has loaded.
        ProductPages.row(periods, "2030000.00");
        List<String> rows = AppTestSupport.texts(periods);
        // Four quarterly periods, each row showing its number, a date 3*k months from today and an
        // amount: 2,000,000 at 6.0% over four quarters gives 30,000.00 for each of the first
        // three, and the fourth adds the principal back, giving 2,030,000.00.
        for (int k = 1; k <= 4; k++) {
            Calendar end = Calendar.getInstance();
            end.add(Calendar.MONTH, 3 * k);
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(end.getTime());
            int at = rows.indexOf(date);
            assertTrue(rows.toString(), at > 0);
            assertEquals(String.valueOf(k), rows.get(at - 1));
            assertEquals(k < 4 ? "30000.00" : "2030000.00", rows.get(at + 1));
        }

        ((EditText) appointment.findViewById(R.id.edit_tv_beizhu)).setText("客户已确认");
        // The count before committing is the index where the new reservation must appear.
        int before = server.store().seedList("reservations").size();
        appointment.findViewById(R.id.btn_commit).performClick();
        idle();
        // Commit first asks for confirmation; only the positive button sends the reservation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        AppTestSupport.waitFor(() -> "预约产品成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BeSpeakActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JsonArray stored = server.store().seedList("reservations");
        assertEquals(before + 1, stored.size());
        JsonObject r = stored.get(before).getAsJsonObject();
        assertEquals(200L, r.get("productId").getAsLong());
        // The customer id 100 is the one the chosen investor carries back, as the search test also
        // shows.
        assertEquals(100L, r.get("customerId").getAsLong());
        assertEquals(0, new BigDecimal(2000000).compareTo(r.get("reservationAmount").getAsBigDecimal()));
        assertEquals("客户已确认", r.get("memo").getAsString());
        assertEquals(today, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(r.get("reservationDate").getAsLong()));
        // Removing the added reservation returns the seed list to its earlier size, so quotaLeft
        // and later reads see the first totals.
        stored.remove(before);
    }
    /** The investor search finds by name; the found investor is checked and goes back to the appointment. */
    @Test
    public void searchFindsAnInvestorThatReturnsToTheAppointment() throws Exception {
        AppointmentActivity appointment = openAppointment();
        appointment.findViewById(R.id.img_add).performClick();
        idle();
        IdentifiedInvestorActivity investors = (IdentifiedInvestorActivity) AppTestSupport.startNext();
        investors.findViewById(R.id.tv_navbar_right).performClick();
        idle();
        IdentifiedInvestorSearchActivity search = (IdentifiedInvestorSearchActivity) AppTestSupport.startNext();
        EditText keyword = search.findViewById(R.id.filter_edit);
        // A single character of the name is enough to match; the search runs from the keyboard's
        // search action, not from a button.
        keyword.setText("四");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.base_recycler_view);
        ProductPages.row(found, "李四");
        // The found row holds exactly three texts: name, mobile and risk type.
        assertEquals(Arrays.asList("李四", "13900000000", "稳健型"), AppTestSupport.texts(found));
        ProductPages.tap(found, ProductPages.row(found, "李四"));
        // Unlike the investor list, the search finishes as soon as a row is tapped; the list
        // checks the investor afterwards.
        assertTrue(search.isFinishing());

        Intent started = shadowOf(investors).getNextStartedActivityForResult().intent;
        // Handing the search's result to the list lets the list check the investor, then finish
        // with its name and id as extras.
        shadowOf(investors).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppTestSupport.waitFor(investors::isFinishing);
        assertEquals("李四", shadowOf(investors).getResultIntent().getStringExtra(IdentifiedInvestorActivity.EXTRA_INVESTOR_NAME));
        assertEquals(100L, shadowOf(investors).getResultIntent().getLongExtra(IdentifiedInvestorActivity.EXTRA_INVESTOR_ID, -1));
    }
}
