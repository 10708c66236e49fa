/*
 * Robolectric tests of asset allocation plans, reached in setUp by signing in and tapping the work
 * room's Assets item. Tests drive pages as a user would: they tap rows, buttons and dialogs
 * through WorkRoomPages, create each started page with AppTestSupport.startNext, and hand results
 * between pages with returnResult. They then check both the screen (toasts, rows) and the JSON
 * lists assetPlans and sentPlans held in the server's store. list(0) shows the preset plans the
 * template picker also offers, and list(1) the plans the user saves.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import cn.fennevik.ui.main.workroom.WorkRoomItem;
import cn.fennevik.ui.main.workroom.WorkRoomPages;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asset allocation plans from the work room's "assets" item. */
@RunWith(RobolectricTestRunner.class)
public class AssetAllocationTest {
    /**
     * Kept from setUp so tests can read what the app's requests stored.
     */
    private StandInServer server;
    private AssetAllocationActivity plans;

    @After
    public void tearDown() {
        // Drains tasks still queued on the main looper after each test, so callbacks posted late
        // in a test still run.
        idle();
    }

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        // The mobile number selects the signed-in user; the save test expects the stored plan's
        // owner to be 1.
        plans = (AssetAllocationActivity) WorkRoomPages.openItem(WorkRoomPages.open("13800000001"),
                WorkRoomItem.Assets);
    }

    private RecyclerView list(int tab) {
        // Takes fragments by index in the fragment manager's list, which assumes the pager added
        // its page fragments in tab order with no other fragment before them.
        Fragment f = plans.getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(R.id.base_recycler_view);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private JsonObject storedPlan(String name) {
        // Reads the live store, so the result reflects the app's requests; returns the first plan
        // with exactly that name, or null, which the deletion and refusal checks rely on.
        for (JsonElement e : server.store().seedList("assetPlans")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private AddAllocationPlanActivity openAddPlan() throws Exception {
        ((ViewPager) plans.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Idles so the page switch completes and the title bar's right button is updated for tab
        // 1, which the next line asserts.
        idle();
        assertEquals(View.VISIBLE, plans.getNavBarRight().getVisibility());
        WorkRoomPages.tap(plans.txtTitleRight);
        // The cast fails the test if the title button starts any page other than
        // AddAllocationPlanActivity.
        return (AddAllocationPlanActivity) AppTestSupport.startNext();
    }

    private AddAllocationPlanActivity addPlanFromTemplate(String template) throws Exception {
        AddAllocationPlanActivity add = openAddPlan();
        // Choosing a template is a page started for a result: the row tap sets its result,
        // returnResult passes it back, and the wait ends once the name field shows the template's
        // name.
        WorkRoomPages.tap(add.findViewById(R.id.rl_select_template));
        Activity select = AppTestSupport.startNext();
        WorkRoomPages.tap(WorkRoomPages.row(select.findViewById(R.id.recyclerView), template));
        WorkRoomPages.returnResult(add, select);
        AppTestSupport.waitFor(() -> template.equals(
                ((EditText) add.findViewById(R.id.et_plan_name)).getText().toString()));
        return add;
    }

    /** The plan list and a plan's detail. */
    @Test
    public void listShowsTemplatesAndRowOpensItsDetail() throws Exception {
        // This lookup only waits for the list to load; row throws an AssertionError listing the
        // shown texts if the row never appears.
        WorkRoomPages.row(list(0), "积极型配置方案");
        WorkRoomPages.tap(WorkRoomPages.row(list(0), "稳健型配置方案"));
        AllocationDetailActivity detail = (AllocationDetailActivity) AppTestSupport.startNext();

        // The detail is filled in after the page starts, so the test waits for the description
        // text.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail.getWindow().getDecorView())
                .contains("以固定收益为主，兼顾权益类资产的稳健配置。"));
        RecyclerView tree = detail.findViewById(R.id.recyclerView_list);
        WorkRoomPages.row(tree, "30% 私募基金");
        // The product row is only looked for after tapping its category row, which must reveal it.
        WorkRoomPages.tap(WorkRoomPages.row(tree, "70% 固定收益"));
        WorkRoomPages.row(tree, "稳盈一年期");
        // A preset plan opened from tab 0 hides the edit action; the deletion test uses it on a
        // saved plan instead.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_edit_plan).getVisibility());
    }

    /** A plan from a template, saved, listed; then its deletion. */
    @Test
    public void planFromTemplateIsSavedListedAndDeleted() throws Exception {
        AddAllocationPlanActivity add = addPlanFromTemplate("积极型配置方案");
        ((EditText) add.findViewById(R.id.et_plan_name)).setText("我的积极方案");
        ((EditText) add.findViewById(R.id.et_plan_money)).setText("200000");
        // The right title button asks for confirmation; nothing is saved until the dialog's
        // positive button is tapped.
        WorkRoomPages.tap(add.txtTitleRight);
        WorkRoomPages.confirm();
        AppTestSupport.waitFor(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject stored = storedPlan("我的积极方案");
        assertEquals(1, stored.get("owner").getAsLong());
        // The amount typed as text reaches the store as a number, compared as a double with a
        // small tolerance.
        assertEquals(200000, stored.get("totalAmount").getAsDouble(), 0.001);
        JsonArray categories = stored.getAsJsonArray("categoryList");
        assertEquals(2, categories.size());
        // The template's two categories are copied into the plan, and the first keeps its ratio of
        // 60.
        assertEquals(60, categories.get(0).getAsJsonObject().get("ratio").getAsDouble(), 0.001);

        WorkRoomPages.tap(WorkRoomPages.row(list(1), "我的积极方案"));
        AllocationDetailActivity detail = (AllocationDetailActivity) AppTestSupport.startNext();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("我的积极方案"));
        WorkRoomPages.tap(detail.findViewById(R.id.tv_edit_plan));
        // The edit action opens a popup menu; its first entry deletes, confirmed by the dialog and
        // the toast that follows.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_listview);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        WorkRoomPages.confirm();
        AppTestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(storedPlan("我的积极方案"));
        // After deletion the detail page finishes itself and the saved list drops the row, which
        // is polled because the list refreshes asynchronously.
        assertTrue(detail.isFinishing());
        AppTestSupport.waitFor(() -> !AppTestSupport.texts(list(1)).contains("我的积极方案"));
    }

    /** A category picked from the server's list with a product and its amount. */
    @Test
    public void categoryWithProductIsAddedToThePlan() throws Exception {
        AddAllocationPlanActivity add = openAddPlan();
        WorkRoomPages.tap(add.findViewById(R.id.tv_add_classify));
        AddClassifyActivity classify = (AddClassifyActivity) AppTestSupport.startNext();

        WorkRoomPages.tap(classify.txtTitleRight);
        // Saving with no category chosen is refused with a toast.
        assertEquals("请添加分类!", ShadowToast.getTextOfLatestToast());
        WorkRoomPages.tap(classify.findViewById(R.id.rl_select_product));
        // The product picker is blocked until a category is chosen, so the steps below pick the
        // category first.
        assertEquals("请先选择分类", ShadowToast.getTextOfLatestToast());

        WorkRoomPages.tap(classify.findViewById(R.id.rl_select_classify));
        Activity categories = AppTestSupport.startNext();
        WorkRoomPages.tap(WorkRoomPages.row(categories.findViewById(R.id.recyclerView), "固定收益"));
        WorkRoomPages.returnResult(classify, categories);
        ((EditText) classify.findViewById(R.id.et_percent)).setText("100");

        // Idles so work queued by the returned result and the text change runs before the next
        // tap.
        idle();
        WorkRoomPages.tap(classify.findViewById(R.id.rl_select_product));
        AllProductListActivity products = (AllProductListActivity) AppTestSupport.startNext();
        // The tap goes to the row's rl_content view rather than the row; the title button then
        // confirms the selection, and returnResult hands it back.
        WorkRoomPages.tap(WorkRoomPages.row(products.findViewById(R.id.recycleView), "稳盈一年期")
                .findViewById(R.id.rl_content));
        WorkRoomPages.tap(products.txtTitleRight);
        WorkRoomPages.returnResult(classify, products);
        // The chosen product appears as a row with its own amount field on the category page.
        View product = WorkRoomPages.row(classify.findViewById(R.id.recyclerView), "稳盈一年期");
        ((EditText) product.findViewById(R.id.et_money)).setText("500000");
        idle();
        WorkRoomPages.tap(classify.txtTitleRight);
        WorkRoomPages.returnResult(add, classify);

        // Finding the category row on the add page confirms the category page's result was
        // received.
        WorkRoomPages.row(add.findViewById(R.id.recyclerView_category), "固定收益");
        ((EditText) add.findViewById(R.id.et_plan_name)).setText("全固收方案");
        ((EditText) add.findViewById(R.id.et_remarks)).setText("只配置固定收益产品");
        WorkRoomPages.tap(add.txtTitleRight);
        WorkRoomPages.confirm();
        // Polls the store rather than a toast, since only the stored data is checked afterwards.
        AppTestSupport.waitFor(() -> storedPlan("全固收方案") != null);

        JsonObject category = storedPlan("全固收方案").getAsJsonArray("categoryList").get(0).getAsJsonObject();
        // Category id 1 and product id 200 are expected for the rows picked above.
        assertEquals(1, category.get("categoryId").getAsLong());
        assertEquals(100, category.get("ratio").getAsDouble(), 0.001);
        JsonObject stored = category.getAsJsonArray("productList").get(0).getAsJsonObject();
        assertEquals(200, stored.get("productId").getAsLong());
        assertEquals(500000, stored.get("amount").getAsDouble(), 0.001);
    }

    /** Plan checks: a plan needs a number as its amount and a name, and its categories' shares must add up to 100. */
    @Test
    public void planWithoutNameOrWithSharesShortOfHundredIsNotSaved() throws Exception {
        AddAllocationPlanActivity add = addPlanFromTemplate("积极型配置方案");
        ((EditText) add.findViewById(R.id.et_plan_money)).setText(".");
        // A lone dot is not a number, so saving shows the amount hint as the toast.
        WorkRoomPages.tap(add.txtTitleRight);
        assertEquals(string(R.string.hint_et_plan_money), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_plan_money)).setText("");
        ((EditText) add.findViewById(R.id.et_plan_name)).setText("");
        WorkRoomPages.tap(add.txtTitleRight);
        // With both the name and the amount cleared, the toast is the empty-name tip.
        assertEquals(string(R.string.asset_add_title_empty_tip), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_plan_name)).setText("缺一类的方案");
        // Deleting one of the template's two categories leaves shares that no longer add up to
        // 100.
        WorkRoomPages.tap(WorkRoomPages.row(add.findViewById(R.id.recyclerView_category), "固定收益")
                .findViewById(R.id.tv_item_bgaswipe_delete));
        idle();
        WorkRoomPages.tap(add.txtTitleRight);
        assertEquals(string(R.string.asset_add_percent_tip), ShadowToast.getTextOfLatestToast());
        // The refused plan never reaches the store.
        assertNull(storedPlan("缺一类的方案"));
    }

    /** A plan sent to a chosen customer with a message. */
    @Test
    public void planIsSentToTheChosenCustomer() throws Exception {
        WorkRoomPages.tap(WorkRoomPages.row(list(0), "稳健型配置方案"));
        AllocationDetailActivity detail = (AllocationDetailActivity) AppTestSupport.startNext();
        // The send button is shown only once the detail has loaded, so the test waits on isShown.
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.tv_send_consumer).isShown());
        WorkRoomPages.tap(detail.findViewById(R.id.tv_send_consumer));
        SendConsumerActivity send = (SendConsumerActivity) WorkRoomPages.startWhenStarted();
        // The title shows how many customers are chosen; the resource's %1$s placeholder is
        // replaced by hand, starting at 0.
        assertEquals(string(R.string.asset_send_assets_confirm).replace("%1$s", "0"),
                send.txtTitleRight.getText().toString());

        RecyclerView customers = send.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.base_recycler_view);
        // Tapping the row's ll_item selects the customer, and after idling the count in the title
        // reads 1.
        WorkRoomPages.tap(WorkRoomPages.row(customers, "李四").findViewById(R.id.ll_item));
        idle();
        assertEquals(string(R.string.asset_send_assets_confirm).replace("%1$s", "1"),
                send.txtTitleRight.getText().toString());
        WorkRoomPages.tap(send.txtTitleRight);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_memo)).setText("请查看这份方案");
        // Confirming the dialog sends the plan with the memo typed into its field.
        WorkRoomPages.confirm();
        AppTestSupport.waitFor(() -> string(R.string.send_consumer_success_tip).equals(ShadowToast.getTextOfLatestToast()));

        // Counts stored sends carrying the typed message, so a duplicate or a missing send fails;
        // each match must carry templateId 700 and investorId 5100.
        int count = 0;
        for (JsonElement e : server.store().seedList("sentPlans")) {
            JsonObject sent = e.getAsJsonObject();
            if ("请查看这份方案".equals(sent.get("customerMessage").getAsString())) {
                assertEquals(700, sent.get("templateId").getAsLong());
                assertEquals(5100, sent.get("investorId").getAsLong());
                count++;
            }
        }
        assertEquals(1, count);
    }
}
