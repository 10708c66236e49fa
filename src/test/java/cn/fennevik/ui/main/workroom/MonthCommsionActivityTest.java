/*
 * Opens the month commission page as user 13800000022 by clicking its row in the work room. It
 * checks the header totals, then the two month rows added as children of ll_content. The expected
 * figures come from the reservations seeded on the server.
 */
package cn.fennevik.ui.main.workroom;

import android.view.View;
import android.widget.LinearLayout;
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

import static org.junit.Assert.assertEquals;

/** The month commission from the work room's commission row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MonthCommsionActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Totals and one row a month of the signed reservations, commission at the seeded rate. */
    @Test
    public void totalsAndMonthsComeFromSignedReservations() throws Exception {
        MonthCommsionActivity commission = (MonthCommsionActivity) WorkRoomPages.openView(
                WorkRoomPages.open("13800000022"), R.id.ll_month_commsion);
        LinearLayout months = commission.findViewById(R.id.ll_content);
        // The month rows are added after the activity opens, so the test waits for both before it
        // reads any text.
        AppTestSupport.waitFor(() -> months.getChildCount() == 2);
        assertEquals("3200000.00", text(commission.getWindow().getDecorView(), R.id.tv_salesamount));
        // Commission here is 0.5% of the signed amount: 3200000.00 × 0.005 = 16000.00. The first
        // row agrees, since 700000.00 gives 3500.00.
        assertEquals("16000.00", text(commission.getWindow().getDecorView(), R.id.tv_total_commsion));
        assertEquals("3200000.00", text(commission.getWindow().getDecorView(), R.id.tv_total_performce));

        Calendar month = Calendar.getInstance();
        SimpleDateFormat label = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        assertEquals(label.format(month.getTime()), text(months.getChildAt(0), R.id.tv_date));
        assertEquals("3500.00", text(months.getChildAt(0), R.id.tv_commsion));
        assertEquals("700000.00", text(months.getChildAt(0), R.id.tv_qy));
        // The second row is two months back. Fixing the day to the 1st makes the label depend only
        // on year and month. 12500.00 at 0.5% is 2500000.00, and with the 700000.00 above that
        // makes the 3200000.00 total.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -2);
        assertEquals(label.format(month.getTime()), text(months.getChildAt(1), R.id.tv_date));
        assertEquals("12500.00", text(months.getChildAt(1), R.id.tv_commsion));
    }
}
