package cn.fennevik.ui.main.school;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import cn.fennevik.ui.main.MainActivity;
import cn.fennevik.ui.main.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J57 school tab: course categories, paged courses, like a course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SchoolFragmentTest {
    private Application app;
    private SchoolFragment school;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.pointAppAtServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.signIn("13800000001", "Pass1234")).setup().get();
        main.findViewById(R.id.rb_school).performClick();
        AppTestSupport.waitFor(() -> (school = (SchoolFragment) main.getSupportFragmentManager()
                .findFragmentByTag(SchoolFragment.class.getSimpleName())) != null);
    }

    /** The list of the pager's current page once it holds rows. */
    private RecyclerView shownList() throws InterruptedException {
        ViewPager pager = school.getView().findViewById(R.id.view_pager);
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            if (pager.getAdapter() == null) {
                return false;
            }
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            list[0] = page.getView() == null ? null : page.getView().findViewById(R.id.base_recycler_view);
            return list[0] != null && list[0].getChildCount() > 0
                    && list[0].getChildCount() == list[0].getAdapter().getItemCount();
        });
        return list[0];
    }

    static void tap(RecyclerView list, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void recommendedTabListsCoursesAndCategoryTabsFilterThem() throws Exception {
        List<String> shown = AppTestSupport.texts(shownList());
        assertTrue(shown.toString(), shown.contains("固收产品入门"));
        assertTrue(shown.toString(), shown.contains("客户沟通的五个要点"));
        assertTrue(shown.toString(), shown.contains("主讲人: 李老师"));
        assertTrue(shown.toString(), shown.contains("作者: 王老师"));
        assertTrue(AppTestSupport.texts(school.getView()).contains("销售技巧"));

        ((ViewPager) school.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView second = shownList();
        List<String> category = AppTestSupport.texts(second);
        assertTrue(category.toString(), category.contains("资产配置基础"));
        assertTrue(category.toString(), !category.contains("客户沟通的五个要点"));
    }

    @Test
    public void likeRaisesTheCountAndTapsOpenVideoOrArticle() throws Exception {
        RecyclerView list = shownList();
        TextView count = list.getChildAt(0).findViewById(R.id.tv_number);
        int before = Integer.parseInt(count.getText().toString());
        tap(list, count);
        AppTestSupport.waitFor(() -> count.getText().toString().equals(String.valueOf(before + 1)));

        shadowOf(app).clearNextStartedActivities();
        tap(list, list.getChildAt(0).findViewById(R.id.tv_title));
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("固收产品入门", video.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_TITLE));
        assertEquals(301L, video.getLongExtra(VideoPlayerActivity.EXTRA_COURSE_ID, -1));

        tap(list, list.getChildAt(1).findViewById(R.id.tv_title));
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), article.getComponent().getClassName());
    }
}
