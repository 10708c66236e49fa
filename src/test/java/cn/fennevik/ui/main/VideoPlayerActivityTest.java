/*
 * Opens a school course in the video player as a signed-in user and checks the screen against the
 * server's seeded course records. setUp reads the course's play count before the player opens, so
 * a test can later wait for exactly one more play. course looks a record up by id in the server's
 * course list, and since the asserts read it after taps, the app's requests show up there. network
 * swaps the reported active connection and broadcasts the change before a test taps the cache
 * button.
 */
package cn.fennevik.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.school.SchoolFragment;
import cn.fennevik.ui.main.school.SchoolPages;
import standin.server.StandInServer;
import unnamed.StorageDirs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course player: detail, like, play count, caching by network type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class VideoPlayerActivityTest {
    private StandInServer server;
    private VideoPlayerActivity player;
    /**
     * Play count of course 301 before the player is built, the baseline for the single play that
     * opening it should add.
     */
    private int plays;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        SchoolFragment school = SchoolPages.open("13800000003");
        // Read before the player opens; read afterwards it could already include the play the
        // opening records.
        plays = course(301).get("playNum").getAsInt();
        player = SchoolPages.openCourse(school, "推荐", "固收产品入门", VideoPlayerActivity.class).get();
    }

    private JsonObject course(long id) {
        for (JsonElement e : server.store().seedList("courses")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        // An unknown id fails the test outright instead of returning null.
        throw new AssertionError(id);
    }

    private void network(int type, NetworkInfo.DetailedState state) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The last argument marks the network connected only for the CONNECTED state, so the
        // disconnected Wi-Fi info reads as no connectivity at all.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, type, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED));
        // The broadcast plus the looper idle let any receiver of connectivity changes react before
        // the next tap.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDetailCountsThePlayAndLikes() throws Exception {
        TextView favour = player.findViewById(R.id.tv_favour);
        int likes = course(301).get("fabulousNum").getAsInt();
        AppTestSupport.waitFor(() -> favour.getText().toString().equals(String.valueOf(likes)));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_cache_container).getVisibility());
        assertTrue(AppTestSupport.texts(player.findViewById(R.id.player_view)).contains("固收产品入门"));

        favour.performClick();
        AppTestSupport.waitFor(() -> favour.getText().toString().equals(String.valueOf(likes + 1)));
        // Also checked on the server record, so the tap must reach the server and not only change
        // the label.
        assertEquals(likes + 1, course(301).get("fabulousNum").getAsInt());
        AppTestSupport.waitFor(() -> course(301).get("playNum").getAsInt() == plays + 1);
    }

    @Test
    public void cachingAsksOnMobileDataAndSavesTheCourse() throws Exception {
        TextView cache = player.findViewById(R.id.tv_cache);
        AppTestSupport.waitFor(() -> "缓存".contentEquals(cache.getText()));

        // With no connection the tap only toasts. On mobile data the same tap asks first with a
        // dialog, and confirming it starts the download.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED);
        cache.performClick();
        assertEquals(player.getString(R.string.noInternetConnectivity), ShadowToast.getTextOfLatestToast());

        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.CONNECTED);
        cache.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("流量提示"));
        dialog.findViewById(R.id.dialog_btn_positive).performClick();

        AppTestSupport.waitFor(() -> "已缓存".contentEquals(cache.getText()));
        File saved = new File(StorageDirs.getVideoCacheDir(player), "固收产品入门");
        // The saved file must be as long as the course's media file, so the whole file was written
        // under the course title.
        assertEquals(new File("stubs/server/media/course-301.wav").length(), saved.length());
    }
}
