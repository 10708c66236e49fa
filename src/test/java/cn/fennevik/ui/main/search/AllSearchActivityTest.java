package cn.fennevik.ui.main.search;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.ui.main.FindFragment;
import cn.fennevik.ui.main.HomePages;
import cn.fennevik.ui.main.VideoPlayerActivity;
import cn.fennevik.ui.main.consumer.ConsumerInfoActivity;
import cn.fennevik.ui.main.product.ProductDetailActivity;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Global search, single-type search, opening a result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AllSearchActivityTest {
    /** Runs what the last tap left queued (the debounced clicks' re-enabling), so the next test starts clean. */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * search is set in each test, and app and server in setUp.
     */
    private Application app;
    private StandInServer server;
    private AllSearchActivity search;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server is kept so tests can add seed data and build the expected media URL.
        server = AppTestSupport.pointAppAtServer();
    }

    /** Opens the search from the Find tab's search icon, as a user does. */
    private AllSearchActivity openFromFind() throws Exception {
        // openFind signs in and shows the Find tab; the icon click starts the search page, which
        // startNext creates.
        FindFragment find = HomePages.openFind();
        find.getView().findViewById(R.id.iv_search).performClick();
        return (AllSearchActivity) AppTestSupport.startNext();
    }

    /** Types the text and lets the 500 ms pause after typing pass. */
    private static void type(AllSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.filter_edit)).setText(text);
        // Advancing by the full 500 ms lets the delayed search run; a shorter advance would leave
        // the results unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static RecyclerView results(AllSearchActivity search) {
        // The content frame holds either the all-types fragment or a single-type one, and each
        // uses a different list id, so the id is chosen by the fragment's class.
        Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        return shown.getView().findViewById(shown instanceof SearchAllFragment ? R.id.recyclerView
                : R.id.base_recycler_view);
    }

    /** The result row (its "item" view) that shows the text, once it is shown. */
    private static View item(RecyclerView list, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        // The wait holds until some text view in the list shows the text.
        AppTestSupport.waitFor(() -> (found[0] = HomePages.text(list, text)) != null);
        View v = found[0];
        // It climbs from the text view through its parents to the view with id item, the row that
        // handles the click.
        while (v.getId() != R.id.item) {
            v = (View) v.getParent();
        }
        return v;
    }

    private Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Each wait consumes the intent it returns, so consecutive calls see consecutive starts.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Results grouped by type, news first as asked from Find; an empty query clears them; the search key searches at once. */
    @Test
    public void typingSearchesAllTypesAndAnEmptyQueryClears() throws Exception {
        search = openFromFind();
        RecyclerView list = results(search);
        // "配置" matches one news item and one course, so two group rows appear: each holds its type
        // header and then its title.
        type(search, "配置");
        AppTestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("资讯", "家庭资产配置的四个账户"),
                AppTestSupport.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("培训课程", "资产配置基础"), AppTestSupport.texts(list.getChildAt(1)));

        // An empty query removes every group, so both the laid-out rows and the adapter drop to
        // zero.
        type(search, "");
        AppTestSupport.waitFor(() -> list.getChildCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());

        // The box is focused and reported as the activity's current focus before the search key is
        // sent; no 500 ms advance runs here.
        EditText box = search.findViewById(R.id.filter_edit);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        box.setText("李四");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> list.getChildCount() == 1);
        // The customer row shows its type header, the name and a risk label.
        assertEquals(Arrays.asList("客户", "李四", "稳健型"), AppTestSupport.texts(list.getChildAt(0)));
    }

    /** A group with more rows than shown offers "more", which lists that type 20 rows a page. */
    @Test
    public void moreListsOneTypePageByPage() throws Exception {
        // Twenty-three news items with ids 91 to 113 and titles 资产配置笔记1 to 23 are added to the
        // Find seed; with the existing matching item, "配置" now finds 24 news.
        JsonArray news = server.store().seedObject("find").getAsJsonArray("information");
        for (int i = 1; i <= 23; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", 90 + i);
            n.addProperty("outId", "N9" + i);
            n.addProperty("title", "资产配置笔记" + i);
            news.add(n);
        }
        // The finally block removes the 23 added items from the end, so the shared seed returns to
        // its earlier content even if an assertion fails.
        try {
            search = openFromFind();
            type(search, "配置");
            RecyclerView list = results(search);
            TextView more = HomePages.row(list, "资讯").findViewById(R.id.tv_more);
            // The news group shows 3 rows and a visible more link, because it has more matches
            // than that.
            assertEquals(View.VISIBLE, more.getVisibility());
            assertEquals(3, ((RecyclerView) HomePages.row(list, "资讯").findViewById(R.id.recyclerView)).getChildCount());
            more.performClick();
            // Peeking leaves the intent queued, so startNext can still create the page from it.
            Intent single = shadowOf(app).peekNextStartedActivity();
            assertEquals(AllSearchActivity.WAY_SINGLE, single.getIntExtra("extra_search_way", -1));
            assertEquals("配置", single.getStringExtra("extra_query_string"));
            AllSearchActivity page = (AllSearchActivity) AppTestSupport.startNext();
            RecyclerView rows = results(page);
            // A known row is awaited first, so the header check runs on a loaded list.
            item(rows, "家庭资产配置的四个账户");
            assertEquals("资讯", AppTestSupport.texts(rows).get(0));
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
            // The first page holds 20 rows; scrolling to the last one loads the next page, 20 + 4
            // = 24 rows.
            AppTestSupport.waitFor(() -> adapter.getData().size() == 20);
            rows.scrollToPosition(adapter.getItemCount() - 1);
            AppTestSupport.waitFor(() -> adapter.getData().size() == 24);
            // A second scroll lays out the new last row so item can find it.
            rows.scrollToPosition(adapter.getItemCount() - 1);
            item(rows, "资产配置笔记23");
        } finally {
            for (int i = 0; i < 23; i++) {
                news.remove(news.size() - 1);
            }
        }
    }

    /** Each kind of result opens its page; a customer's phone icon offers to dial. */
    @Test
    public void resultsOpenTheirPages() throws Exception {
        search = openFromFind();
        RecyclerView list = results(search);
        String h5 = URLChooser.getH5BaseUrl();

        type(search, "养老");
        // A news result opens discoverNews.html with its id (value=3), and the page's footer is
        // hidden.
        item(list, "养老金融新规解读").performClick();
        CommonWebViewActivity news = (CommonWebViewActivity) AppTestSupport.startNext();
        assertTrue(HomePages.loadedUrl(news).startsWith(h5 + "discoverNews.html?value=3&"));
        assertEquals(View.GONE, news.findViewById(R.id.rl_footer_container).getVisibility());

        type(search, "沙龙");
        // A salon result opens discoverAsk.html with value=1.
        item(list, "秋季财富沙龙").performClick();
        CommonWebViewActivity ask = (CommonWebViewActivity) AppTestSupport.startNext();
        assertTrue(HomePages.loadedUrl(ask).startsWith(h5 + "discoverAsk.html?value=1&"));

        type(search, "稳盈一年期");
        item(list, "稳盈一年期").performClick();
        Intent product = next();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // A product result starts the native detail page with product id 200.
        assertEquals(200L, product.getLongExtra("extra_product_id", -1));

        type(search, "入门");
        item(list, "固收产品入门").performClick();
        Intent video = next();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(301L, video.getLongExtra(VideoPlayerActivity.EXTRA_COURSE_ID, -1));
        // A video course starts the player with a media URL under the server's base URL.
        assertEquals(server.getBaseUrl() + "media/course-301.wav",
                video.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_URL));

        // Advancing one second gives the clicks' debounce time to re-enable the result before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(search, "沟通");
        item(list, "客户沟通的五个要点").performClick();
        CommonWebViewActivity course = (CommonWebViewActivity) AppTestSupport.startNext();
        assertTrue(HomePages.loadedUrl(course).startsWith(h5));
        // An article course opens a page under the H5 base URL that carries its id, 302.
        assertTrue(HomePages.loadedUrl(course).contains("302"));

        type(search, "李四");
        View customer = item(list, "李四");
        // Each later tap on the same row, and then on its phone icon, waits a second first for the
        // same debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        customer.performClick();
        Intent info = next();
        assertEquals(ConsumerInfoActivity.class.getName(), info.getComponent().getClassName());
        // The customer row opens the customer's info page with consumer id 100.
        assertEquals(100L, info.getLongExtra("extra_consumer_id", -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        customer.findViewById(R.id.iv_phone).performClick();
        Dialog dial = ShadowDialog.getLatestDialog();
        // The phone icon's dialog shows the number as its title; confirming it starts ACTION_DIAL
        // with a tel: URI for that number and closes the dialog.
        assertEquals("13900000000", ((TextView) dial.findViewById(R.id.dialog_title)).getText().toString());
        dial.findViewById(R.id.dialog_btn_positive).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000000", call.getDataString());
        assertFalse(dial.isShowing());
    }
}
