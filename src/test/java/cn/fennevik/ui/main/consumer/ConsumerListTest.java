/*
 * Checks the customer tab's two lists, all customers and invested customers, through their order,
 * sort controls and filter popup. Each test signs in afresh in setUp and compares order() strings.
 * Those strings keep only the three seeded names, so customers added by other tests leave the
 * result unchanged. Sorts and filters work by clicking the tab's header, menu and popup controls,
 * then waiting for the reordered data.
 */
package cn.fennevik.ui.main.consumer;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Customer list with its sorts and its complex filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ConsumerListTest {
    /**
     * Set in setUp, so each test begins with the customer tab shown.
     */
    private ConsumerFragment tab;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
        tab = ConsumerPages.open();
    }

    /** The seeded customers in the order the list shows them. */
    private static String order(RecyclerView list) {
        // Keeps only the three seeded names in list order; for example, data 王五, 郑前, 李四 yields
        // "王五李四".
        StringBuilder order = new StringBuilder();
        for (String name : ConsumerPages.names(list)) {
            if (name.equals("李四") || name.equals("王五") || name.equals("赵六")) {
                order.append(name);
            }
        }
        return order.toString();
    }

    /** All and invested tabs; the invest-count header sorts by investments. */
    @Test
    public void tabsListCustomersAndHeaderSortsByInvestCount() throws Exception {
        RecyclerView all = ConsumerPages.list(tab, ConsumerTotalFragment.class);
        // The default order of the all list puts 赵六 first and 李四 last.
        assertEquals("赵六王五李四", order(all));
        View lisi = ConsumerPages.row(all, "李四");
        // The row's second and third texts hold the invest count and the amount, with two
        // decimals.
        assertEquals("2", AppTestSupport.texts(lisi).get(1));
        assertEquals("2050000.00", AppTestSupport.texts(lisi).get(2));

        RecyclerView invested = ConsumerPages.list(tab, ConsumerInCastFragment.class);
        // The invested list leaves out 赵六, so only two seeded names remain.
        assertEquals("王五李四", order(invested));
        // The header shows the count of invested customers, 2 here.
        assertTrue(AppTestSupport.texts(tab.getView()).toString(),
                AppTestSupport.texts(tab.getView()).contains(tab.getString(R.string.consumer_incast, 2)));

        ConsumerPages.click(tab.getView().findViewById(R.id.tv_invest_count));
        // Clicking the count header re-sorts the all list, which here reverses the default order.
        AppTestSupport.waitFor(() -> order(all).equals("李四王五赵六"));
    }

    /** Risk type and invest count range narrow the list; a max below the min is refused. */
    @Test
    public void complexFilterNarrowsTheList() throws Exception {
        RecyclerView all = ConsumerPages.list(tab, ConsumerTotalFragment.class);
        ConsumerPages.click(tab.getView().findViewById(R.id.img_sort));
        View pop = ConsumerPages.popup();
        RecyclerView risks = pop.findViewById(R.id.rv_risk_type);
        // Waits until the popup's risk types have loaded, five rows.
        AppTestSupport.waitFor(() -> risks.getChildCount() == 5);
        // Taps the first two risk types in the order they are shown.
        ConsumerPages.tap(risks, risks.getChildAt(0));
        ConsumerPages.tap(risks, risks.getChildAt(1));
        ((EditText) pop.findViewById(R.id.edit_least_count)).setText("2");
        ((EditText) pop.findViewById(R.id.edit_most_count)).setText("1");
        ConsumerPages.click(pop.findViewById(R.id.btn_confirm));
        assertEquals("最大投资笔数不能小于最小投资比数", ShadowToast.getTextOfLatestToast());

        ((EditText) pop.findViewById(R.id.edit_most_count)).setText("5");
        ConsumerPages.click(pop.findViewById(R.id.btn_confirm));
        AppTestSupport.waitFor(() -> order(all).equals("李四"));
        List<String> names = ConsumerPages.names(all);
        // The size check also rules out unseeded customers, which order() would ignore.
        assertEquals(names.toString(), 1, names.size());

        ConsumerPages.click(tab.getView().findViewById(R.id.img_sort));
        // Reset clears the filter and brings back the default order.
        ConsumerPages.click(ConsumerPages.popup().findViewById(R.id.btn_reset));
        AppTestSupport.waitFor(() -> order(all).equals("赵六王五李四"));
    }

    /** The invested tab's sort menu orders by investments or by amount. */
    @Test
    public void investedTabSortMenuOrdersByCountOrAmount() throws Exception {
        RecyclerView invested = ConsumerPages.list(tab, ConsumerInCastFragment.class);
        ((ViewPager) tab.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        ConsumerPages.click(ConsumerPages.titleLeft(tab.getActivity()));
        View pop = ConsumerPages.popup();
        RecyclerView kinds = pop.findViewById(R.id.sort_left_recycle_view);
        RecyclerView options = pop.findViewById(R.id.sort_right_recycle_view);
        // The menu has two levels: a sort kind on the left, then a direction on the right.
        ConsumerPages.tap(kinds, ConsumerPages.row(kinds, "投资笔数"));
        ConsumerPages.tap(options, ConsumerPages.row(options, "投资笔数由高到低"));
        // Descending by count puts 李四 before 王五.
        AppTestSupport.waitFor(() -> order(invested).equals("李四王五"));

        ConsumerPages.click(ConsumerPages.titleLeft(tab.getActivity()));
        // Opening the menu again gives a new popup, so its lists are looked up again.
        pop = ConsumerPages.popup();
        RecyclerView kinds2 = pop.findViewById(R.id.sort_left_recycle_view);
        RecyclerView options2 = pop.findViewById(R.id.sort_right_recycle_view);
        ConsumerPages.tap(kinds2, ConsumerPages.row(kinds2, "投资金额"));
        ConsumerPages.tap(options2, ConsumerPages.row(options2, "投资金额由低到高"));
        // Ascending by amount puts 王五 first.
        AppTestSupport.waitFor(() -> order(invested).equals("王五李四"));
    }
}
