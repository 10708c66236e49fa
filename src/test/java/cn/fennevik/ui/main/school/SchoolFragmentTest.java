/*
 * Tests the school tab for one signed-in account: which courses each category tab lists, and what
 * touching a course row does. setUp signs in again before each test and keeps the shown
 * SchoolFragment. SchoolPages.list taps a category in the tab indicator and returns the pager's
 * current list once every row is laid out. One test compares the recommended list with a
 * category's list. The other raises a like count, then checks that a video course starts the
 * player and an article course starts the web page with its id.
 */
package cn.fennevik.ui.main.school;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.ui.main.HomePages;
import cn.fennevik.ui.main.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** School tab: course categories, paged courses, like a course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SchoolFragmentTest {
    /**
     * Both fields are set afresh in setUp for every test.
     */
    private Application app;
    private SchoolFragment school;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.pointAppAtServer();
        // open clicks the school radio button and waits until the fragment with SchoolFragment's
        // simple name as its tag exists.
        school = SchoolPages.open("13800000004");
    }

    @Test
    public void recommendedTabListsCoursesAndCategoryTabsFilterThem() throws Exception {
        // texts flattens every text in the list, so the assertions check what the rows show.
        List<String> shown = AppTestSupport.texts(SchoolPages.list(school, "推荐"));
        assertTrue(shown.toString(), shown.contains("固收产品入门"));
        // Author lines come from the app's R.string.author format with a label and a name, so the
        // expected text is built the same way; the two courses use different labels.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.author, "主讲人", "李老师")));
        assertTrue(shown.toString(), shown.contains("客户沟通的五个要点"));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.author, "作者", "王老师")));
        // This course belongs to 产品知识 and is absent from the recommended list; the category list
        // below has it and lacks the recommended article.
        assertFalse(shown.toString(), shown.contains("资产配置基础"));
        assertTrue(AppTestSupport.texts(school.getView()).contains("产品知识"));

        List<String> category = AppTestSupport.texts(SchoolPages.list(school, "产品知识"));
        assertTrue(category.toString(), category.contains("资产配置基础"));
        assertFalse(category.toString(), category.contains("客户沟通的五个要点"));
    }

    @Test
    public void likeRaisesTheCountAndTapsOpenVideoOrArticle() throws Exception {
        RecyclerView list = SchoolPages.list(school, "推荐");
        // The like count sits inside the row that is found by its title.
        TextView count = SchoolPages.row(list, R.id.tv_title, "固收产品入门").findViewById(R.id.tv_number);
        int before = Integer.parseInt(count.getText().toString());
        // Tapping the count's centre through the list raises it by one, for example from 5 to 6;
        // the wait compares the text with the value read before the tap plus one.
        SchoolPages.tap(list, count);
        AppTestSupport.waitFor(() -> count.getText().toString().equals(String.valueOf(before + 1)));

        // Earlier intents are cleared, so the next intent read is the one the row tap started.
        shadowOf(app).clearNextStartedActivities();
        SchoolPages.tap(list, SchoolPages.row(list, R.id.tv_title, "固收产品入门"));
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // A video course starts the player with its title, its id (301) and a media URL ending in
        // its audio file.
        assertEquals("固收产品入门", video.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_TITLE));
        assertEquals(301L, video.getLongExtra(VideoPlayerActivity.EXTRA_COURSE_ID, -1));
        assertTrue(video.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_URL).endsWith("media/course-301.wav"));

        SchoolPages.tap(list, SchoolPages.row(list, R.id.tv_title, "客户沟通的五个要点"));
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The web page is built from the started intent so that the URL it loads can be read.
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, article).setup().get();
        // The article opens academicDetail.html with value=302, its id; the trailing & shows that
        // further parameters follow.
        assertTrue(HomePages.loadedUrl(web),
                HomePages.loadedUrl(web).startsWith(URLChooser.getH5BaseUrl() + "academicDetail.html?value=302&"));
    }
}
