/*
 * Runs the downloaded-video page end to end through the SchoolPages helpers, with each step
 * relying on the state the previous one left. A course is opened in the player, the simulated
 * network is switched to connected Wi-Fi so the player offers caching, and caching writes a file
 * under the app's video cache directory. The test then opens the local list from the school tab's
 * right title button and checks the cached row and the player intent it starts. Last, it enters
 * edit mode, checks that delete does nothing until a row is selected, and confirms a delete that
 * removes both the file and the row.
 */
package cn.fennevik.ui.main.school;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.VideoPlayerActivity;
import unnamed.StorageDirs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloaded videos: the list with status, open in the player, delete the selected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LocalVideoActivityTest {

    @Test
    public void listsTheCachedCourseOpensItAndDeletesIt() throws Exception {
        // The server has to be in place first, because signing in and the course list both come
        // from it.
        AppTestSupport.pointAppAtServer();
        Context app = RuntimeEnvironment.getApplication();
        SchoolFragment school = SchoolPages.open("13800000001");
        VideoPlayerActivity player = SchoolPages.openCourse(school, "销售技巧", "客户回访话术", VideoPlayerActivity.class).get();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow connectivity manager now reports a connected Wi-Fi network, and the broadcast
        // that follows lets anything that reacts to connectivity changes read that new state.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TextView cache = player.findViewById(R.id.tv_cache);
        // Clicking is only meaningful once the label offers caching, so the test waits for that
        // label first; the second wait then holds until the label shows that the download
        // finished.
        AppTestSupport.waitFor(() -> "缓存".contentEquals(cache.getText()));
        cache.performClick();
        AppTestSupport.waitFor(() -> "已缓存".contentEquals(cache.getText()));
        // The cached file is named after the course title inside the directory StorageDirs gives,
        // so its existence ties the label to a real file on disk.
        File saved = new File(StorageDirs.getVideoCacheDir(app), "客户回访话术");
        assertTrue(saved.exists());

        school.getActivity().findViewById(R.id.tv_navbar_right).performClick();
        // next fails unless the intent the app started last is for this class, and it keeps the
        // controller.
        LocalVideoActivity page = SchoolPages.next(LocalVideoActivity.class).get();
        // rows holds until every row is laid out and none still shows the waiting text.
        RecyclerView list = SchoolPages.rows(() -> page.findViewById(R.id.rv_video_list));
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("已缓存"));
        assertTrue(AppTestSupport.texts(list).contains("客户回访话术"));
        // Outside edit mode the bottom control bar is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_total_control).getVisibility());

        // In normal mode a row click starts the player for that video, carrying its title and its
        // course id, 304.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("客户回访话术", open.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_TITLE));
        assertEquals(304L, open.getLongExtra(VideoPlayerActivity.EXTRA_COURSE_ID, -1));

        // The right title button switches the page into edit mode, and idling runs what that click
        // posted.
        page.findViewById(R.id.tv_navbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete with nothing selected must open no dialog, so the latest dialog is compared
        // before and after the click.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.tv_delete).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        // In edit mode the same row click selects the row, so delete now shows the confirmation.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_btn_positive).performClick();

        // The delete is awaited through the file itself; after it, the list is empty and the right
        // title button is hidden.
        AppTestSupport.waitFor(() -> !saved.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(page.findViewById(R.id.tv_navbar_right).isShown());
    }
}
