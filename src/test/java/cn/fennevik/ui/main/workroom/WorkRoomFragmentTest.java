/*
 * Robolectric tests of the work room tab. Each test signs a user in with a mobile number through
 * WorkRoomPages.open, then checks header texts, view visibilities and the grid adapter's ordered
 * item list against what the server returns for that user. The first test also polls with
 * AppTestSupport.waitFor for values that arrive asynchronously (the amount text, the red dots)
 * before asserting, and checks that tapping the policy row starts CommonWebViewActivity. The
 * helpers read resource strings, view texts and the grid RecyclerView from the fragment's view.
 */
package cn.fennevik.ui.main.workroom;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The work room tab. */
@RunWith(RobolectricTestRunner.class)
public class WorkRoomFragmentTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test; the returned server is not kept here because these
        // tests never inspect its store.
        AppTestSupport.pointAppAtServer();
    }

    private static String string(int id, Object... args) {
        // Expected texts are built from the same resources and format arguments the screen uses,
        // not hard-coded.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static String text(View root, int id) {
        // The cast is unchecked: the id must name a TextView inside root, or the test fails with a
        // ClassCastException or NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(WorkRoomFragment room) {
        // Valid only once the fragment has created its view, which open ensures by waiting for
        // getView() to be non-null.
        return room.getView().findViewById(R.id.recycleView);
    }

    /** Header, this month's figures from the signed reservations, the grid, its red dots and the policy page. */
    @Test
    public void headerFiguresGridAndDotsComeFromTheServer() throws Exception {
        WorkRoomFragment room = WorkRoomPages.open("13800000021");
        View root = room.getView();
        // The figures are filled in asynchronously, so the test polls until the amount text
        // reaches its expected value before the other header assertions run.
        AppTestSupport.waitFor(() -> text(root, R.id.tv_qy_money).equals("80.00万元"));

        assertEquals("何二一", text(root, R.id.tv_title_name));
        assertEquals(View.GONE, root.findViewById(R.id.ic_independence_advi).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_sub_titlename).getVisibility());
        assertEquals("高级理财经理  财富二部", text(root, R.id.tv_sub_titlename));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_myadvisor).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_myteam).getVisibility());
        // The finish rate is set as HTML, so the expected value is the formatted resource passed
        // through Html.fromHtml and flattened to plain text to match getText().
        assertEquals(Html.fromHtml(string(R.string.workroom_qy_percent, "20%")).toString(),
                text(root, R.id.tv_qy_finishrate));
        assertEquals(string(R.string.workroom_unit_yuan, "4000.00"), text(root, R.id.tv_commsion_money));

        RecyclerView grid = grid(room);
        // The whole ordered list of eight items is compared, so adding, removing or reordering a
        // grid item for this user fails here.
        assertEquals(Arrays.asList(WorkRoomItem.WorkDatePage, WorkRoomItem.BespeakPage, WorkRoomItem.Assets,
                WorkRoomItem.AddCommNotePage, WorkRoomItem.ShareUserPage, WorkRoomItem.Cooperation,
                WorkRoomItem.Information, WorkRoomItem.Service), ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData());
        // Waits for more than two bound children and a visible dot on the first, since the dots
        // can appear after the grid is first bound; the loop below checks children from index 2
        // on.
        AppTestSupport.waitFor(() -> grid.getChildCount() > 2
                && grid.getChildAt(0).findViewById(R.id.view_dot).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.workroom_item_workdate), text(grid.getChildAt(0), R.id.tv_name));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.view_dot).getVisibility());
        // isShown is false if the dot or any ancestor is not visible; only children currently laid
        // out are checked.
        for (int i = 2; i < grid.getChildCount(); i++) {
            assertFalse(grid.getChildAt(i).findViewById(R.id.view_dot).isShown());
        }

        // Only the class of the started activity is checked, not its extras.
        root.findViewById(R.id.ll_policy).performClick();
        assertEquals(CommonWebViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    /** An independent advisor's work room: six grid items, without cooperation and information. */
    @Test
    public void independentAdvisorGetsSixItems() throws Exception {
        // The expected list keeps the first test's order with the Cooperation and Information
        // entries removed, so order is asserted as well.
        WorkRoomFragment room = WorkRoomPages.open("13800000011");
        View root = room.getView();
        assertEquals(Arrays.asList(WorkRoomItem.WorkDatePage, WorkRoomItem.BespeakPage, WorkRoomItem.Assets,
                WorkRoomItem.AddCommNotePage, WorkRoomItem.ShareUserPage, WorkRoomItem.Service),
                ((BaseQuickAdapter<?, ?>) grid(room).getAdapter()).getData());
        assertEquals(View.GONE, root.findViewById(R.id.ic_independence_advi).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_myadvisor).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_saletarget).getVisibility());
        assertEquals("孙七", text(root, R.id.tv_title_name));
    }
}
