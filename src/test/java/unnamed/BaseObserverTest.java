/*
 * Robolectric tests of how the app's network layer handles failures and builds requests. A
 * rejected login, a non-JSON body and a refused connection must each show their own toast. A
 * session closed on the server must clear the stored token and profile and open the login page. A
 * request body must carry the token, paging, parameters and an MD5 sign. The non-JSON and
 * refused-connection cases point the shared ApiManager at a throwaway address, and the helper
 * restores the test server's URL afterwards.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.loginandregist.IdAuthResultActivity;
import cn.fennevik.ui.loginandregist.LoginActivity;
import cn.fennevik.ui.loginandregist.ProtocolActivity;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The network envelope: how a failed request is shown, a lost session, and the request's data field. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** The protocol page's toast with the app's API client switched to another server, then back. */
    private String toastOfProtocolPageAt(String baseUrl) throws Exception {
        ApiManager.getInstance().setBaseUrl(baseUrl);
        try {
            // Cleared first so that an older toast cannot satisfy the wait below.
            ShadowToast.reset();
            Robolectric.buildActivity(ProtocolActivity.class).setup();
            AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            return ShadowToast.getTextOfLatestToast();
        } finally {
            // Restored even when the wait throws, because ApiManager is one shared instance and
            // later steps need the test server again.
            ApiManager.getInstance().setBaseUrl(server.getBaseUrl());
        }
    }

    @Test
    public void failuresShowTheirMessages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13600000199");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("Pass1234");
        // Lets the main-looper work queued by the two setText calls run before the click.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        // Port 0 binds any free port. Every path answers 200 with an HTML body, so the request
        // succeeds at the HTTP level but its body cannot be parsed as JSON.
        HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notJson.createContext("/", exchange -> {
            byte[] page = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        notJson.start();
        try {
            assertEquals("数据解析错误",
                    toastOfProtocolPageAt("http://127.0.0.1:" + notJson.getAddress().getPort() + "/"));
        } finally {
            notJson.stop(0);
        }

        // The socket is bound only to learn a free port, and try-with-resources closes it before
        // use, so a connection to that port should be refused and reported as a network failure.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("网络连接失败", toastOfProtocolPageAt("http://127.0.0.1:" + closedPort + "/"));
    }

    @Test
    public void lostSessionSendsTheAppToLogin() throws Exception {
        Intent resultPage = AppTestSupport.signIn("13800000012", "Pass1234");
        // Closing the session on the server invalidates the token that the app still holds.
        server.store().closeSession(UserSession.getInstance().getToken());

        Robolectric.buildActivity(IdAuthResultActivity.class, resultPage).setup();
        // A one-element array lets the lambda below keep the intent it found, since a lambda
        // cannot assign to a local variable.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Losing the session must clear both the token and the profile, not only redirect to
        // login.
        assertNull(UserSession.getInstance().getToken());
        assertNull(UserSession.getInstance().getUserProfile());
    }

    @Test
    public void requestDataCarriesTokenPageParamsAndSign() throws Exception {
        AppTestSupport.signIn("13800000001", "Pass1234");
        // The arguments are YES, activity id 7, page 2 and size 20, which the asserts below expect
        // as isNew 1, activityId 7, pageNo 2 and pageSize 20.
        JsonObject data = JsonParser.parseString(
                new ActivityRequest(ActivityRequest.YES, 7, 2, 20).buildRequestBody()).getAsJsonObject();

        assertEquals(UserSession.getInstance().getToken(), data.get("token").getAsString());
        assertEquals(2, data.get("pageNo").getAsInt());
        assertEquals(20, data.get("pageSize").getAsInt());
        JsonObject param = data.getAsJsonObject("param");
        assertEquals(1, param.get("isNew").getAsInt());
        assertEquals(7, param.get("activityId").getAsInt());
        // Recomputes the sign as the MD5 of the param object's JSON text, a comma and the
        // account's name1 value, encoded in UTF-8.
        byte[] digest = MessageDigest.getInstance("MD5").digest(
                (param + "," + server.store().accountByMobile("13800000001").get("name1").getAsString())
                        .getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, digest) reads the 16 bytes as a positive number, and %032x pads it to 32
        // lowercase hex digits, so a digest whose first byte is 0x0a keeps its leading 0.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), data.get("sign").getAsString());
    }
}
