/*
 * Tests password login on LoginActivity against StandInServer: reaching home, routing by identity
 * and review state, and the captcha that repeated failures bring in. AppTestSupport.signIn signs
 * in and returns the intent the app starts next, so routing can be checked by component class and
 * extras. Other steps drive the real views: they type text and idle the main looper, or tap and
 * poll for the toast or activity that follows the server's reply.
 */
package cn.fennevik.ui.loginandregist;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.MainActivity;
import standin.server.StandInServer;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
    }

    private void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toastAfterTap(LoginActivity login, int id) throws Exception {
        // Resetting before each tap makes each of the three failures produce its own new toast;
        // otherwise the previous identical toast would end the wait at once.
        ShadowToast.reset();
        login.findViewById(id).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void approvedAdvisorReachesHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link's label comes from the appConfig seed, so the test waits until the
        // label matches what the server holds.
        String entrance = server.store().seedObject("appConfig").get("exRegEntranceName").getAsString();
        AppTestSupport.waitFor(() -> entrance.equals(((TextView) login.findViewById(R.id.regist)).getText().toString()));

        Intent next = AppTestSupport.signIn("13800000001", "Pass1234");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the intent checks that the home page actually starts with the
        // session signIn left behind.
        assertTrue(Robolectric.buildActivity(MainActivity.class, next).setup().get().getWindow().getDecorView().isShown());
        // The token held by the session maps to this mobile in the store, so the session belongs
        // to the account that signed in.
        assertEquals("13800000001", server.store()
                .accountForToken(UserSession.getInstance().getToken()).get("mobile").getAsString());
    }

    @Test
    public void signInRoutesByIdentityAndReviewStatus() throws Exception {
        // Account ...02 has no identity on record and is sent to IdAuthActivity.
        assertEquals(IdAuthActivity.class.getName(),
                AppTestSupport.signIn("13800000002", "Pass1234").getComponent().getClassName());
        Intent pending = AppTestSupport.signIn("13800000012", "Pass1234");
        assertEquals(IdAuthResultActivity.class.getName(), pending.getComponent().getClassName());
        // The loading extra tells the result page which state to show; a default of false would
        // hide a missing extra, so the failed case below reads it with a default of true.
        assertTrue(pending.getBooleanExtra(IdAuthResultActivity.EXTRA_RESULT_LOADING, false));
        Intent failed = AppTestSupport.signIn("13800000013", "Pass1234");
        assertFalse(failed.getBooleanExtra(IdAuthResultActivity.EXTRA_RESULT_LOADING, true));
    }

    @Test
    public void repeatedWrongPasswordsAskForTheCaptcha() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000011");
        type(login, R.id.et_pwd, "Wrong999");
        // Three wrong attempts, each giving the same error toast, make the captcha row appear.
        for (int i = 0; i < 3; i++) {
            assertEquals("手机号或密码错误", toastAfterTap(login, R.id.btn_login));
        }
        AppTestSupport.waitFor(() -> login.findViewById(R.id.rl_code).getVisibility() == View.VISIBLE);

        type(login, R.id.et_phone, "");
        // Once the captcha row is shown, refreshing the captcha first checks the phone and shows
        // the empty-phone tip.
        assertEquals(login.getString(R.string.login_phone_empty_tip), toastAfterTap(login, R.id.iv_getcode));
        type(login, R.id.et_phone, "13800000011");
        // The old answer is kept so the wait below ends only once a new captcha has been fetched
        // for the filled-in phone.
        String before = StandInServer.lastCaptchaAnswer();
        login.findViewById(R.id.iv_getcode).performClick();
        AppTestSupport.waitFor(() -> !before.equals(StandInServer.lastCaptchaAnswer()));
        type(login, R.id.et_code, StandInServer.lastCaptchaAnswer());
        type(login, R.id.et_pwd, "Pass1234");
        // The right password plus the new captcha answer signs in, and the started activity is
        // MainActivity.
        login.findViewById(R.id.btn_login).performClick();

        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
