package cn.fennevik.ui.main.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.service.PlayRecordService;
import cn.fennevik.ui.main.MainActivity;
import cn.fennevik.ui.main.VideoPlayerActivity;

import static org.robolectric.Shadows.shadowOf;

/** Reaching the school's pages as a user does: sign in, the school tab, its lists and title buttons. */
public final class SchoolPages {
    private SchoolPages() {
    }

    /** Signs in and shows the school tab. */
    public static SchoolFragment open(String mobile) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.signIn(mobile, "Pass1234")).setup().get();
        main.findViewById(R.id.rb_school).performClick();
        SchoolFragment[] school = new SchoolFragment[1];
        AppTestSupport.waitFor(() -> (school[0] = (SchoolFragment) main.getSupportFragmentManager()
                .findFragmentByTag(SchoolFragment.class.getSimpleName())) != null);
        return school[0];
    }

    /** Taps the category's tab and returns its list once all its rows are laid out. */
    public static RecyclerView list(SchoolFragment school, String category) throws InterruptedException {
        ViewPager pager = school.getView().findViewById(R.id.view_pager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
        View tab = find(school.getView().findViewById(R.id.magic_indicator), category);
        if (tab == null) {
            throw new AssertionError("no tab " + category);
        }
        tab.performClick();
        return rows(() -> {
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            return shown.getView() == null ? null : shown.getView().findViewById(R.id.base_recycler_view);
        });
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list once its rows are loaded and all laid out. */
    static RecyclerView rows(java.util.function.Supplier<RecyclerView> find) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(() -> (list[0] = find.get()) != null && list[0].getAdapter() != null
                && list[0].getChildCount() > 0 && list[0].getChildCount() == list[0].getAdapter().getItemCount()
                && !AppTestSupport.texts(list[0]).contains(list[0].getContext().getString(R.string.waiting)));
        return list[0];
    }

    /** The row of the list showing the text, once it is shown. */
    public static View row(RecyclerView list, int textId, String text) throws InterruptedException {
        View[] row = new View[1];
        try {
            AppTestSupport.waitFor(() -> {
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView view = list.getChildAt(i).findViewById(textId);
                    if (view != null && text.contentEquals(view.getText())) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row " + text + " in " + AppTestSupport.texts(list), e);
        }
        return row[0];
    }

    /** A finger tap on a view inside the list, as the list's touch listeners see it. */
    public static void tap(RecyclerView list, View target) {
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

    /** Taps the course in the category's list and creates the page it opens. */
    public static <T extends Activity> ActivityController<T> openCourse(SchoolFragment school, String category,
            String title, Class<T> type) throws Exception {
        RecyclerView list = list(school, category);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(list, row(list, R.id.tv_title, title).findViewById(R.id.tv_title));
        return next(type);
    }

    /** Plays the course for the seconds, then leaves the player (it pauses) and runs the report it sends. */
    public static ActivityController<VideoPlayerActivity> play(SchoolFragment school, String category, String title,
            int seconds) throws Exception {
        ActivityController<VideoPlayerActivity> player = openCourse(school, category, title, VideoPlayerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        player.pause();
        runStartedService();
        return player;
    }

    /** Runs the report service the app started, as Android would. */
    public static void runStartedService() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent == null) {
                throw new AssertionError("no report started");
            }
        } while (!PlayRecordService.class.getName().equals(intent.getComponent().getClassName()));
        Robolectric.buildService(PlayRecordService.class, intent).create().startCommand(0, 1);
    }

    /** Creates the page the app started last, as Android would, keeping its controller. */
    public static <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }
}
