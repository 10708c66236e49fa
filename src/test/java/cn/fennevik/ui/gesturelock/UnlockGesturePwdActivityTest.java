/*
 * Tests the gesture lock. setUp signs in and saves the pattern of cells 2, 4, 6 and 7, numbered
 * row by row as PatternDrawing uses them. Launching through WelcomeActivity must lead to the
 * unlock page, where patterns are drawn with PatternDrawing.draw and results are read from the
 * next started activity, toasts, saved settings and the session. GestureLockHelper is reset before
 * and after each test, so no lock state carries over.
 */
package cn.fennevik.ui.gesturelock;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.ui.loginandregist.LoginActivity;
import cn.fennevik.ui.main.MainActivity;
import cn.fennevik.ui.main.WelcomeActivity;
import cn.fennevik.ui.main.workroom.MyUserInfoActivity;
import cn.fennevik.widget.lockPatternView.LockPatternView;
import unnamed.GestureLockHelper;
import unnamed.SpUtils;
import unnamed.UserSession;

import static cn.fennevik.ui.gesturelock.PatternDrawing.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Unlocking with the gesture on start, and the lock on return to the app. */
@RunWith(RobolectricTestRunner.class)
public class UnlockGesturePwdActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.pointAppAtServer();
        GestureLockHelper.reset();
        AppTestSupport.signIn("13800000001", "Pass1234");
        // Drops activities started while signing in, so nextPage sees only what the test causes.
        shadowOf(app).clearNextStartedActivities();
        List<LockPatternView.Cell> pattern = new ArrayList<>();
        for (int id : new int[]{2, 4, 6, 7}) {
            // A cell number becomes row id / 3 and column id % 3; for example 7 is row 2, column
            // 1.
            pattern.add(LockPatternView.Cell.of(id / 3, id % 3));
        }
        FenneVikApplication.getInstance().getInitHelper().saveLock(pattern);
    }

    @After
    public void tearDown() {
        GestureLockHelper.reset();
    }

    private String nextPage() {
        // Peeks without removing, so startNext can still launch the same intent afterwards.
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private UnlockGesturePwdActivity launchToUnlock() throws Exception {
        // This saved flag makes the welcome page go straight to the unlock page, as the next
        // assertion requires.
        SpUtils.put("show_introduction_page", true);
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        assertEquals(UnlockGesturePwdActivity.class.getName(), nextPage());
        return (UnlockGesturePwdActivity) AppTestSupport.startNext();
    }

    private static LockPatternView lockView(UnlockGesturePwdActivity unlock) {
        return unlock.findViewById(R.id.gesturepwd_unlock_lockview);
    }

    @Test
    public void startWithGestureOnUnlocksToHome() throws Exception {
        UnlockGesturePwdActivity unlock = launchToUnlock();
        draw(lockView(unlock), 2, 4, 6, 7);

        // A correct pattern finishes the unlock page and opens home with the error count at 0.
        assertTrue(unlock.isFinishing());
        assertEquals(MainActivity.class.getName(), nextPage());
        assertEquals(0, (int) (Integer) SpUtils.get("gesture_times_error", 0));
    }

    @Test
    public void wrongGesturesCountDownThenLogOut() throws Exception {
        UnlockGesturePwdActivity unlock = launchToUnlock();
        TextView tip = unlock.findViewById(R.id.gesturepwd_unlock_failtip);

        // Three cells are too short: only a retry toast appears, and the error counter stays 0.
        draw(lockView(unlock), 2, 4, 6);
        assertEquals(app.getString(R.string.unlockGesturePassword_tooShortRetry), ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) (Integer) SpUtils.get("gesture_times_error", 0));
        for (int i = 1; i <= 4; i++) {
            draw(lockView(unlock), 2, 4, 6, 8);
            // Each wrong four-cell pattern lowers the remaining tries: 4 are left after the first
            // and 1 after the fourth.
            assertEquals(app.getString(R.string.unlockgesturepassword_nTimesRetryPasswordLeft, 5 - i),
                    tip.getText().toString());
        }
        // Four failures do not leave the page yet.
        assertNull(nextPage());
        draw(lockView(unlock), 2, 4, 6, 8);

        assertEquals(app.getString(R.string.unLockGesturePassword_5timesError), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextPage());
        assertNull(UserSession.getInstance().getUserProfile());
        // The fifth failure logs out, clears the profile, turns the gesture off and opens login.
        assertFalse(GestureLockHelper.isGestureEnabled());
    }

    @Test
    public void passwordLinkLogsOutToLogin() throws Exception {
        UnlockGesturePwdActivity unlock = launchToUnlock();
        unlock.findViewById(R.id.gesturepwd_login_with_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), nextPage());
        assertNull(UserSession.getInstance().getUserProfile());
        assertFalse(GestureLockHelper.isGestureEnabled());
    }

    @Test
    public void returningToTheAppAsksForTheGesture() throws Exception {
        // The first steps switch to another app page and back, so one of the app's activities
        // stays started throughout.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        home.pause();
        ActivityController<MyUserInfoActivity> page = Robolectric.buildActivity(MyUserInfoActivity.class,
                new Intent(app, MyUserInfoActivity.class)).setup();
        home.stop();
        page.pause();
        home.restart().resume();
        page.stop().destroy();
        // Moving between the app's own pages does not ask for the gesture.
        assertNull(nextPage());

        // Here home stops with no other app page started, as when the app goes to the background,
        // so restarting it asks for the gesture.
        home.pause().stop();
        home.restart().resume();
        assertEquals(UnlockGesturePwdActivity.class.getName(), nextPage());

        UnlockGesturePwdActivity unlock = (UnlockGesturePwdActivity) AppTestSupport.startNext();
        // Marked as not the task root, so finishing after unlocking returns to the page below
        // instead of opening home, and no activity is started.
        shadowOf(unlock).setIsTaskRoot(false);
        draw(lockView(unlock), 2, 4, 6, 7);
        assertTrue(unlock.isFinishing());
        assertNull(nextPage());
        // A correct gesture clears the locked state.
        assertFalse(GestureLockHelper.isLocked(app));
    }
}
