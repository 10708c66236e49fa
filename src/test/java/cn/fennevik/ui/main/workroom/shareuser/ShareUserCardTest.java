/*
 * Robolectric tests that open the work room's share-card page for a seeded mobile number and check
 * what it shows. The first test checks the profile fields, the call dialog with its dial intent,
 * and the save toast. The second test edits four card fields through the edit page and its
 * per-field input pages, then checks both the account stored on the server and the refreshed card.
 * openCard waits for the name field to fill before any assertion, because the profile arrives
 * asynchronously.
 */
package cn.fennevik.ui.main.workroom.shareuser;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.workroom.ShareUserActivity;
import cn.fennevik.ui.main.workroom.WorkRoomItem;
import cn.fennevik.ui.main.workroom.WorkRoomPages;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Share my card and edit my card, from the work room's "share" item. */
@RunWith(RobolectricTestRunner.class)
public class ShareUserCardTest {
    /**
     * Set per test by setUp; the edit test reads the saved account back from its store.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper so that none of them leak into the next test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private ShareUserActivity openCard(String mobile) throws Exception {
        ShareUserActivity card = (ShareUserActivity) WorkRoomPages.openItem(WorkRoomPages.open(mobile),
                WorkRoomItem.ShareUserPage);
        // The name view starts empty and fills once the profile request returns, so a non-empty
        // name marks the page as loaded.
        AppTestSupport.waitFor(() -> text(card, R.id.tv_name).length() > 0);
        return card;
    }

    /**
     * An id missing from page makes findViewById return null, and getText then throws a
     * NullPointerException.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The card with its call dialog and saving it as a picture. */
    @Test
    public void cardShowsProfileCallsAndSaves() throws Exception {
        ShareUserActivity card = openCard("13800000001");
        assertEquals("张三", text(card, R.id.tv_name));
        assertEquals("13800000001", text(card, R.id.tv_phone));
        assertEquals("示例财富管理有限公司", text(card, R.id.tv_company));
        assertEquals("专注固定收益类产品配置。", text(card, R.id.tv_introduce));
        assertEquals("zhangsan_fa", text(card, R.id.tv_wx));
        assertEquals("资产配置", text(card, R.id.tv_specialty));

        // The call icon opens a dialog titled with the number; confirming it must start an intent
        // whose data is the tel: URI of that same number.
        WorkRoomPages.tap(card.findViewById(R.id.iv_call));
        assertEquals("13800000001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        WorkRoomPages.confirm();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000001", dial.getDataString());

        WorkRoomPages.tap(card.findViewById(R.id.tv_save));
        assertEquals("名片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Edits one field: it taps the row on edit, types value into field on the input page that
     * opens, saves there, then hands that page's result back to edit.
     */
    private void input(Activity edit, int row, int field, String value) throws Exception {
        WorkRoomPages.tap(edit.findViewById(row));
        CardInputActivity input = (CardInputActivity) AppTestSupport.startNext();
        ((EditText) input.findViewById(field)).setText(value);
        WorkRoomPages.tap(input.findViewById(R.id.btn_save));
        WorkRoomPages.returnResult(edit, input);
    }

    /** The card's introduction, WeChat and customer count edited, saved and shown. */
    @Test
    public void editedCardIsSavedAndShown() throws Exception {
        ShareUserActivity card = openCard("13800000004");
        // The title bar's right text opens the edit page.
        WorkRoomPages.tap(card.txtTitleRight);
        EditUserCardActivity edit = (EditUserCardActivity) AppTestSupport.startNext();

        input(edit, R.id.si_introduce, R.id.et_introduce, "十年私募研究经验");
        input(edit, R.id.si_wx, R.id.et_wx, "wujiu_fa");
        // The specialty's input page is filled through the et_introduce field id, the same id the
        // introduction's page uses.
        input(edit, R.id.si_speciality, R.id.et_introduce, "私募基金");
        // The customer-count row opens a list dialog; clicking the item at position 1 is expected
        // to store displayCusNum as 1.
        WorkRoomPages.tap(edit.findViewById(R.id.si_num));
        android.widget.ListView options = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(1), 1, 1);
        // The right title text saves. The page finishes only after the save, so waiting on
        // isFinishing puts the server checks after it.
        WorkRoomPages.tap(edit.txtTitleRight);
        AppTestSupport.waitFor(edit::isFinishing);

        JsonObject account = server.store().accountByMobile("13800000004");
        assertEquals("十年私募研究经验", account.get("introduction").getAsString());
        assertEquals("wujiu_fa", account.get("weChatID").getAsString());
        assertEquals("私募基金", account.get("specialty").getAsString());
        assertEquals(1, account.get("displayCusNum").getAsInt());

        // The card shows the new values only once the edit page's result reaches it, so the test
        // waits for the introduction text to change.
        WorkRoomPages.returnResult(card, edit);
        AppTestSupport.waitFor(() -> "十年私募研究经验".equals(text(card, R.id.tv_introduce)));
        assertEquals("wujiu_fa", text(card, R.id.tv_wx));
        assertEquals("私募基金", text(card, R.id.tv_specialty));
    }
}
