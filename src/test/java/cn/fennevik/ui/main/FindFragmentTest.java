/*
 * Tests the Find tab of the home page against StandInServer data: its news and activities feeds,
 * paging, the search type, and where each banner link leads. HomePages opens the fragment and
 * finds feed rows, web pages and loaded URLs, while next and web poll for the next started
 * activity and build it, because pages open only after asynchronous checks. Tests that edit the
 * "find" seed restore it in a finally block, even when an assertion fails. Every test runs on a
 * screen 1000dp tall.
 */
package cn.fennevik.ui.main;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.FindContentModel;
import cn.fennevik.ui.main.product.ProductDetailActivity;
import cn.fennevik.ui.main.search.AllSearchActivity;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find tab feeds and banner targets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FindFragmentTest {
    /** Runs what the last tap left queued (the debounced clicks' re-enabling), so the next test starts clean. */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.pointAppAtServer();
    }

    private JsonArray seed(String key) {
        // Edits to the returned array change the seed object it came from, which is how the paging
        // and broken-banner tests alter what the server serves.
        return server.store().seedObject("find").getAsJsonArray(key);
    }

    /** News feed, then the activities feed; a row opens its page; search follows the feed shown. */
    @Test
    public void feedsListTheSeedAndOpenTheirPages() throws Exception {
        FindFragment find = HomePages.openFind();
        RecyclerView feed = HomePages.feed(find);
        List<String> shown = AppTestSupport.texts(feed);
        // The message argument prints every shown text if any expected title is missing.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "三季度债券市场回顾", "家庭资产配置的四个账户", "养老金融新规解读")));

        HomePages.row(feed, "家庭资产配置的四个账户").performClick();
        CommonWebViewActivity news = HomePages.openWeb();
        // The URL must start with discoverNews.html?value=2& under the H5 base, with more query
        // parameters after it.
        assertTrue(HomePages.loadedUrl(news), HomePages.loadedUrl(news)
                .startsWith(URLChooser.getH5BaseUrl() + "discoverNews.html?value=2&"));
        assertEquals(View.VISIBLE, news.findViewById(R.id.btn_share).getVisibility());
        assertEquals(app.getString(R.string.find_content_detail),
                ((TextView) news.findViewById(R.id.tv_navbar_title)).getText().toString());

        find.getView().findViewById(R.id.iv_search).performClick();
        // getNextStartedActivity removes the search intent it returns. The search type is 1 while
        // the news feed shows and 2 once the activities feed shows.
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("extra_search_type", -1));

        // Switches to the second indicator title; the same feed view then lists the activities.
        HomePages.text(find.getView().findViewById(R.id.indicator), app.getResources().getStringArray(R.array.find)[1])
                .performClick();
        View activity = HomePages.row(feed, "秋季财富沙龙");
        assertTrue(AppTestSupport.texts(feed).contains("春季投资策略会"));
        activity.performClick();
        CommonWebViewActivity ask = HomePages.openWeb();
        assertTrue(HomePages.loadedUrl(ask).startsWith(URLChooser.getH5BaseUrl() + "discoverAsk.html?value=1&"));
        assertEquals(app.getString(R.string.qrCode),
                ((TextView) ask.findViewById(R.id.tv_navbar_right)).getText().toString());
        // Activity pages show the QR-code action in the navbar and hide the footer, while news
        // pages show the share button.
        assertEquals(View.GONE, ask.findViewById(R.id.rl_footer_container).getVisibility());

        find.getView().findViewById(R.id.iv_search).performClick();
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("extra_search_type", -1));
    }

    /** Feed paging: 20 rows a page; scrolling to the end brings the next page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        JsonArray news = seed("information");
        JsonArray saved = news.deepCopy();
        // Adds ids 4 to 25, which are 22 rows; with the seed's three the feed holds 25, so the
        // first page has 20 rows and the second has 5.
        for (int i = 4; i <= 25; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", i);
            n.addProperty("outId", "N" + i);
            n.addProperty("title", "资讯" + i);
            news.add(n);
        }
        try {
            FindFragment find = HomePages.openFind();
            RecyclerView feed = HomePages.feed(find);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed.getAdapter();
            // Waiting for exactly the first page before scrolling makes the scroll, not the first
            // load, bring in the last five rows.
            AppTestSupport.waitFor(() -> adapter.getData().size() == 20);
            // Scrolling to the last row reaches the end of the list, which starts the load of the
            // next page.
            feed.scrollToPosition(adapter.getItemCount() - 1);
            AppTestSupport.waitFor(() -> adapter.getData().size() == 25);
            // Index 24 is the 25th row, the last one added.
            assertEquals("资讯25", ((FindContentModel.DataBean) adapter.getData().get(24)).getTitle());
        } finally {
            // Empties and refills the array in place rather than replacing it, so the seed object
            // keeps the same array.
            while (news.size() > 0) {
                news.remove(0);
            }
            news.addAll(saved);
        }
    }

    /** Taps the banner's picture at the position, as a finger does once the banner shows it. */
    private static void tapBanner(FindFragment find, int position) throws Exception {
        // The banner's first child is taken as its ViewPager; the cast fails if it is anything
        // else.
        ViewPager pager = (ViewPager) ((ViewGroup) find.getView().findViewById(R.id.banner)).getChildAt(0);
        // The adapter appears once banner data has loaded, and its count must exceed the position
        // for setCurrentItem to reach that page.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        // Switching without animation and then idling leaves the chosen page at the pager's scroll
        // offset.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals scrollX is the page now in view; children for other
            // pages are skipped.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        // No laid-out child matched, so the requested page never came into view.
        throw new AssertionError("no page " + position);
    }

    private Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Each returned intent is removed, so successive calls see successive started pages.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private CommonWebViewActivity web() throws Exception {
        Intent intent = next();
        // Builds the page from the intent so its loaded URL and navbar can be read.
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    /** Each banner path opens its target after the link check; a web link opens as it is. */
    @Test
    public void bannersOpenTheirTargets() throws Exception {
        FindFragment find = HomePages.openFind();
        String h5 = URLChooser.getH5BaseUrl();

        // Banners are tapped in seed order, and each tap waits for its own page before the next
        // one.
        tapBanner(find, 0);
        CommonWebViewActivity news = web();
        assertTrue(HomePages.loadedUrl(news).startsWith(h5 + "discoverNews.html?value=1&"));
        assertEquals(View.VISIBLE, news.findViewById(R.id.btn_share).getVisibility());

        tapBanner(find, 1);
        Intent product = next();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product banner's id reaches ProductDetailActivity as a long extra, 200 here.
        assertEquals(200L, product.getLongExtra("extra_product_id", -1));

        tapBanner(find, 2);
        CommonWebViewActivity ask = web();
        assertTrue(HomePages.loadedUrl(ask).startsWith(h5 + "discoverAsk.html?value=1&"));
        assertEquals(app.getString(R.string.qrCode),
                ((TextView) ask.findViewById(R.id.tv_navbar_right)).getText().toString());

        tapBanner(find, 3);
        String service = HomePages.loadedUrl(web());
        // This link leads to a page on port 8443 with id=1 in its query.
        assertTrue(service, service.contains(":8443/policy/product/edu?id=1&"));

        tapBanner(find, 4);
        String course = HomePages.loadedUrl(web());
        // The course link lands under the H5 base, with 302 somewhere in its URL.
        assertTrue(course, course.startsWith(h5) && course.contains("302"));

        tapBanner(find, 5);
        // A plain web link is loaded unchanged.
        assertEquals("https://www.fennevik.cn/about.html", HomePages.loadedUrl(web()));
    }

    /** Banner checks: a link without an id or with an unknown path opens nothing; removed content shows the server's message. */
    @Test
    public void brokenBannerLinksOpenNothing() throws Exception {
        JsonArray banners = seed("banners");
        JsonArray saved = banners.deepCopy();
        // Replaces every banner with three broken links: product details without an id, an unknown
        // path, and news with id 99.
        while (banners.size() > 0) {
            banners.remove(0);
        }
        for (String link : new String[]{"/productdetails", "/unknownpage?id=1", "/informationdetails?id=99"}) {
            JsonObject b = new JsonObject();
            b.addProperty("platform", 1);
            b.addProperty("position", 1);
            b.addProperty("pictureUrl", "https://static.fennevik.cn/banner/x.png");
            b.addProperty("linkurl", link);
            banners.add(b);
        }
        try {
            FindFragment find = HomePages.openFind();
            tapBanner(find, 0);
            tapBanner(find, 1);
            tapBanner(find, 2);
            // The third link's content is refused, and the server's message appears as a toast.
            AppTestSupport.waitFor(() -> "内容已下架".equals(ShadowToast.getTextOfLatestToast()));
            // None of the three taps started an activity.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            while (banners.size() > 0) {
                banners.remove(0);
            }
            banners.addAll(saved);
        }
    }
}
