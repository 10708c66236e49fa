/*
 * A single Robolectric test follows the fixed-income product's collect-account row from its detail
 * page and checks the listed account and its copy button. setUp points the app at the server
 * before the page is opened.
 */
package cn.fennevik.ui.main.product;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Collect account: the product's accounts listed, the account number copied. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CollectAccountActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
    }

    @Test
    public void accountsAreListedAndTheNumberIsCopied() throws Exception {
        ProductDetailActivity detail = ProductPages.openDetail("固定收益", "稳盈一年期");
        // The tail row labelled with the collect-account title opens the account list activity.
        CollectAccountActivity accounts = (CollectAccountActivity) ProductPages.openRow(detail.findViewById(R.id.rv_tail), "募集账号");
        RecyclerView list = accounts.findViewById(R.id.rv_collect_account);
        // Finding the row by its account number also waits for the list to load before its texts
        // are read.
        View row = ProductPages.row(list, "6222000011112222");
        assertTrue(AppTestSupport.texts(row).toString(), AppTestSupport.texts(row).containsAll(Arrays.asList(
                "示例资产管理有限公司", "示例银行北京分行", "6222000011112222", "汇款请备注客户姓名")));
        // Copy puts only the account number on the system clipboard, then shows the copy-success
        // toast.
        row.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) accounts.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222000011112222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(accounts.getString(R.string.copySuccess), ShadowToast.getTextOfLatestToast());
    }
}
