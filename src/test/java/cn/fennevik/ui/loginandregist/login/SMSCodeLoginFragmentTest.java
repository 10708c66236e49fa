/*
 * Tests SMS-code login on the second tab of LoginActivity against StandInServer. setUp selects the
 * tab by its title from the login string array and takes the view of the SMSCodeLoginFragment from
 * the fragment manager. It then waits for the captcha image, so that lastCaptchaAnswer matches the
 * captcha shown. The helpers type into and tap views inside that tab. One test signs in with a
 * code; the other walks through the checks on the code request, ending with the server refusing a
 * wrong captcha.
 */
package cn.fennevik.ui.loginandregist.login;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.fennevik.ui.loginandregist.LoginActivity;
import cn.fennevik.ui.main.MainActivity;
import standin.server.StandInServer;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SMSCodeLoginFragmentTest {
    private Application app;
    private StandInServer server;
    private View tab;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Index 1 is the SMS tab's title, and withText finds the tab by that label.
        String title = app.getResources().getStringArray(R.array.login)[1];
        withText(login.findViewById(R.id.magic_indicator), title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the SMSCodeLoginFragment's view is kept; if none is attached, tab stays null and
        // the wait below fails.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof SMSCodeLoginFragment) {
                tab = f.getView();
            }
        }
        AppTestSupport.waitFor(() -> ((ImageView) tab.findViewById(R.id.iv_captcha)).getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Searches depth first and returns the first TextView, in child order, whose text equals the
     * given text exactly; returns null if no view under this one matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void type(int id, String text) {
        ((EditText) tab.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toastAfterTap(int id) throws Exception {
        ShadowToast.reset();
        tab.findViewById(id).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeSignsIn() throws Exception {
        type(R.id.et_phone, "13800000011");
        type(R.id.et_captcha, StandInServer.lastCaptchaAnswer());
        assertEquals(app.getString(R.string.send_code_success), toastAfterTap(R.id.tv_get_code));
        // After a successful send, the get-code button is disabled.
        assertFalse(tab.findViewById(R.id.tv_get_code).isEnabled());

        // The SMS code goes into et_pwd, the field this tab uses for the code.
        type(R.id.et_pwd, StandInServer.lastSmsCode("13800000011"));
        assertTrue(tab.findViewById(R.id.btn_login).isEnabled());
        tab.findViewById(R.id.btn_login).performClick();

        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // As with password login, the session token maps back to the signed-in mobile.
        assertEquals("13800000011", server.store()
                .accountForToken(UserSession.getInstance().getToken()).get("mobile").getAsString());
    }

    @Test
    public void codeRequestChecksPhoneAndCaptcha() throws Exception {
        // The checks run in order, each with its own tip: an empty phone, then the seven-digit
        // phone, then an empty captcha.
        assertEquals(app.getString(R.string.login_phone_empty_tip), toastAfterTap(R.id.tv_get_code));
        type(R.id.et_phone, "1380000");
        assertEquals(app.getString(R.string.regist_phone_err_tip), toastAfterTap(R.id.tv_get_code));
        type(R.id.et_phone, "13800000011");
        assertEquals(app.getString(R.string.captcha_empty), toastAfterTap(R.id.tv_get_code));

        // The shown answer is kept so the wait below can see a new captcha load after the refusal.
        String shown = StandInServer.lastCaptchaAnswer();
        type(R.id.et_captcha, "wrong");
        // This text comes back after the code request is sent, unlike the tips above, which are
        // the app's own strings.
        assertEquals("图形验证码错误", toastAfterTap(R.id.tv_get_code));
        AppTestSupport.waitFor(() -> !shown.equals(StandInServer.lastCaptchaAnswer()));
        // After a refused captcha the button is enabled again and shows its original label.
        assertTrue(tab.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals(app.getString(R.string.lbl_tv_get_code),
                ((TextView) tab.findViewById(R.id.tv_get_code)).getText().toString());
    }
}
