package cn.fennevik;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.fennevik.R;
import cn.fennevik.net.URLChooser;
import cn.fennevik.ui.loginandregist.LoginActivity;
import standin.server.StandInServer;
import unnamed.GestureLockHelper;
import unnamed.SpUtils;
import unnamed.UserSession;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start: one stand-in server for the JVM, the app's server setting
 * pointed at it, and waiting for the app's requests to come back.
 */
public final class AppTestSupport {
    private static StandInServer server;

    private AppTestSupport() {
    }

    /**
     * A fresh install: the session objects that outlive a test in this JVM start empty, as in a
     * new process. Then starts the stand-in server once and saves it as the app's server choice
     * (the demo server with a typed address), as the login page's server setting does; the app
     * reads it at start.
     */
    public static synchronized StandInServer pointAppAtServer() throws Exception {
        UserSession.getInstance().setUserProfile(null);
        UserSession.getInstance().setToken(null);
        GestureLockHelper.reset();
        if (server == null) {
            server = new StandInServer(0, Paths.get("stubs/server/seed.json"));
            server.start();
        }
        SpUtils.put(URLChooser.BASE_URL_DETAIL, server.getBaseUrl());
        SpUtils.put("base_url_type", URLChooser.BaseURLType.Demo.name());
        URLChooser.restoreSavedTypes();
        return server;
    }

    /**
     * Signs in through the login page's password tab as a user does and returns the page the app
     * opens next (not yet created: see {@link #startNext()}).
     */
    public static Intent signIn(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The next activity the app started, created and shown as Android would. */
    public static Activity startNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The texts of the shown TextViews of a view tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
