/*
 * Drives the forgotten-password flow, from the login page through ForgetPwdActivity and
 * SetPwdActivity, against StandInServer. setUp opens the forgot page and waits until its picture
 * captcha has loaded, because requestCode reads StandInServer.lastCaptchaAnswer and needs the
 * captcha the page is showing. The helpers type text and then idle the main looper, or tap a view
 * and wait for the toast that follows. One test follows the whole flow to a sign-in with the new
 * password; the other checks a wrong SMS code and the password rules.
 */
package cn.fennevik.ui.loginandregist;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password and setting a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    private Application app;
    private Activity forget;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetPwd).performClick();
        forget = AppTestSupport.startNext();
        // Until the captcha request returns, the image view holds no BitmapDrawable, and
        // lastCaptchaAnswer would not match any captcha on screen.
        AppTestSupport.waitFor(() -> ((ImageView) forget.findViewById(R.id.iv_captcha)).getDrawable() instanceof BitmapDrawable);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idling runs the text watchers that enable buttons, so the test's checks and clicks see
        // the updated state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastAfterTap(Activity activity, int id) throws Exception {
        // Resetting first keeps a toast left by an earlier tap from ending the wait below.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // The toast appears only after the server replies, so the test polls for it instead of
        // reading it at once.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void requestCode(String phone) throws Exception {
        type(forget, R.id.et_phone, phone);
        type(forget, R.id.et_captcha, StandInServer.lastCaptchaAnswer());
        // Requiring the send-code toast means a later lastSmsCode lookup finds a code issued for
        // this phone.
        assertEquals(app.getString(R.string.send_code_success), toastAfterTap(forget, R.id.tv_getcode));
    }

    @Test
    public void newPasswordSignsIn() throws Exception {
        requestCode("13800000016");
        type(forget, R.id.et_code, StandInServer.lastSmsCode("13800000016"));
        assertTrue(forget.findViewById(R.id.btn_next).isEnabled());
        forget.findViewById(R.id.btn_next).performClick();
        // The set-password screen starts only after the server accepts the code, so the test polls
        // for it.
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity setPwd = AppTestSupport.startNext();

        type(setPwd, R.id.et_pwd, "New12345");
        type(setPwd, R.id.et_repwd, "New12345");
        assertEquals(app.getString(R.string.setpwd_success_tip), toastAfterTap(setPwd, R.id.btn_confirm));
        assertTrue(setPwd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setPwd).getResultCode());
        // Robolectric does not pass results between activities by itself; handing SetPwdActivity's
        // RESULT_OK back to the forget page is what makes that page finish.
        shadowOf(forget).receiveResult(shadowOf(forget).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());

        // Signing in with the new password shows the server stored it.
        assertEquals(MainActivity.class.getName(),
                AppTestSupport.signIn("13800000016", "New12345").getComponent().getClassName());
    }

    @Test
    public void wrongCodeAndWeakPasswordsAreRefused() throws Exception {
        requestCode("13800000001");
        // Types whichever of two fixed codes differs from the issued one, so the code is always
        // wrong: if the server sent 000000, the test types 111111.
        type(forget, R.id.et_code, "000000".equals(StandInServer.lastSmsCode("13800000001")) ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterTap(forget, R.id.btn_next));
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Opens SetPwdActivity directly with the phone in EXTRA_FORGETPWD, because the code step
        // above was refused.
        Intent intent = new Intent(app, SetPwdActivity.class).putExtra(ForgetPwdActivity.EXTRA_FORGETPWD, "13800000001");
        Activity setPwd = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        // Eight digits alone are refused with the password-rule tip, while New12345 passes that
        // rule and fails only because the repeat differs.
        type(setPwd, R.id.et_pwd, "12345678");
        type(setPwd, R.id.et_repwd, "12345678");
        assertEquals(app.getString(R.string.regist_pwd_tip), toastAfterTap(setPwd, R.id.btn_confirm));
        type(setPwd, R.id.et_pwd, "New12345");
        assertEquals(app.getString(R.string.regist_repwd_tip), toastAfterTap(setPwd, R.id.btn_confirm));
    }
}
