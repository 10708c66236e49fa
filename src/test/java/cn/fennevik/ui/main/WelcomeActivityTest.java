/*
 * Checks where the launch screen sends the user, judged from the introduction flag in shared
 * preferences, the session's profile and the review status fetched from the server. launch builds
 * the welcome screen from the package's launch intent and peeks at the class of the next started
 * activity without consuming it. The first test then starts the introduction, pages through its
 * pager and taps its pages.
 */
package cn.fennevik.ui.main;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.loginandregist.IdAuthActivity;
import cn.fennevik.ui.loginandregist.IdAuthResultActivity;
import cn.fennevik.ui.loginandregist.LoginActivity;
import unnamed.SpUtils;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch routing and introduction pages. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.pointAppAtServer();
    }

    private String launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        // Peek leaves the intent queued; the second test clears it, so its next launch reads its
        // own intent and not this one.
        return shadowOf(app).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsIntroductionWhoseLastPageOpensLogin() throws Exception {
        assertEquals(IntroductionActivity.class.getName(), launch());

        IntroductionActivity intro = (IntroductionActivity) AppTestSupport.startNext();
        ViewPager pager = intro.findViewById(R.id.pager);
        // Three pages, so index 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Waits until all three page fragments exist, because the taps below reach them by index 0
        // and 2.
        AppTestSupport.waitFor(() -> pager.getChildCount() > 0
                && intro.getSupportFragmentManager().getFragments().size() == 3);
        // Only the last page reacts to a tap.
        intro.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.introduction_img_id).performClick();
        // Null shows that the tap on the first page started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        intro.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.introduction_img_id).performClick();

        // The last tap stores the flag that makes later launches skip the introduction, the same
        // flag the other tests set directly.
        assertTrue((Boolean) SpUtils.get("show_introduction_page", false));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seenIntroductionRoutesByLoginState() throws Exception {
        SpUtils.put("show_introduction_page", true);
        assertEquals(LoginActivity.class.getName(), launch());
        shadowOf(app).clearNextStartedActivities();

        UserProfile profile = new UserProfile();
        // With the flag already stored, a profile whose identifiedAuth is 0 sends the launch to
        // identity checking instead of login.
        profile.setIdentifiedAuth(0);
        UserSession.getInstance().setUserProfile(profile);
        assertEquals(IdAuthActivity.class.getName(), launch());
    }

    /** A signed-in advisor whose identity is checked is routed by the review status fetched. */
    @Test
    public void checkedAdvisorIsRoutedByFetchedStatus() throws Exception {
        SpUtils.put("show_introduction_page", true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each row holds the phone number to sign in with, the expected next screen, and the
        // expected loading extra as text, where null means the extra is absent.
        String[][] cases = {{"13800000001", MainActivity.class.getName(), null},
                {"13800000012", IdAuthResultActivity.class.getName(), "true"},
                {"13800000013", IdAuthResultActivity.class.getName(), "false"}};
        for (String[] c : cases) {
            AppTestSupport.signIn(c[0], "Pass1234");
            Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
            Intent[] next = new Intent[1];
            // Routing waits on a fetched status, so the next activity is polled for rather than
            // read at once; the assignment inside the lambda keeps the intent it found.
            AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(c[1], next[0].getComponent().getClassName());
            assertEquals(c[2], next[0].hasExtra(IdAuthResultActivity.EXTRA_RESULT_LOADING)
                    ? String.valueOf(next[0].getBooleanExtra(IdAuthResultActivity.EXTRA_RESULT_LOADING, false)) : null);
        }
    }
}
