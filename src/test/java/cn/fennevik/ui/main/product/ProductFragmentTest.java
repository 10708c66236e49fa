/*
 * Tests for the home product tab, each starting from a tab that setUp opens against the server.
 * They check the category strip and the fragment each category shows (product list, fund page or
 * insurance container), the intents the tab starts, the insurance tabs' eye toggle and empty
 * layout, teardown while the insurance tabs load, and the big-picture carousel. One test turns the
 * seeded insurance flags off and sets them back to true in a finally block.
 */
package cn.fennevik.ui.main.product;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.ui.main.MainActivity;
import cn.fennevik.ui.main.search.AllSearchActivity;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product tab, product list, fund portal, insurance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ProductFragmentTest {
    private Application app;
    /**
     * The tab opened in setUp inside its own main activity; the teardown test opens a separate
     * one.
     */
    private ProductFragment tab;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.pointAppAtServer();
        tab = ProductPages.openTab();
    }

    /** The server's categories; the first one's products; template 1 opens the native detail. */
    @Test
    public void categoriesListTheirProductsAndTemplateOneOpensTheDetail() throws Exception {
        List<String> strip = AppTestSupport.texts(ProductPages.strip(tab));
        // The strip follows the server's category order, and the first category's product list is
        // shown by default.
        assertEquals("[固定收益, 私募基金, 基金超市, 保险]", strip.toString());
        Fragment content = ProductPages.content(tab);
        assertTrue(content instanceof ProductListFragment);
        RecyclerView list = content.getView().findViewById(R.id.base_recycler_view);
        // Looking up the last row first waits for the list; the private fund product belongs to
        // another category and must not appear.
        ProductPages.row(list, "稳盈二期（待上架）");
        List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("稳盈一年期"));
        assertFalse(shown.toString(), shown.contains("示例证券私募一号"));

        ProductPages.tap(list, ProductPages.row(list, "稳盈一年期"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(200L, detail.getLongExtra("extra_product_id", -1));
    }

    /** The navigation bar's search opens the global search for products. */
    @Test
    public void searchOpensTheProductSearch() throws Exception {
        tab.getActivity().findViewById(R.id.tv_navbar_left).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(AllSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(4, search.getIntExtra("extra_search_type", -1));
    }

    /** Fund portal: property 0 shows the fund page, whose button opens the portal with the enterprise id. */
    @Test
    public void fundCategoryOpensThePortal() throws Exception {
        // Selecting a category means tapping its row in the strip; content() then returns the
        // fragment shown for it.
        ProductPages.tap(ProductPages.strip(tab), ProductPages.row(ProductPages.strip(tab), "基金超市"));
        Fragment content = ProductPages.content(tab);
        assertTrue(content instanceof FundFragment);
        content.getView().findViewById(R.id.btn).performClick();
        CommonWebViewActivity web = (CommonWebViewActivity) AppTestSupport.startNext();
        String url = shadowOf((WebView) web.findViewById(R.id.web_page)).getLastLoadedUrl();
        // Only the end of the URL is checked: the fund route with enterprise id 1.
        assertTrue(url, url.endsWith("/#/fund?eId=1"));
    }

    /**
     * Insurance: property 9 shows both tabs; its products open on the web page; on the online
     * tab the eye toggles the rates.
     */
    @Test
    public void insuranceShowsItsTabsAndTheEyeTogglesRates() throws Exception {
        ProductPages.tap(ProductPages.strip(tab), ProductPages.row(ProductPages.strip(tab), "保险"));
        InsureContainerFragment insure = (InsureContainerFragment) ProductPages.content(tab);
        // The insurance tabs arrive from the server later, so the test waits for an adapter with
        // two pages.
        AppTestSupport.waitFor(() -> insure.getViewPager().getAdapter() != null
                && insure.getViewPager().getAdapter().getCount() == 2);
        // The tab titles come from the insure string array resource.
        assertTrue(AppTestSupport.texts(insure.getView()).containsAll(Arrays.asList(app.getResources().getStringArray(R.array.insure))));
        RecyclerView list = insure.getView().findViewById(R.id.base_recycler_view);
        ProductPages.tap(list, ProductPages.row(list, "示例终身寿险"));
        CommonWebViewActivity web = (CommonWebViewActivity) AppTestSupport.startNext();
        String url = shadowOf((WebView) web.findViewById(R.id.web_page)).getLastLoadedUrl();
        // Only that the URL contains the product's id 202 is checked.
        assertTrue(url, url.contains("202"));

        // Idling after the switch lets the second page's fragment attach and the eye button's
        // visibility update.
        insure.getViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView eye = tab.getActivity().findViewById(R.id.tv_navbar_left_middle);
        assertEquals(View.VISIBLE, eye.getVisibility());
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, which finds
        // the online page's fragment.
        Fragment online = insure.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + insure.getViewPager().getId() + ":1");
        WebView page = online.getView().findViewById(R.id.web_page);
        // Each tap flips the rate display and loads a getRate call into the page, first with 0 and
        // then with 1.
        eye.performClick();
        assertEquals("javascript:getRate(0)", shadowOf(page).getLastLoadedUrl());
        eye.performClick();
        assertEquals("javascript:getRate(1)", shadowOf(page).getLastLoadedUrl());
    }

    /** Leaving the home page before the insurance tabs' delayed refresh runs does not crash the app. */
    @Test
    public void leavingRightAfterTheInsuranceTabsLoadIsSafe() throws Exception {
        // Builds a separate signed-in MainActivity so its lifecycle can be driven through destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.signIn("13800000001", "Pass1234")).setup();
        ProductFragment tab = ProductPages.openTab(main);
        ProductPages.tap(ProductPages.strip(tab), ProductPages.row(ProductPages.strip(tab), "保险"));
        InsureContainerFragment insure = (InsureContainerFragment) ProductPages.content(tab);
        AppTestSupport.waitFor(() -> insure.getViewPager().getAdapter() != null
                && insure.getViewPager().getAdapter().getCount() == 2);
        // The activity is destroyed right after the tabs load, then one second of scheduled tasks
        // runs; a delayed refresh that touched the destroyed views would fail the test there.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.get().isDestroyed());
    }

    /** With both of the server's insurance flags off the empty layout shows. */
    @Test
    public void insuranceWithBothFlagsOffShowsTheEmptyLayout() throws Exception {
        // Changes the seeded flags object in place; the finally block sets both back to true even
        // if an assertion fails.
        JsonObject flags = server.store().seedObject("insTab");
        flags.addProperty("wbsProductTab", false);
        flags.addProperty("insProductTab", false);
        try {
            ProductPages.tap(ProductPages.strip(tab), ProductPages.row(ProductPages.strip(tab), "保险"));
            InsureContainerFragment insure = (InsureContainerFragment) ProductPages.content(tab);
            View tabs = insure.getView().findViewById(R.id.magic_indicator);
            AppTestSupport.waitFor(() -> tabs.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, insure.getView().findViewById(R.id.layout_empty).getVisibility());
            // With both flags off the pager's adapter holds no pages.
            assertEquals(0, insure.getViewPager().getAdapter().getCount());
        } finally {
            flags.addProperty("wbsProductTab", true);
            flags.addProperty("insProductTab", true);
        }
    }
    /** Big-picture carousel: the category icon shows the products with a big picture; a tap opens the detail. */
    @Test
    public void categoryIconShowsTheCarousel() throws Exception {
        MainActivity main = (MainActivity) tab.getActivity();
        // The navigation bar's right button adds the carousel fragment, which is found by using
        // its class's simple name as the tag.
        main.findViewById(R.id.tv_navbar_right).performClick();
        ProductBigPictureFragment carousel = (ProductBigPictureFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ProductBigPictureFragment.class.getSimpleName());
        RecyclerView cards = carousel.getView().findViewById(R.id.recyclerView);
        ProductPages.row(cards, "稳盈一年期");
        // Two products have a big picture; the first card shows index 1/2 and its category.
        assertEquals(2, cards.getAdapter().getItemCount());
        TextView index = carousel.getView().findViewById(R.id.tv_index_of_product);
        assertEquals("1/2", index.getText().toString());
        assertEquals("固定收益", ((TextView) carousel.getView().findViewById(R.id.tv_product_category)).getText().toString());

        ProductPages.tap(cards, ProductPages.row(cards, "稳盈一年期"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(200L, detail.getLongExtra("extra_product_id", -1));

        // The carousel's own right button hides it and shows the tab again once the looper has
        // run.
        carousel.getView().findViewById(R.id.tv_navbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(carousel.isHidden());
        assertFalse(tab.isHidden());
    }
}
