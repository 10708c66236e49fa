/*
 * Tests identity submission and the review-result page for accounts seeded on StandInServer.
 * AppTestSupport.signIn returns the intent the app would start next, and open builds that activity
 * from the intent's class name, so each page starts where routing sends it. next polls for the
 * next started activity, because screens open only after asynchronous replies. openResultPage
 * waits until the session profile has been replaced before any panel visibility is checked.
 */
package cn.fennevik.ui.loginandregist;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.main.MainActivity;
import standin.server.StandInServer;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity authentication and its review result. */
@RunWith(RobolectricTestRunner.class)
public class IdAuthActivityTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() throws Exception {
        Intent[] next = new Intent[1];
        // A one-element array is used because the lambda cannot assign a local;
        // getNextStartedActivity also removes the intent it returns, so each call sees a newer
        // one.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Activity open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the routed component is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Activity openResultPage(String mobile) throws Exception {
        Intent intent = AppTestSupport.signIn(mobile, "Pass1234");
        // Keeps the profile object from sign-in so the wait below can tell when the page has
        // swapped in a new one.
        UserProfile signedIn = UserSession.getInstance().getUserProfile();
        Activity page = open(intent);
        // This compares references, not contents: any new profile object ends the wait, even one
        // with equal fields.
        AppTestSupport.waitFor(() -> UserSession.getInstance().getUserProfile() != signedIn);
        return page;
    }

    @Test
    public void submittedIdentityIsReviewedAndOpensHome() throws Exception {
        Activity idAuth = open(AppTestSupport.signIn("13800000014", "Pass1234"));
        type(idAuth, R.id.et_name, "卫十四");
        // Seventeen characters, one short of the eighteen-character number used below. The fail
        // toast is already there right after the click and nothing starts.
        type(idAuth, R.id.et_idnumber, "11010119900101123");
        assertTrue(idAuth.findViewById(R.id.btn_confirm).isEnabled());
        idAuth.findViewById(R.id.btn_confirm).performClick();
        // The toast is read without waiting, which works only because the refusal happens inside
        // the click handler.
        assertEquals(app.getString(R.string.id_auth_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // With the eighteenth character the number is accepted, and the store then holds the
        // submitted name and number for the account.
        type(idAuth, R.id.et_idnumber, "11010119900101123X");
        idAuth.findViewById(R.id.btn_confirm).performClick();
        Intent result = next();
        assertEquals(IdAuthResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(app.getString(R.string.id_auth_success), ShadowToast.getTextOfLatestToast());
        JsonObject account = server.store().accountByMobile("13800000014");
        assertEquals("卫十四", account.get("name").getAsString());
        assertEquals("11010119900101123X", account.get("documentNo").getAsString());

        // Opening the result page after the successful submission leads on to MainActivity.
        open(result);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void resultPageShowsPendingAndFailedReviewsAndRetries() throws Exception {
        Activity pending = openResultPage("13800000012");
        // Account ...12 is seeded with a pending review, so the loading panel shows and the fail
        // panel stays hidden.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ll_result_loading).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.ll_result_fail).getVisibility());

        Activity failed = openResultPage("13800000015");
        assertEquals(View.GONE, failed.findViewById(R.id.ll_result_loading).getVisibility());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_result_fail).getVisibility());

        // Setting the stored status to 1 before the tap makes the retry's new query see an account
        // that routes home.
        server.store().accountByMobile("13800000015").addProperty("status", 1);
        failed.findViewById(R.id.tv_navbar_right).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
