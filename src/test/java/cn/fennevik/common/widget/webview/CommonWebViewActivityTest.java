/*
 * Drives the app's common web page activity through Robolectric. Each test reaches a page the way
 * a user would: it searches from the Find tab, taps a result row, and rebuilds the started intent
 * into a live activity. The shadow WebView loads nothing, so the tests call its WebViewClient and
 * the page's "Android" bridge object directly. They read the outcome from started intents and
 * services, the clipboard, toasts, dialogs and the last URL loaded into the WebView. Many steps
 * post work to the main looper, so the tests idle it before checking views.
 */
package cn.fennevik.common.widget.webview;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.videoplay.PlayActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.service.PlayRecordService;
import cn.fennevik.ui.main.FindFragment;
import cn.fennevik.ui.main.HomePages;
import cn.fennevik.ui.main.find.MarketingActivity;
import cn.fennevik.ui.main.product.AppointmentActivity;
import cn.fennevik.ui.main.product.CopyWriterActivity;
import cn.fennevik.ui.main.product.IdentifiedInvestorActivity;
import cn.fennevik.ui.main.product.PDFViewActivity;
import cn.fennevik.ui.main.product.ProductDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common web page, its "Android" bridge, and the simple player the bridge opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CommonWebViewActivityTest {
    /** Runs what the last tap left queued (the debounced clicks' re-enabling), so the next test starts clean. */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The Robolectric application; started activities and services are read from its shadow.
     */
    private Application app;
    /**
     * The H5 base URL the URL prefixes are checked against; only openFromSearch sets it, so any
     * test that reads it must open its page that way first.
     */
    private String h5;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Points the app at the test server, whose seeded data supplies the products, courses and
        // account the assertions expect.
        AppTestSupport.pointAppAtServer();
    }

    /** Searches from the Find tab and taps the result row that shows the text. */
    private ActivityController<CommonWebViewActivity> openFromSearch(String query, String row) throws Exception {
        FindFragment find = HomePages.openFind();
        // Read after openFind so it reflects the server the app now uses.
        h5 = URLChooser.getH5BaseUrl();
        find.getView().findViewById(R.id.iv_search).performClick();
        Activity search = AppTestSupport.startNext();
        ((EditText) search.findViewById(R.id.filter_edit)).setText(query);
        // Advances the main looper clock by 500 ms so the work the text change posted with a delay
        // runs before the list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // A one-slot array, because the lambda below cannot assign a local variable but can fill
        // an array element.
        TextView[] found = new TextView[1];
        AppTestSupport.waitFor(() -> (found[0] = HomePages.text(list, row)) != null);
        View item = found[0];
        // Climbs from the matched text view through its parents to the enclosing view with id
        // item, which is the view the test clicks.
        while (item.getId() != R.id.item) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Robolectric records the started intent instead of launching it, so the intent is taken
        // here and built into a real activity on the next line.
        Intent next = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start and resume, so the returned controller holds a resumed page.
        return Robolectric.buildActivity(CommonWebViewActivity.class, next).setup();
    }

    /**
     * Robolectric's WebView never finishes a load by itself, so this calls the client's
     * onPageFinished with the last loaded URL to run the activity's end-of-load work, such as
     * showing the watermark.
     */
    private static void finishLoading(CommonWebViewActivity web) {
        WebView view = web.findViewById(R.id.web_page);
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    private DialogFragment shareDialog(CommonWebViewActivity web) {
        // Showing a DialogFragment commits its transaction later, so the looper is idled first;
        // the lookup returns null if no share dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("sharedialogfragment");
    }

    /** Product page: its URL, the watermark, the product footer, the share dialog; a WeChat pay link goes to WeChat, an outside site to the browser. */
    @Test
    public void productPageShowsWatermarkFooterAndShares() throws Exception {
        CommonWebViewActivity web = openFromSearch("终身寿险", "示例终身寿险").get();
        // The trailing & after value=202 requires more query parameters to follow the product id.
        assertTrue(HomePages.loadedUrl(web), HomePages.loadedUrl(web)
                .startsWith(h5 + "productBasicDetail.html?value=202&"));
        finishLoading(web);
        assertEquals(View.VISIBLE, web.findViewById(R.id.fr_watermarker_container).getVisibility());
        assertEquals("张三", ((TextView) web.findViewById(R.id.tv_name)).getText().toString());
        // The watermark shows the account's mobile with its middle four digits masked.
        assertEquals("138****0001", ((TextView) web.findViewById(R.id.tv_mobile)).getText().toString());

        web.findViewById(R.id.tv_share).performClick();
        DialogFragment share = shareDialog(web);
        String url = share.getArguments().getString("extra_share_url");
        // The share link carries the product code, property, full mobile and the name
        // percent-encoded as UTF-8.
        assertTrue(url, url.startsWith(h5 + "shareProduct.html?value=P202&property=9&mobile=13800000001&name=%E5%BC%A0%E4%B8%89"));
        assertEquals("示例终身寿险", share.getArguments().getString("extra_share_title"));
        share.getDialog().findViewById(R.id.tv_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copySuccess), ShadowToast.getTextOfLatestToast());
        // The dialog closes only after queued main-thread work has run, so isAdded is checked
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isAdded());

        web.findViewById(R.id.tv_share).performClick();
        // A fresh dialog is looked up because the first one was dismissed.
        shareDialog(web).getDialog().findViewById(R.id.tv_share_weixin).performClick();
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        web.findViewById(R.id.tv_appointment).performClick();
        Intent appointment = shadowOf(app).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), appointment.getComponent().getClassName());
        // Both footer buttons pass the same product id, 202, that appears in the page URL.
        assertEquals(202L, appointment.getLongExtra("extra_product_id", -1));
        web.findViewById(R.id.tv_copy_writer).performClick();
        Intent copy = shadowOf(app).getNextStartedActivity();
        assertEquals(CopyWriterActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals(202L, copy.getLongExtra("extra_product_id", -1));

        WebView view = web.findViewById(R.id.web_page);
        // A page under the H5 base returns false, so the WebView loads it itself and no intent is
        // started.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, h5 + "next.html"));
        // A weixin: link returns true, and the activity hands it to the system as an ACTION_VIEW
        // intent with the link unchanged as its data.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=7"));
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=7", pay.getDataString());
        // An outside site opens in the browser, out of reach of the page's bridge.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/a.html"));
        Intent outside = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/a.html", outside.getDataString());
    }

    /** A page rebuilt by the system (rotation) loads the same link again, with its footer. */
    @Test
    public void rebuiltPageKeepsItsLink() throws Exception {
        ActivityController<CommonWebViewActivity> controller = openFromSearch("终身寿险", "示例终身寿险");
        String link = HomePages.loadedUrl(controller.get());
        // recreate() destroys the activity and builds a new one from saved state, as a rotation
        // does.
        controller.recreate();
        CommonWebViewActivity web = controller.get();
        assertEquals(link, HomePages.loadedUrl(web));
        // The footer is checked too, since the rebuilt page must show the product footer again
        // without a new search.
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_appointment).getVisibility());
    }

    /** The product footer still updates after a page it opened has closed. */
    @Test
    public void footerUpdatesAfterAChildPageCloses() throws Exception {
        CommonWebViewActivity web = openFromSearch("终身寿险", "示例终身寿险").get();
        // consultantFee starts a second web page; the next line builds that child and takes it
        // through to destroy before the parent is driven again.
        WebPages.bridge(web).consultantFee();
        Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().pause().stop().destroy();
        WebPages.bridge(web).showProductDetailFooter(2, 5);
        // The footer change is posted to the main thread, so the looper is idled before reading
        // the button text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("募集结束", ((TextView) web.findViewById(R.id.tv_appointment)).getText().toString());
    }

    /** QR code: an activity's page offers its QR code page. */
    @Test
    public void activityPageOpensItsQrCode() throws Exception {
        CommonWebViewActivity web = openFromSearch("沙龙", "秋季财富沙龙").get();
        // On an activity page the right navbar button opens that activity's QR code page.
        web.findViewById(R.id.tv_navbar_right).performClick();
        CommonWebViewActivity qr = HomePages.openWeb();
        assertTrue(HomePages.loadedUrl(qr), HomePages.loadedUrl(qr).startsWith(h5 + "qrCode.html?value=M1&"));
        // The QR page hides the whole footer.
        assertEquals(View.GONE, qr.findViewById(R.id.rl_footer_container).getVisibility());
    }

    /** Course page: leaving it records the visit of the course. */
    @Test
    public void leavingACoursePageRecordsTheVisit() throws Exception {
        ActivityController<CommonWebViewActivity> controller = openFromSearch("沟通", "客户沟通的五个要点");
        assertTrue(HomePages.loadedUrl(controller.get()).startsWith(h5));
        // Closing the course page starts PlayRecordService; other services may have been started
        // earlier, so the loop below skips past them.
        controller.pause().stop().destroy();
        Intent visit = shadowOf(app).getNextStartedService();
        while (!visit.getComponent().getClassName().equals(PlayRecordService.class.getName())) {
            visit = shadowOf(app).getNextStartedService();
        }
        assertEquals(PlayRecordService.class.getName(), visit.getComponent().getClassName());
        assertEquals(302L, visit.getLongExtra("extra_course_id", -1));
        // The page reports the course id 302 with visit type 16.
        assertEquals(16, visit.getIntExtra("extra_visit_type", -1));
    }

    /** What the page's script asks for, the app does; the video it opens plays with its title. */
    @Test
    public void bridgeDoesWhatThePageAsks() throws Exception {
        CommonWebViewActivity web = openFromSearch("终身寿险", "示例终身寿险").get();
        // The bridge is the object registered as "Android" on the WebView, fetched by
        // WebPages.bridge.
        CommonWebViewActivity.JsBridge bridge = WebPages.bridge(web);
        WebView view = web.findViewById(R.id.web_page);

        bridge.showPdf("https://static.fennevik.cn/doc/合同 样本.pdf", "合同");
        Intent pdf = shadowOf(app).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        // The space in the PDF link is percent-encoded while the Chinese characters are passed
        // through unchanged.
        assertEquals("https://static.fennevik.cn/doc/合同%20样本.pdf", pdf.getStringExtra("extra_pdf_url"));

        bridge.copy("6222", "张三", "示例银行", "6222 0000", "认购");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument does not appear in the copied text; the other four fill the four
        // labelled lines, each ending in a newline.
        assertEquals("开户名: 张三\n募集银行: 示例银行\n募集账号: 6222 0000\n打款备注: 认购\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        bridge.changeDocTitle("保险详情");
        // The bridge posts the title change to the main thread, so it only shows after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保险详情", ((TextView) web.findViewById(R.id.tv_navbar_title)).getText().toString());

        bridge.goCheckActivity("7");
        Intent marketing = shadowOf(app).getNextStartedActivity();
        assertEquals(MarketingActivity.class.getName(), marketing.getComponent().getClassName());
        // The string id "7" reaches MarketingActivity as the int 7.
        assertEquals(7, marketing.getIntExtra("extra_activity_id", 0));

        bridge.share("discoverNews.html?value=2", "标题", "简介", "https://static.fennevik.cn/x.png", "4");
        DialogFragment share = shareDialog(web);
        // A relative share path is prefixed with the H5 base URL.
        assertEquals(h5 + "discoverNews.html?value=2", share.getArguments().getString("extra_share_url"));
        // With a last argument of "4" the dialog hides the WeChat option but keeps copy link.
        assertEquals(View.GONE, share.getDialog().findViewById(R.id.tv_share_weixin).getVisibility());
        assertEquals(View.VISIBLE, share.getDialog().findViewById(R.id.tv_share_copy_link).getVisibility());
        share.dismiss();

        bridge.selectCustomer();
        Intent select = shadowOf(app).getNextStartedActivity();
        assertEquals(IdentifiedInvestorActivity.class.getName(), select.getComponent().getClassName());
        // Delivers the investor picker's result; the activity answers by loading a javascript: URL
        // that calls getCustomer with the investor as JSON.
        shadowOf(web).receiveResult(select, Activity.RESULT_OK, new Intent()
                .putExtra("extra_investor_id", 100L).putExtra("extra_investor_name", "李四")
                .putExtra("extra_investor_gender", "男"));
        String customer = shadowOf(view).getLastLoadedUrl();
        assertTrue(customer, customer.startsWith("javascript:getCustomer({")
                && customer.contains("\"name\":\"李四\"") && customer.contains("\"id\":100"));

        // The picker opens on the given value and is submitted unchanged, so the named callback
        // receives that same value quoted.
        bridge.getCustomTimePicker("onDate", "2026-03-05");
        shadowOf(Looper.getMainLooper()).idle();
        web.getWindow().getDecorView().findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick();
        assertEquals("javascript:onDate('2026-03-05')", shadowOf(view).getLastLoadedUrl());

        bridge.call("13900000001");
        Dialog dial = ShadowDialog.getLatestDialog();
        assertEquals("13900000001", ((TextView) dial.findViewById(R.id.dialog_title)).getText().toString());
        // Only the positive button of the confirm dialog places the call, as a tel: intent.
        dial.findViewById(R.id.dialog_btn_positive).performClick();
        assertEquals("tel:13900000001", shadowOf(app).getNextStartedActivity().getDataString());

        // Of the many arguments, only the product id 202 is checked against the started product
        // page.
        bridge.correlatedProduct(202L, 5, 0, 1, "稳盈一年期", "P202", "", "12个月", 1, 10000, "", 0, 1, "P202");
        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(202L, product.getLongExtra("extra_product_id", 0));

        bridge.openVideo("https://static.fennevik.cn/video/1.mp4", "产品路演");
        PlayActivity player = (PlayActivity) AppTestSupport.startNext();
        // The player shows the title passed to openVideo.
        assertEquals("产品路演", HomePages.text(player.findViewById(R.id.video_player), "产品路演").getText());
    }

    /** Bridge checks: an empty PDF link shows the code's message; the footer's appointment follows the page's status. */
    @Test
    public void emptyPdfAndClosedAppointments() throws Exception {
        CommonWebViewActivity web = openFromSearch("终身寿险", "示例终身寿险").get();
        CommonWebViewActivity.JsBridge bridge = WebPages.bridge(web);
        // An empty link only shows the toast below; no PDF page is started.
        bridge.showPdf("", "合同");
        assertEquals("pdf URL 为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // The first argument is the sale status: 0 disables the button as warming up, 2 shows
        // fundraising ended, 1 enables it.
        bridge.showProductDetailFooter(0, 5);
        shadowOf(Looper.getMainLooper()).idle();
        TextView appointment = web.findViewById(R.id.tv_appointment);
        assertFalse(appointment.isEnabled());
        assertEquals("预热中", appointment.getText().toString());
        bridge.showProductDetailFooter(2, 5);
        shadowOf(Looper.getMainLooper()).idle();
        // The button is looked up again after each update rather than reusing the earlier
        // reference.
        appointment = web.findViewById(R.id.tv_appointment);
        assertEquals("募集结束", appointment.getText().toString());
        bridge.showProductDetailFooter(1, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) web.findViewById(R.id.tv_appointment)).isEnabled());
    }
}
