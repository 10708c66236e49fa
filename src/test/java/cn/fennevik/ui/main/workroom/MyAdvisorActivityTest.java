/*
 * Logs in as user 13800000021, opens the "my advisor" page from the work room and checks the
 * advisor card. It waits for the name, then checks the other fields as text, then taps call and
 * confirms the dialog to get a dial intent.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The advisor's own advisor card from the work room's "my advisor" row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyAdvisorActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
    }

    /** The card's fields, and the call button dials after confirming. */
    @Test
    public void cardShowsAdvisorAndCallDials() throws Exception {
        MyAdvisorActivity advisor = (MyAdvisorActivity) WorkRoomPages.openView(
                WorkRoomPages.open("13800000021"), R.id.ll_myadvisor);
        // Waiting on the name first means the card has loaded before the other fields are checked
        // together.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(advisor.getWindow().getDecorView()).contains("孙七"));
        assertTrue(AppTestSupport.texts(advisor.getWindow().getDecorView()).containsAll(Arrays.asList(
                "13800000011", "示例财富管理有限公司", "从业十年，擅长家庭资产配置。", "sunqi_fa", "36人", "固定收益,保险规划")));
        advisor.findViewById(R.id.iv_call).performClick();
        WorkRoomPages.confirm();
        // Nothing is dialled; Robolectric records the started intent, so the test reads back its
        // action and tel: URI.
        Intent dial = shadowOf(advisor).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000011", dial.getDataString());
    }
}
