/*
 * Exercises the gesture lock settings page and the create and verify gesture screens it starts.
 * Lifecycles are driven by hand through ActivityController. open() checks the intent the settings
 * page started, pauses settings, sets up the new page and then stops settings. back() reverses
 * this once the page has finished, so settings gets the restart and resume it would get on a
 * device before its switch is checked. Gesture state is reset in setUp and tearDown, and each test
 * starts signed in. Patterns are written as cell numbers 0 to 8 on the 3×3 grid, read row by row.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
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
import cn.fennevik.ui.gesturelock.CreateGesturePwdActivity;
import cn.fennevik.ui.gesturelock.VerifyGesturePwdActivity;
import cn.fennevik.ui.loginandregist.LoginActivity;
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

/** Gesture settings, creating a gesture, verifying it before a change or close. */
@RunWith(RobolectricTestRunner.class)
public class GestureSettingActivityTest {
    private Application app;
    /**
     * Controller of the settings page, set by openSettings; open and back both use it, so
     * openSettings must run first.
     */
    private ActivityController<GestureSettingActivity> settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.pointAppAtServer();
        GestureLockHelper.reset();
        AppTestSupport.signIn("13800000001", "Pass1234");
        // Drops the activities queued during sign-in, so the next started intent a test reads is
        // the one its own tap caused.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        GestureLockHelper.reset();
    }

    /**
     * Reaches settings the way a user does: tap the gesture row on the user info page, then build
     * the activity from the intent that tap started.
     */
    private GestureSettingActivity openSettings() {
        MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class,
                new Intent(app, MyUserInfoActivity.class)).setup().get();
        info.findViewById(R.id.ll_set_gesture).performClick();
        settings = Robolectric.buildActivity(GestureSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        return settings.get();
    }

    /** Opens the page the settings page started, over it. */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        // Fails if settings started a different page. Pausing before setup and stopping afterwards
        // matches Android's order when one activity covers another.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        settings.pause();
        ActivityController<T> page = Robolectric.buildActivity(type, next).setup();
        settings.stop();
        return page;
    }

    /**
     * The page must already have finished itself. The calls then follow the back order: pause the
     * page, restart and resume settings, then stop and destroy the page.
     */
    private void back(ActivityController<?> page) {
        assertTrue(page.get().isFinishing());
        page.pause();
        settings.restart().resume();
        page.stop().destroy();
    }

    /**
     * Maps a cell number to row id / 3 and column id % 3: 5 gives row 1, column 2, and 8 gives row
     * 2, column 2.
     */
    private static List<LockPatternView.Cell> cells(int... ids) {
        List<LockPatternView.Cell> list = new ArrayList<>();
        for (int id : ids) {
            list.add(LockPatternView.Cell.of(id / 3, id % 3));
        }
        return list;
    }

    /**
     * Stores a gesture straight through the init helper, so tests that need an existing gesture
     * skip the create screen.
     */
    private void setGesture(int... ids) throws Exception {
        FenneVikApplication.getInstance().getInitHelper().saveLock(cells(ids));
    }

    private String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void switchOnCreatesTheGestureDrawnTwice() throws Exception {
        GestureSettingActivity page = openSettings();
        SwitchCompat toggle = page.findViewById(R.id.gesture_switch);
        assertFalse(toggle.isChecked());
        assertEquals(View.GONE, page.findViewById(R.id.ll_modify_gesture).getVisibility());

        toggle.performClick();
        ActivityController<CreateGesturePwdActivity> create = open(CreateGesturePwdActivity.class);
        LockPatternView lock = create.get().findViewById(R.id.gesturepwd_create_lockview);
        // The first draw only asks for confirmation. The same pattern drawn again confirms it with
        // a toast and finishes the page.
        draw(lock, 0, 1, 2, 5, 8);
        assertEquals(app.getString(R.string.lockpattern_need_to_confirm),
                text(create.get(), R.id.gesturepwd_create_text));
        draw(lock, 0, 1, 2, 5, 8);
        assertEquals(app.getString(R.string.lockpattern_pattern_confirmed), ShadowToast.getTextOfLatestToast());
        back(create);

        assertTrue(toggle.isChecked());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_modify_gesture).getVisibility());
        // Only the whole saved pattern passes; its first four cells alone are rejected.
        assertTrue(FenneVikApplication.getInstance().getInitHelper().checkPattern(cells(0, 1, 2, 5, 8)));
        assertFalse(FenneVikApplication.getInstance().getInitHelper().checkPattern(cells(0, 1, 2, 5)));
    }

    @Test
    public void createRejectsShortAndUnmatchedPatterns() throws Exception {
        openSettings().findViewById(R.id.gesture_switch).performClick();
        ActivityController<CreateGesturePwdActivity> create = open(CreateGesturePwdActivity.class);
        LockPatternView lock = create.get().findViewById(R.id.gesturepwd_create_lockview);

        // A three-cell pattern is refused. The four-cell one below is taken as a first draw, so
        // four cells pass the length check.
        draw(lock, 0, 1, 2);
        assertEquals(app.getString(R.string.unlockGesturePassword_tooShortRetry),
                text(create.get(), R.id.gesturepwd_create_text));
        draw(lock, 0, 3, 6, 7);
        // The confirmation differs from the first draw, so the page reports a mismatch, stays
        // open, and no gesture is enabled.
        draw(lock, 0, 3, 6, 7, 8);
        assertEquals(app.getString(R.string.lockpattern_need_to_unlock_wrong),
                text(create.get(), R.id.gesturepwd_create_text));
        assertFalse(create.get().isFinishing());
        assertFalse(GestureLockHelper.isGestureEnabled());
    }

    @Test
    public void switchOffAsksForTheGestureThenClosesIt() throws Exception {
        setGesture(6, 4, 2, 5);
        GestureSettingActivity page = openSettings();
        SwitchCompat toggle = page.findViewById(R.id.gesture_switch);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        ActivityController<VerifyGesturePwdActivity> verify = open(VerifyGesturePwdActivity.class);
        LockPatternView lock = verify.get().findViewById(R.id.gesturepwd_unlock_lockview);
        // The pattern differs from the saved one only in its last cell. The error count stored
        // under "gesture_times_error" becomes 1, and the tip reports 4 tries left.
        draw(lock, 6, 4, 2, 1);
        assertEquals(app.getString(R.string.unlockgesturepassword_nTimesRetryPasswordLeft, 4),
                text(verify.get(), R.id.gesturepwd_unlock_failtip));
        assertEquals(1, (int) (Integer) SpUtils.get("gesture_times_error", 0));
        // The right pattern closes the gesture; the error count goes back to 0, as checked below.
        draw(lock, 6, 4, 2, 5);
        back(verify);

        assertFalse(toggle.isChecked());
        assertEquals(View.GONE, page.findViewById(R.id.ll_modify_gesture).getVisibility());
        assertFalse(GestureLockHelper.isGestureEnabled());
        assertEquals(0, (int) (Integer) SpUtils.get("gesture_times_error", 0));
    }

    @Test
    public void modifyAsksForTheGestureThenOpensCreate() throws Exception {
        setGesture(6, 4, 2, 5);
        openSettings().findViewById(R.id.ll_modify_gesture).performClick();
        ActivityController<VerifyGesturePwdActivity> verify = open(VerifyGesturePwdActivity.class);
        draw(verify.get().findViewById(R.id.gesturepwd_unlock_lockview), 6, 4, 2, 5);

        // A correct draw finishes the verify page and starts the create page, while the old
        // gesture is still enabled at this point.
        assertTrue(verify.get().isFinishing());
        assertEquals(CreateGesturePwdActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(GestureLockHelper.isGestureEnabled());
    }

    @Test
    public void fiveWrongGesturesLogOut() throws Exception {
        setGesture(6, 4, 2, 5);
        openSettings().findViewById(R.id.gesture_switch).performClick();
        ActivityController<VerifyGesturePwdActivity> verify = open(VerifyGesturePwdActivity.class);
        LockPatternView lock = verify.get().findViewById(R.id.gesturepwd_unlock_lockview);
        // After the fifth wrong draw there is a toast and the login page starts. The session's
        // profile is cleared and the gesture is disabled.
        for (int i = 0; i < 5; i++) {
            draw(lock, 0, 1, 2, 5);
        }

        assertEquals(app.getString(R.string.unLockGesturePassword_5timesError), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserSession.getInstance().getUserProfile());
        assertFalse(GestureLockHelper.isGestureEnabled());
    }
}
