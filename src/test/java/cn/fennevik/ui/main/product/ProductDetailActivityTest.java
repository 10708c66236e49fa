/*
 * Two tests open product details from the product tab and check what the native detail page builds
 * from the server's fields. The first follows the base-info, risk and share entries of a complete
 * product. The second uses a product with too few header fields and flags that turn copy-writing
 * and sharing off. texts() gathers the texts of one container so each assertion names the region
 * it checks.
 */
package cn.fennevik.ui.main.product;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native product detail: header, body, base info, tail rows, share and the buttons by the product's flags. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ProductDetailActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.pointAppAtServer();
    }

    private static List<String> texts(ProductDetailActivity detail, int container) {
        return AppTestSupport.texts(detail.findViewById(container));
    }

    @Test
    public void detailShowsTheServersFieldsAndItsRowsOpenTheirPages() throws Exception {
        ProductDetailActivity detail = ProductPages.openDetail("固定收益", "稳盈一年期");
        assertEquals("稳盈一年期", ((android.widget.TextView) detail.findViewById(R.id.product_title)).getText().toString());
        // Each header value sits beside its label: rate, term and minimum amount.
        assertTrue(texts(detail, R.id.fr_container_header).toString(), texts(detail, R.id.fr_container_header).containsAll(Arrays.asList(
                "6.0%", "业绩比较基准", "12个月", "产品期限", "100万元", "起投金额")));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_right_container).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_comment).getVisibility());
        assertTrue(texts(detail, R.id.fr_container_body).toString(), texts(detail, R.id.fr_container_body).containsAll(Arrays.asList("产品类型", "固定收益", "风险等级", "稳健型")));
        assertTrue(texts(detail, R.id.fr_container_tail).toString(), texts(detail, R.id.fr_container_tail).containsAll(Arrays.asList("风险揭示", "项目附件", "产品公告", "募集账号")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_copy_writer).getVisibility());
        assertTrue(detail.findViewById(R.id.img_share).isEnabled());
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
        // The name is looked for in the decor view's last child, outside the content containers
        // checked above.
        assertTrue(AppTestSupport.texts(decor.getChildAt(decor.getChildCount() - 1)).contains("张三"));

        detail.findViewById(R.id.item_base_info).performClick();
        ProductBaseInfoActivity base = (ProductBaseInfoActivity) AppTestSupport.startNext();
        assertTrue(AppTestSupport.texts(base.findViewById(R.id.rv_base_info)).containsAll(Arrays.asList(
                "管理人", "示例资产管理有限公司", "托管人", "示例银行", "付息方式", "按季付息")));

        RecyclerView tail = detail.findViewById(R.id.rv_tail);
        CommonWebViewActivity risk = (CommonWebViewActivity) ProductPages.openRow(tail, "风险揭示");
        String url = shadowOf((WebView) risk.findViewById(R.id.web_page)).getLastLoadedUrl();
        // The risk row opens a web page whose URL carries data id 200, type 1 and a token; the
        // token's value is not checked.
        assertTrue(url, url.startsWith("https://h5.alpha.example/productData.html?dataId=200&type=1&token="));

        detail.findViewById(R.id.img_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the share dialog's fragment transaction commit so it can be found by its
        // tag.
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("sharedialogfragment");
        Bundle args = share.getArguments();
        assertEquals("稳盈一年期", args.getString("extra_share_title"));
        // The description gives the minimum as 1000000.00 with two decimals, while the header
        // shows the same amount as 100万元.
        assertEquals("业绩比较基准:6.0%, 起投金额:1000000.00元", args.getString("extra_share_des"));
        assertTrue(args.getString("extra_share_url"), args.getString("extra_share_url").contains("shareProductNew.html?value=P200&property=1"));
    }

    /** Fewer than three header fields show the code's toast; sharing and copy-writing follow the product's flags. */
    @Test
    public void fewerThanThreeHeaderFieldsToastAndFlagsHideButtons() throws Exception {
        ProductDetailActivity detail = ProductPages.openDetail("固定收益", "稳盈二期（待上架）");
        // The page still opens after the toast, but the 5.5% value does not reach the header.
        assertEquals("后台数据异常", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(detail, R.id.fr_container_header).contains("5.5%"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_copy_writer).getVisibility());
        assertFalse(detail.findViewById(R.id.img_share).isEnabled());
    }
}
