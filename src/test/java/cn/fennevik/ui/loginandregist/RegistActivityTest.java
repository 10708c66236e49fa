/*
 * Tests registration on RegistActivity, reached by tapping the register link on the login page,
 * against StandInServer. setUp waits for the captcha image so that lastCaptchaAnswer matches the
 * captcha on screen. requestCode then sends an SMS code, and fill types the code and both
 * passwords and ticks the agreement box. Tests cover a successful registration, the password
 * checks together with a wrong code, and the agreement page text.
 */
package cn.fennevik.ui.loginandregist;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Html;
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
import standin.server.StandInServer;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration and the protocol page. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {
    private Application app;
    private StandInServer server;
    private Activity regist;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.regist).performClick();
        regist = AppTestSupport.startNext();
        // The captcha image must have loaded before requestCode reads lastCaptchaAnswer; otherwise
        // that answer would not match the captcha shown.
        AppTestSupport.waitFor(() -> ((ImageView) regist.findViewById(R.id.iv_captcha)).getDrawable() instanceof BitmapDrawable);
    }

    private void type(int id, String text) {
        ((EditText) regist.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toastAfterTap(int id) throws Exception {
        ShadowToast.reset();
        regist.findViewById(id).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Idling after the toast lets work queued by the tap run before the next step types or
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void fill(String code, String pwd, String rePwd) {
        type(R.id.et_code, code);
        type(R.id.et_pwd, pwd);
        type(R.id.et_re_pwd, rePwd);
        // Ticks the box only when it is unticked, because performClick toggles it and a second
        // fill would otherwise clear it.
        if (!((android.widget.CheckBox) regist.findViewById(R.id.checkbox)).isChecked()) {
            regist.findViewById(R.id.checkbox).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void requestCode(String phone) throws Exception {
        type(R.id.et_phone, phone);
        type(R.id.et_captcha, StandInServer.lastCaptchaAnswer());
        // A send-code toast means lastSmsCode now holds a code for this phone.
        assertEquals(app.getString(R.string.send_code_success), toastAfterTap(R.id.tv_getcode));
    }

    @Test
    public void newAdvisorRegistersAndSignsInWithThePassword() throws Exception {
        requestCode("13600000101");
        fill(StandInServer.lastSmsCode("13600000101"), "Abc12345", "Abc12345");
        assertTrue(regist.findViewById(R.id.btn_regist).isEnabled());
        // Registering also signs the new account in, so the session token maps to the new mobile.
        regist.findViewById(R.id.btn_regist).performClick();

        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(IdAuthActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("13600000101", server.store()
                .accountForToken(UserSession.getInstance().getToken()).get("mobile").getAsString());
        // A new account has no identity yet, so both the registration and a later sign-in lead to
        // IdAuthActivity.
        assertEquals(IdAuthActivity.class.getName(),
                AppTestSupport.signIn("13600000101", "Abc12345").getComponent().getClassName());
    }

    @Test
    public void passwordRulesAndTheCodeAreChecked() throws Exception {
        requestCode("13600000102");
        // Lowercase letters alone are refused with the password-rule tip, while Abc12345 passes.
        fill(StandInServer.lastSmsCode("13600000102"), "abcdef", "abcdef");
        assertEquals(app.getString(R.string.regist_pwd_tip), toastAfterTap(R.id.btn_regist));
        // Two passwords that differ in their last character give the repeat tip.
        fill(StandInServer.lastSmsCode("13600000102"), "Abc12345", "Abc12346");
        assertEquals(app.getString(R.string.regist_repwd_tip), toastAfterTap(R.id.btn_regist));
        // Types whichever of two fixed codes differs from the issued one, so the server always
        // refuses the code.
        fill("000000".equals(StandInServer.lastSmsCode("13600000102")) ? "111111" : "000000",
                "Abc12345", "Abc12345");
        assertEquals("验证码错误", toastAfterTap(R.id.btn_regist));
        // After all three refusals no account exists for the phone.
        assertNull(server.store().accountByMobile("13600000102"));
    }

    @Test
    public void protocolPageShowsTheAgreement() throws Exception {
        regist.findViewById(R.id.tv_protocol).performClick();
        Activity protocol = AppTestSupport.startNext();
        // Takes the first seeded agreement. The page renders it as HTML, so the text is compared
        // with the plain text from Html.fromHtml.
        String content = server.store().seedList("agreements").get(0).getAsJsonObject().get("content").getAsString();
        TextView text = protocol.findViewById(R.id.textview);
        AppTestSupport.waitFor(() -> text.getText().length() > 0);
        assertEquals(Html.fromHtml(content).toString(), text.getText().toString());
    }
}
