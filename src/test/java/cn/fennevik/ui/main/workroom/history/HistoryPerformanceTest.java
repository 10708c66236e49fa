/*
 * Checks the history performance list and the signed-reservation list it leads to, using accounts
 * whose signings are already in the server's store. Month labels are built from the current
 * calendar in the same "yyyy年MM月" pattern the rows show, so expectations follow the clock instead
 * of fixed dates. The tall screen qualifier gives the recycler views room to lay out every row, so
 * rows further down can be found and read.
 */
package cn.fennevik.ui.main.workroom.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.workroom.WorkRoomPages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** History performance and a month's signed reservations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HistoryPerformanceTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
    }

    /**
     * Text of a TextView inside a row, looked up by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The history page and the reservation list both use base_recycler_view, so one helper serves
     * both.
     */
    private static RecyclerView list(android.app.Activity page) {
        return page.findViewById(R.id.base_recycler_view);
    }

    /** One row a month since the first signing; a month's row opens a page with that month's signed reservations. */
    @Test
    public void monthRowOpensThatMonthsSignedReservations() throws Exception {
        HistoryPerformanceActivity history = (HistoryPerformanceActivity) WorkRoomPages.openView(
                WorkRoomPages.open("13800000022"), R.id.rl_history_performance);
        Calendar twoMonthsAgo = Calendar.getInstance();
        // Day 1 of the month two months back; only the year and month reach the label and the
        // title.
        twoMonthsAgo.set(Calendar.DAY_OF_MONTH, 1);
        twoMonthsAgo.add(Calendar.MONTH, -2);
        String label = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(twoMonthsAgo.getTime());
        RecyclerView months = list(history);
        View row = WorkRoomPages.row(months, label);
        // The first signing is two months back, so there is one row each for that month, last
        // month and this month: 3 in all.
        assertEquals(3, months.getAdapter().getItemCount());
        // Amounts are in units of ten thousand with two decimals: the 2500000元 signing below shows
        // here as 250.00万元.
        assertEquals("250.00万元", text(row, R.id.tv_sign_amount));
        assertEquals("70.00万元", text(WorkRoomPages.row(months,
                new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(Calendar.getInstance().getTime())), R.id.tv_sign_amount));

        // Only the sign area of the row opens the list of that month's signed reservations.
        row.findViewById(R.id.rl_sign).performClick();
        ReservationListActivity signed = (ReservationListActivity) AppTestSupport.startNext();
        // Calendar.MONTH is zero-based, hence the +1: a date in March gives 2 + 1, so the title
        // reads "3月已签约".
        assertEquals((twoMonthsAgo.get(Calendar.MONTH) + 1) + "月已签约", signed.txtTitle.getText().toString());
        View reservation = WorkRoomPages.row(list(signed), "吕六");
        assertEquals("2500000元", text(reservation, R.id.tv_final_money));
        assertEquals(1, list(signed).getAdapter().getItemCount());
        // A signed reservation's row keeps its action buttons hidden.
        assertFalse(reservation.findViewById(R.id.ll_button).isShown());
    }

    /** Opened from the work room's "signed this month": this month's title and signed reservations. */
    @Test
    public void currentSignOpensThisMonthsSignedReservations() throws Exception {
        ReservationListActivity signed = (ReservationListActivity) WorkRoomPages.openView(
                WorkRoomPages.open("13800000021"), R.id.rl_current_sign);
        // Same month arithmetic as the history test, applied to the current month.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月已签约", signed.txtTitle.getText().toString());
        View reservation = WorkRoomPages.row(list(signed), "韩三");
        assertEquals("800000元", text(reservation, R.id.tv_final_money));
        assertEquals(1, list(signed).getAdapter().getItemCount());
    }
}
