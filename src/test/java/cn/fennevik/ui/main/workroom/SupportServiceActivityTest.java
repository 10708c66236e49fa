/*
 * Logs in as user 13800000021 and walks the support service page: the remote contact list,
 * dialling a contact through a confirmation dialog, the common-problem screen and one question's
 * page. Contacts and questions are read as flat text lists in screen order, so both their order
 * and their content are checked.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.ui.main.workroom.supportservice.CommonProblemActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Support contacts and common questions from the work room's service item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SupportServiceActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
    }

    /** Contacts listed, a number dialled after confirming, questions listed by type, a question opens its page. */
    @Test
    public void contactsDialAndQuestionsOpen() throws Exception {
        SupportServiceActivity service = (SupportServiceActivity) WorkRoomPages.openItem(
                WorkRoomPages.open("13800000021"), WorkRoomItem.Service);
        LinearLayout contacts = service.findViewById(R.id.ll_remote_support);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(contacts).contains("运营支持部"));
        // The flat texts alternate name and number for each contact, so a reordered, missing or
        // extra contact fails this equality.
        assertEquals(java.util.Arrays.asList("客户服务中心", "4008000000", "运营支持部", "02160000000"),
                AppTestSupport.texts(contacts));

        TextView mobile = contacts.getChildAt(0).findViewById(R.id.tv_mobile);
        mobile.performClick();
        // The confirmation dialog is the latest one shown, and it must show the same number that
        // the dial intent then carries.
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("4008000000"));
        WorkRoomPages.confirm();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());

        service.findViewById(R.id.rl_question).performClick();
        CommonProblemActivity problems = (CommonProblemActivity) AppTestSupport.startNext();
        LinearLayout questions = problems.findViewById(R.id.ll_content);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(questions).contains("预约提交后多久受理？"));
        // Each question type is followed by its questions, so 账户问题 heads two questions and 预约问题
        // heads one.
        assertEquals(java.util.Arrays.asList("账户问题", "忘记登录密码怎么办？", "如何更换绑定手机号？", "预约问题", "预约提交后多久受理？"),
                AppTestSupport.texts(questions));
        // The loop scans the children for the one showing the wanted question; question stays null
        // if no child shows it.
        View question = null;
        for (int i = 0; i < questions.getChildCount(); i++) {
            if (AppTestSupport.texts(questions.getChildAt(i)).contains("如何更换绑定手机号？")) {
                question = questions.getChildAt(i);
            }
        }
        question.performClick();
        // Only the target class of the started intent is checked, not its extras.
        assertEquals(CommonWebViewActivity.class.getName(),
                shadowOf(problems).getNextStartedActivity().getComponent().getClassName());
    }
}
