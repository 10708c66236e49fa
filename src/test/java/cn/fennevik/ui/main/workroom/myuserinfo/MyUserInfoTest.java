/*
 * Tests the user info page and the screens its rows open: departments, version, avatar picking,
 * logout, password change and phone change. openInfo keeps the server's account record for the
 * chosen number along with that number. The assertions read fields the server writes into that
 * same record. tearDown writes the password hash and mobile back into it, because the password and
 * phone tests change them. The avatar test resets pictureUrl itself. The two tests that change
 * credentials use a different account from the others.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.fennevik.AppTestSupport;
import cn.fennevik.MediaScanner;
import cn.fennevik.R;
import cn.fennevik.ui.loginandregist.LoginActivity;
import cn.fennevik.ui.main.MainActivity;
import cn.fennevik.ui.main.workroom.MyUserInfoActivity;
import cn.fennevik.ui.main.workroom.WorkRoomPages;
import cn.fennevik.widget.uploadheadimg.CutPictureActivity;
import standin.server.StandInServer;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My user info and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MyUserInfoTest {
    /**
     * Written back into the account's password in tearDown, after the password test has replaced
     * it.
     */
    private static final String PASSWORD_MD5 = "82e2115332105b29afb0d22bdcd3ec89";

    private StandInServer server;
    private JsonObject account;
    private String mobile;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
    }

    @After
    public void tearDown() {
        // Null only when no test reached openInfo.
        if (account != null) {
            account.addProperty("password", PASSWORD_MD5);
            account.addProperty("mobile", mobile);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private MyUserInfoActivity openInfo(String phone) throws Exception {
        // Recorded before navigating, so tearDown can restore the account even if the page never
        // opens.
        account = server.store().accountByMobile(phone);
        mobile = phone;
        MyUserInfoActivity info = (MyUserInfoActivity) WorkRoomPages.openView(WorkRoomPages.open(phone),
                R.id.tv_title_setting);
        // The phone text appears once the profile has loaded.
        AppTestSupport.waitFor(() -> ((TextView) info.findViewById(R.id.tv_phone)).getText().length() > 0);
        return info;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** My user info, departments and version. */
    @Test
    public void infoShowsProfileDepartmentsAndVersion() throws Exception {
        MyUserInfoActivity info = openInfo("13800000001");
        assertEquals("张三", text(info, R.id.tv_name));
        // The middle four digits of the number are masked, leaving the first three and the last
        // four.
        assertEquals("138****0001", text(info, R.id.tv_phone));
        assertEquals(string(R.string.gesture_unset), text(info, R.id.tv_gesture_indicator));
        AppTestSupport.waitFor(() -> info.findViewById(R.id.tv_dept_name).isShown());
        assertEquals("财富一部", text(info, R.id.tv_dept_name));

        WorkRoomPages.tap(info.findViewById(R.id.ll_dept_name));
        DeptActivity dept = (DeptActivity) AppTestSupport.startNext();
        android.view.ViewGroup rows = dept.findViewById(R.id.ll_content);
        // Two departments: the first is the default and shows its marker, the second does not.
        assertEquals(2, rows.getChildCount());
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_default).isShown());
        assertEquals("私人银行部", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_dept_name)).getText().toString());
        assertTrue(!rows.getChildAt(1).findViewById(R.id.tv_default).isShown());

        WorkRoomPages.tap(info.findViewById(R.id.ll_versioninfo));
        VersionInfoActivity version = (VersionInfoActivity) AppTestSupport.startNext();
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        // The version text only has to contain the package's versionName.
        assertTrue(text(version, R.id.tv_versioncode).contains(name));
    }

    /** A gallery picture and a photo, cropped and uploaded as the avatar; a picture that can't be found. */
    @Test
    public void pickedPictureIsCroppedAndUploaded() throws Exception {
        MyUserInfoActivity info = openInfo("13800000001");
        WorkRoomPages.tap(info.findViewById(R.id.rl_head));
        WorkRoomPages.tap(WorkRoomPages.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择"));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A content URI that no provider answers produces the "图片未找到" toast.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://cn.fennevik.missing/images/404")));
        assertEquals("图片未找到", ShadowToast.getTextOfLatestToast());

        // A real 300×200 PNG in the cache directory, so the file URI points at an image that
        // decodes.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WorkRoomPages.tap(info.findViewById(R.id.rl_head));
        WorkRoomPages.tap(WorkRoomPages.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择"));
        pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // Clears queued starts, so startNext picks up the crop page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CutPictureActivity cut = (CutPictureActivity) AppTestSupport.startNext();
        // The right title button confirms the crop. returnResult hands the crop's result back to
        // the info page, which uploads it.
        WorkRoomPages.tap(cut.txtTitleRight);
        WorkRoomPages.returnResult(info, cut);

        AppTestSupport.waitFor(() -> string(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the upload as a data URI. Emptying the field lets the photo step below
        // prove a second upload took place.
        assertTrue(account.get("pictureUrl").getAsString().startsWith("data:image/"));
        account.addProperty("pictureUrl", "");

        WorkRoomPages.tap(info.findViewById(R.id.rl_head));
        MediaScanner.install();
        WorkRoomPages.tap(WorkRoomPages.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        // The camera intent names its output URI. The test writes a 200×300 PNG there and returns
        // RESULT_OK with no data intent, so the picture is read from that file.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        cut = (CutPictureActivity) AppTestSupport.startNext();
        WorkRoomPages.tap(cut.txtTitleRight);
        WorkRoomPages.returnResult(info, cut);
        // Waits on the account, not the toast: the latest toast still reads upload_success from
        // the first upload, so a toast check would pass at once.
        AppTestSupport.waitFor(() -> account.get("pictureUrl").getAsString().startsWith("data:image/"));
        account.addProperty("pictureUrl", "");
    }

    /** Logout. */
    @Test
    public void logoutClearsTheSessionAndShowsLogin() throws Exception {
        MyUserInfoActivity info = openInfo("13800000001");
        WorkRoomPages.tap(info.findViewById(R.id.btn_exit));
        // Logout clears the profile and the token, starts the login page and finishes the info
        // page.
        AppTestSupport.waitFor(() -> UserSession.getInstance().getUserProfile() == null);
        assertNull(UserSession.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    /** Change password: its rules, then the new password signs in. */
    @Test
    public void changedPasswordLogsOutAndSignsIn() throws Exception {
        // A separate account, because its password and phone are changed here and restored in
        // tearDown.
        MyUserInfoActivity info = openInfo("13800000004");
        WorkRoomPages.tap(info.findViewById(R.id.ll_change_loginpwd));
        ChangeLoginPwdActivity change = (ChangeLoginPwdActivity) AppTestSupport.startNext();
        assertEquals("138****0004", text(change, R.id.et_phone));
        ((EditText) change.findViewById(R.id.et_oldpwd)).setText("Pass1234");
        ((EditText) change.findViewById(R.id.et_newpwd)).setText("short");
        ((EditText) change.findViewById(R.id.et_confirmpwd)).setText("short");
        // The length rule comes first: "short" gets regist_pwd_tip. The next try, with a valid
        // password but a mismatched confirmation, gets regist_repwd_tip.
        WorkRoomPages.tap(change.findViewById(R.id.btn_confirm));
        assertEquals(string(R.string.regist_pwd_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_newpwd)).setText("NewPass99");
        ((EditText) change.findViewById(R.id.et_confirmpwd)).setText("NewPass98");
        WorkRoomPages.tap(change.findViewById(R.id.btn_confirm));
        assertEquals(string(R.string.regist_repwd_tip), ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.et_confirmpwd)).setText("NewPass99");
        // Valid input finishes the change page. Its result, passed back to the info page, clears
        // the session and starts the login page.
        WorkRoomPages.tap(change.findViewById(R.id.btn_confirm));
        AppTestSupport.waitFor(change::isFinishing);
        WorkRoomPages.returnResult(info, change);
        AppTestSupport.waitFor(() -> UserSession.getInstance().getUserProfile() == null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // signIn returns the intent started after login; the new password leads to the main
        // activity.
        Intent next = AppTestSupport.signIn("13800000004", "NewPass99");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Change phone: a code to the current phone, then the new phone and its code. */
    @Test
    public void changedPhoneSignsIn() throws Exception {
        MyUserInfoActivity info = openInfo("13800000004");
        WorkRoomPages.tap(info.findViewById(R.id.ll_phone));
        ConfirmPhoneActivity confirm = (ConfirmPhoneActivity) AppTestSupport.startNext();
        // The next button stays disabled until a code has been entered.
        assertFalse(confirm.findViewById(R.id.btn_next).isEnabled());
        WorkRoomPages.tap(confirm.findViewById(R.id.tv_getcode));
        // lastSmsCode reads the code the server recorded for the number. The wait covers the
        // request finishing on its own schedule.
        AppTestSupport.waitFor(() -> StandInServer.lastSmsCode("13800000004") != null);
        ((EditText) confirm.findViewById(R.id.et_code)).setText(StandInServer.lastSmsCode("13800000004"));
        WorkRoomPages.tap(confirm.findViewById(R.id.btn_next));
        ConfirmNewPhoneActivity newPhone = (ConfirmNewPhoneActivity) WorkRoomPages.startWhenStarted();

        ((EditText) newPhone.findViewById(R.id.et_phone)).setText("1380000");
        // A seven-digit number is refused with the phone format toast.
        WorkRoomPages.tap(newPhone.findViewById(R.id.tv_getcode));
        assertEquals(string(R.string.regist_phone_err_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText("13800000044");
        WorkRoomPages.tap(newPhone.findViewById(R.id.tv_getcode));
        AppTestSupport.waitFor(() -> StandInServer.lastSmsCode("13800000044") != null);
        ((EditText) newPhone.findViewById(R.id.et_code)).setText(StandInServer.lastSmsCode("13800000044"));
        WorkRoomPages.tap(newPhone.findViewById(R.id.btn_next));
        AppTestSupport.waitFor(newPhone::isFinishing);
        // The new phone page's result goes back to the confirm page, which finishes in turn.
        WorkRoomPages.returnResult(confirm, newPhone);
        assertTrue(confirm.isFinishing());
        // The store record now holds the new number; tearDown writes the old one back.
        assertEquals("13800000044", account.get("mobile").getAsString());

        // Clears the session so the sign-in below begins signed out.
        UserSession.getInstance().setUserProfile(null);
        UserSession.getInstance().setToken(null);
        Intent next = AppTestSupport.signIn("13800000044", "Pass1234");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
