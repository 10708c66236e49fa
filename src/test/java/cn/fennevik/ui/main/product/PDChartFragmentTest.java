/*
 * A single test checks the private fund detail's net value chart and history. drawn() renders a
 * view onto a Canvas subclass that records each string given to drawText, and chart() polls the
 * fragment's child page, found by tag, until its chart is laid out and has drawn the expected
 * title. The test reads the month page, then the recent history rows, then touches the right end
 * of the segment control to switch to the year page, and last opens the full history list.
 */
package cn.fennevik.ui.main.product;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.widget.chart.ChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Net value chart and history net values. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PDChartFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
    }

    /**
     * Formats today minus the given number of days in the given pattern, so the expected dates
     * follow the current date.
     */
    private static String daysAgo(int days, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(day.getTime());
    }

    /** The texts the view draws. */
    private static List<String> drawn(View view) {
        List<String> texts = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is overridden, so text drawn
        // another way is not recorded; the bitmap takes the view's laid-out size, so width and
        // height must be above zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        view.draw(canvas);
        return texts;
    }

    private static ChartView chart(PDChartFragment fragment, String page, String title) throws InterruptedException {
        // A one-element array lets the lambda hand the found chart out, since a local variable
        // captured by a lambda must stay effectively final.
        ChartView[] chart = new ChartView[1];
        AppTestSupport.waitFor(() -> {
            android.support.v4.app.Fragment f = fragment.getChildFragmentManager().findFragmentByTag(page);
            chart[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.chartview);
            // Requiring the title among the drawn texts waits until the page has drawn its data,
            // not just until it is laid out.
            return chart[0] != null && chart[0].getWidth() > 0 && drawn(chart[0]).contains(title);
        });
        return chart[0];
    }

    @Test
    public void chartShowsThePeriodsNetValuesAndHistoryListsThemAll() throws Exception {
        ProductDetailActivity detail = ProductPages.openDetail("私募基金", "示例证券私募一号");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fr_container_chart).getVisibility());
        PDChartFragment fragment = (PDChartFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fr_container_chart);

        List<String> month = drawn(chart(fragment, "MonthPage", "近一月净值走势"));
        assertTrue(month.toString(), month.containsAll(Arrays.asList(
                daysAgo(28, "yyyy年MM月dd日"), daysAgo(0, "yyyy年MM月dd日"))));

        RecyclerView recent = detail.findViewById(R.id.rv_history_net_value);
        // Looking up today's row first waits for the recent list to load.
        ProductPages.row(recent, daysAgo(0, "yyyy-MM-dd"));
        List<String> rows = AppTestSupport.texts(recent);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(daysAgo(0, "yyyy-MM-dd"), "1.0523",
                daysAgo(7, "yyyy-MM-dd"), "1.0502", daysAgo(14, "yyyy-MM-dd"), "1.0471")));
        // The value from 21 days ago is missing from the recent list, but the full history below
        // contains it.
        assertFalse(rows.toString(), rows.contains("1.0398"));

        View segments = detail.findViewById(R.id.segment_control);
        long now = SystemClock.uptimeMillis();
        // A touch 5 pixels in from the right edge and 5 down from the top lands on the last
        // segment, which switches the chart to the year page.
        float x = segments.getWidth() - 5;
        segments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        segments.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        List<String> year = drawn(chart(fragment, "YearPage", "近一年净值走势"));
        assertTrue(year.toString(), year.containsAll(Arrays.asList(
                daysAgo(360, "yyyy年MM月dd日"), daysAgo(0, "yyyy年MM月dd日"))));

        detail.findViewById(R.id.item_history_net_value).performClick();
        HistoryNetValueActivity history = (HistoryNetValueActivity) AppTestSupport.startNext();
        RecyclerView all = history.findViewById(R.id.base_recycler_view);
        ProductPages.row(all, daysAgo(0, "yyyy-MM-dd"));
        List<String> shown = AppTestSupport.texts(all);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(daysAgo(21, "yyyy-MM-dd"), "1.0398")));
        // Counts adapter items rather than visible rows, so rows scrolled out of view are counted
        // too.
        assertEquals(1 + 13, all.getAdapter().getItemCount());
    }
}
