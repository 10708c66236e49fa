/*
 * Robolectric test of the video player screen, opened through a course article's JavaScript
 * bridge. It points the app at the local test server, opens a course page, and calls the bridge's
 * openVideo with a media URL and a title. It then checks that the next activity is a PlayActivity
 * showing that title and that playback advances with the main looper clock. Finally, it checks
 * that a press of the start button stops the position from moving.
 */
package cn.fennevik.common.videoplay;

import android.os.Looper;
import android.webkit.WebView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.ui.main.school.SchoolPages;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Simple video player, opened by a course page's openVideo call. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PlayActivityTest {

    @Test
    public void playsTheVideoTheCoursePageAsksFor() throws Exception {
        StandInServer server = AppTestSupport.pointAppAtServer();
        CommonWebViewActivity article = SchoolPages.openCourse(SchoolPages.open("13800000001"), "推荐",
                "客户沟通的五个要点", CommonWebViewActivity.class).get();
        // Fetches the bridge object from the shadow WebView under the name "Android", the name the
        // page calls it by.
        Object bridge = shadowOf((WebView) article.findViewById(R.id.web_page)).getJavascriptInterface("Android");
        String url = server.getBaseUrl() + "media/course-303.wav";
        Method openVideo = bridge.getClass().getMethod("openVideo", String.class, String.class);
        // setAccessible lets the reflective call go through even when the bridge class is not
        // public.
        openVideo.setAccessible(true);
        openVideo.invoke(bridge, url, "沟通示范片段");

        PlayActivity play = SchoolPages.next(PlayActivity.class).get();
        StandardGSYVideoPlayer player = play.findViewById(R.id.video_player);
        assertTrue(AppTestSupport.texts(player).contains("沟通示范片段"));
        // Positions are checked relative to this start value, so the test does not depend on where
        // playback began.
        int start = player.getCurrentPositionWhenPlaying();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time must move the position by exactly 1000 ms: a start of 0 gives
        // 1000.
        assertEquals(start + 1000, player.getCurrentPositionWhenPlaying());
        player.getStartButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the start button is clicked, five more seconds must leave the position where it
        // was.
        assertEquals(start + 1000, player.getCurrentPositionWhenPlaying());
    }
}
