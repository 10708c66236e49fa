package cn.fennevik.ui.main.school;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.VideoPlayerActivity;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Play records: list, replay, edit mode, delete the selected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PlayRecordActivityTest {

    @Test
    public void listsPlayedCoursesReplaysOneAndDeletesTheSelected() throws Exception {
        // The server is kept so that its stored records can be read directly.
        StandInServer server = AppTestSupport.pointAppAtServer();
        SchoolFragment school = SchoolPages.open("13800000005");
        // One course plays for 1 second and the other for 75; SchoolPages.play pauses the player
        // and runs the report that the pause started.
        SchoolPages.play(school, "产品知识", "资产配置基础", 1);
        SchoolPages.play(school, "推荐", "固收产品入门", 75);
        // The same JSON array is polled afterwards, so the waits see the reports as the server
        // records them.
        JsonArray stored = server.store().accountByMobile("13800000005").getAsJsonArray("playRecords");
        AppTestSupport.waitFor(() -> stored.size() == 2);

        school.getActivity().findViewById(R.id.tv_navbar_middle).performClick();
        PlayRecordActivity page = SchoolPages.next(PlayRecordActivity.class).get();
        RecyclerView list = SchoolPages.rows(() -> page.findViewById(R.id.base_recycler_view));
        List<String> shown = AppTestSupport.texts(list);
        // The course played second is listed above the one played first.
        assertTrue(shown.toString(), shown.indexOf("资产配置基础") > shown.indexOf("固收产品入门"));
        // One second of play is shown as 00:01.
        assertTrue(shown.toString(), shown.contains("已看至00:01"));
        // 75 s of the 2 s course-301.wav: played to the end, not past it.
        assertTrue(shown.toString(), shown.contains("已看完"));

        // The row is found by its title view and tapped through the list's touch events, as a
        // finger would.
        SchoolPages.tap(list, SchoolPages.row(list, R.id.tv_video_title, "资产配置基础"));
        Intent replay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), replay.getComponent().getClassName());
        // The replay intent seeks to the saved position, here the single second that was played.
        assertEquals(1, replay.getIntExtra(VideoPlayerActivity.EXTRA_SEEK, -1));

        // The right title button enters edit mode; deleting with nothing selected must leave the
        // latest dialog unchanged.
        page.findViewById(R.id.tv_navbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.tv_delete).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        // In edit mode the tap selects the record, so delete now brings up the confirmation.
        SchoolPages.tap(list, SchoolPages.row(list, R.id.tv_video_title, "资产配置基础"));
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_btn_positive).performClick();

        // After confirming, the server keeps one record, id 301: the course that was played for 75
        // seconds.
        AppTestSupport.waitFor(() -> stored.size() == 1);
        assertEquals(301, stored.get(0).getAsJsonObject().get("id").getAsLong());
        AppTestSupport.waitFor(() -> list.getChildCount() == 1);
        assertFalse(AppTestSupport.texts(list).contains("资产配置基础"));
        // The list keeps its one remaining record, and the edit button stays shown.
        assertTrue(page.findViewById(R.id.tv_navbar_right).isShown());
    }
}
