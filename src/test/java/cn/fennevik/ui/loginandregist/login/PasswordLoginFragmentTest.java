/*
 * Checks that an API address typed into the login page's server dialog is saved and survives an
 * application restart. The test clears the saved choice, sets Demo back to its built-in address
 * and restores the saved types, so the setting starts on the formal server. It then picks Demo
 * with StandInServer's address and reruns application start-up to read the setting back.
 */
package cn.fennevik.ui.loginandregist.login;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.net.URLChooser;
import cn.fennevik.ui.loginandregist.LoginActivity;
import cn.fennevik.widget.SettingsItem;
import standin.server.StandInServer;
import unnamed.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Server setting on the login page. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginFragmentTest {
    /**
     * The address Demo is reset to, so after the restart only the saved setting can supply the
     * typed address.
     */
    private static final String BUILT_IN_DEMO_URL = "https://fs-service.beta.example/http/";

    @Test
    public void typedServerLastsAcrossRestart() throws Exception {
        StandInServer server = AppTestSupport.pointAppAtServer();
        Application app = RuntimeEnvironment.getApplication();
        // Removing both saved keys and then restoring types makes the item show the formal server,
        // whatever earlier tests saved.
        SpUtils.remove(URLChooser.BASE_URL_DETAIL);
        SpUtils.remove("base_url_type");
        URLChooser.BaseURLType.Demo.setBaseUrl(BUILT_IN_DEMO_URL);
        URLChooser.restoreSavedTypes();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SettingsItem setting = login.findViewById(R.id.si_select_server);
        assertEquals(app.getString(R.string.xmlNetSwitchDialog_formal), setting.getDescription().toString());
        setting.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.net_demo).performClick();
        ((EditText) dialog.findViewById(R.id.et_api)).setText(server.getBaseUrl());
        dialog.findViewById(R.id.dialog_btn_positive).performClick();
        // Runs queued main-thread work so the item's description and the toast reflect the saved
        // choice.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.xmlNetSwitchDialog_demo), setting.getDescription().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(server.getBaseUrl()));

        // A restart: the application reads the saved setting, and the API clients, built anew in a
        // new process, take their address from it.
        URLChooser.BaseURLType.Demo.setBaseUrl(BUILT_IN_DEMO_URL);
        // onCreate reruns application start-up, which reads the saved type and address;
        // getBaseUrl2 returning StandInServer's address shows the address was restored over the
        // built-in one.
        app.onCreate();
        assertEquals(server.getBaseUrl(), URLChooser.getBaseUrl2());
    }
}
