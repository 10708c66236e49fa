/*
 * Covers the team pages reached from the work room: the team summary, the department tree, the
 * product sale list, and a department summary started directly. setUp seeds one signed reservation
 * of 1500000 for advisor id 5, dated now, and opens the work room afterwards so the first load
 * already includes it. The 150.00万元 figures asserted for the sub-department, its member and the
 * product are that same amount. tearDown removes the record again and idles the main looper. The
 * local row helper finds rows among a container's direct children by text, for pages built from
 * plain view groups rather than recycler views.
 */
package cn.fennevik.ui.main.workroom.myteam;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.workroom.MyTeamActivity;
import cn.fennevik.ui.main.workroom.WorkRoomFragment;
import cn.fennevik.ui.main.workroom.WorkRoomPages;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My team, its departments, its product sale and the department summary. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {
    private StandInServer server;
    /**
     * Kept so tearDown removes the very object setUp added.
     */
    private JsonObject signed;
    private WorkRoomFragment room;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        signed = new JsonObject();
        signed.addProperty("id", server.store().newId());
        signed.addProperty("no", "YY-TEAM-1");
        signed.addProperty("advisorId", 5);
        signed.addProperty("productId", 201);
        signed.addProperty("productName", "示例证券私募一号");
        signed.addProperty("customerId", 101);
        signed.addProperty("customerName", "王五");
        signed.addProperty("reservationAmount", 1500000);
        signed.addProperty("status", 3);
        signed.addProperty("signAmount", 1500000);
        signed.addProperty("createTime", System.currentTimeMillis());
        // Both time stamps are now, which places the reservation in the current month.
        signed.addProperty("performanceDate", System.currentTimeMillis());
        server.store().seedList("reservations").add(signed);
        room = WorkRoomPages.open("13800000001");
    }

    @After
    public void tearDown() {
        server.store().seedList("reservations").remove(signed);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<String> shown(android.app.Activity page) {
        return AppTestSupport.texts(page.getWindow().getDecorView());
    }

    /** The row (a direct child of the container) that shows the text. */
    private static View row(View container, String text) {
        // Only direct children are searched. From a match, the loop descends through wrappers that
        // have exactly one child and no click listener, so the view returned is the one a tap must
        // hit. It stops at a listener or at a group with several children. If no child shows the
        // text, it throws an AssertionError naming that text.
        android.view.ViewGroup group = (android.view.ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (AppTestSupport.texts(group.getChildAt(i)).contains(text)) {
                View found = group.getChildAt(i);
                while (!found.hasOnClickListeners() && found instanceof android.view.ViewGroup
                        && ((android.view.ViewGroup) found).getChildCount() == 1) {
                    found = ((android.view.ViewGroup) found).getChildAt(0);
                }
                return found;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** My team, its departments and its product sale. */
    @Test
    public void teamSummaryDepartmentsAndProductSale() throws Exception {
        MyTeamActivity team = (MyTeamActivity) WorkRoomPages.openView(room, R.id.ll_myteam);
        // The headcount "3人" showing marks the summary as loaded.
        AppTestSupport.waitFor(() -> shown(team).contains("3人"));
        assertEquals("财富一部", team.txtTitle.getText().toString());
        List<String> summary = shown(team);
        // The growth label carries a leading space and parentheses, and must match as a whole
        // entry.
        assertTrue(summary.toString(), summary.contains(" (较上月增长1人)"));
        assertTrue(summary.contains("1000.00万元"));
        assertTrue(summary.contains("275.00万元"));

        WorkRoomPages.tap(team.findViewById(R.id.ll_department));
        MyTeamDeptActivity dept = (MyTeamDeptActivity) AppTestSupport.startNext();
        AppTestSupport.waitFor(() -> shown(dept).contains("财富一部一组"));
        View subDept = row(dept.findViewById(R.id.ll_content), "财富一部一组");
        assertTrue(AppTestSupport.texts(subDept).contains("150.00万元"));
        List<String> employee = AppTestSupport.texts(row(dept.findViewById(R.id.ll_content), "张三"));
        assertTrue(employee.contains("125.00万元"));
        // An employee row carries no "0人" headcount text.
        assertFalse(employee.contains("0人"));
        // Tapping a sub-department opens a further department page for that group.
        WorkRoomPages.tap(subDept);
        MyTeamDeptActivity child = (MyTeamDeptActivity) AppTestSupport.startNext();
        AppTestSupport.waitFor(() -> shown(child).contains("郑十"));
        assertTrue(AppTestSupport.texts(row(child.findViewById(R.id.ll_content), "郑十")).contains("150.00万元"));

        WorkRoomPages.tap(team.findViewById(R.id.ll_product_sale));
        ProductSaleActivity sale = (ProductSaleActivity) AppTestSupport.startNext();
        List<String> products = shown(sale);
        // The page's texts come in view order, and the amount sits two entries after the product
        // name. Any view added between them shifts that index.
        int at = products.indexOf("示例证券私募一号");
        assertEquals("150.00万元", products.get(at + 2));
    }

    /** The department summary, started with the department's code (nothing in the app starts it). */
    @Test
    public void departmentSummaryListsSubDepartments() throws Exception {
        // D01 selects the department whose sub-department list holds the group awaited below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDeptSummaryActivity.class)
                .putExtra(MyDeptSummaryActivity.EXTRA_DEPT_CODE_KEY, "D01");
        MyDeptSummaryActivity summary = Robolectric.buildActivity(MyDeptSummaryActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> shown(summary).contains("财富一部一组"));
        // The resource holds HTML markup, so it is formatted with "150.00" and then passed through
        // fromHtml to get the plain text that appears on screen.
        String signedText = android.text.Html.fromHtml(RuntimeEnvironment.getApplication()
                .getString(R.string.workroom_dept_taget, "150.00")).toString();
        assertTrue(shown(summary).contains(signedText));
    }
}
