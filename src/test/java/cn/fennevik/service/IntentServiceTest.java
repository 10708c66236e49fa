/*
 * Checks that push messages sent through the push SDK reach IntentService, which rebroadcasts
 * them. setUp registers IntentService with the SDK, clears the session key and opens the login
 * page. That page starts PushService, and then the SDK's next service start is run by hand. Each
 * push is delivered as a started service, which run() builds and starts, and the tests count the
 * broadcasts carrying the action below.
 */
package cn.fennevik.service;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.ui.loginandregist.LoginActivity;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages through the push SDK to the app. */
@RunWith(RobolectricTestRunner.class)
public class IntentServiceTest {
    /**
     * Broadcasts with any other action are ignored by broadcasts().
     */
    private static final String ACTION = "lzME4HUNXf6sxjmgjjkBH2";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.pointAppAtServer();
        PushManager.getInstance().registerPushIntentService(app, null);
        UserSession.getInstance().setSessionKey("");
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The login page must start PushService first; the service started after it is the one run
        // next.
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        run(shadowOf(app).getNextStartedService());
    }

    private static void run(Intent intent) {
        assertEquals(IntentService.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not run started services, so the recorded intent is turned into a
        // created service and given one start command.
        Robolectric.buildService(IntentService.class, intent).create().startCommand(0, 1);
    }

    private void push(String payload) {
        // transmit must accept the payload; the SDK then starts the registered service, which is
        // run at once.
        assertTrue(PushManager.getInstance().transmit(app, payload.getBytes(StandardCharsets.UTF_8)));
        run(shadowOf(app).getNextStartedService());
    }

    private List<Intent> broadcasts() {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (ACTION.equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    @Test
    public void messageIsBroadcastWithItsTypeAndContent() {
        // After setUp the session key is no longer empty, even though setUp cleared it.
        assertFalse(UserSession.getInstance().getSessionKey().isEmpty());

        push("{\"noticeType\":\"3\",\"content\":\"Fund A opens on Monday\"}");

        assertEquals(1, broadcasts().size());
        // The notice type and content are copied from the JSON payload into string extras of the
        // same names.
        assertEquals("3", broadcasts().get(0).getStringExtra("noticeType"));
        assertEquals("Fund A opens on Monday", broadcasts().get(0).getStringExtra("content"));
    }

    @Test
    public void emptyOrIncompleteMessagesAreDropped() {
        // Both an empty payload and one without content are delivered, but neither produces a
        // broadcast.
        push("");
        push("{\"noticeType\":\"3\"}");

        assertTrue(broadcasts().isEmpty());
    }
}
