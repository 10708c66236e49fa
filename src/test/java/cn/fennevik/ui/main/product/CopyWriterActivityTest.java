/*
 * A single test follows the detail's copy-writer button to the editor, waits for the server's text
 * to load, appends to it, then copies it and sends it by SMS. Both the clipboard and the message
 * carry the edited field's current text, including the appended words.
 */
package cn.fennevik.ui.main.product;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Marketing copy: the product's copy text, edited, copied and sent by SMS. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CopyWriterActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
    }

    @Test
    public void copyTextLoadsAndTheEditedTextIsCopiedAndSent() throws Exception {
        ProductDetailActivity detail = ProductPages.openDetail("固定收益", "稳盈一年期");
        detail.findViewById(R.id.tv_copy_writer).performClick();
        CopyWriterActivity writer = (CopyWriterActivity) AppTestSupport.startNext();
        EditText text = writer.findViewById(R.id.edit_tv_content);
        // The field stays empty until the server's text arrives, so reading it sooner would
        // compare an empty string.
        AppTestSupport.waitFor(() -> text.getText().length() > 0);
        assertEquals("稳盈一年期：业绩比较基准6.0%，按季付息，100万元起投。", text.getText().toString());

        text.append("欢迎咨询。");
        writer.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) writer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("稳盈一年期：业绩比较基准6.0%，按季付息，100万元起投。欢迎咨询。",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(writer.getString(R.string.copySuccess), ShadowToast.getTextOfLatestToast());

        // Advances the main looper's clock by one second, running anything scheduled up to then,
        // before the message button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        writer.findViewById(R.id.ll_message).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The message intent is read from the application's shadow; ACTION_SENDTO with the text
        // under sms_body is how Android hands a prefilled message to an SMS app.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("稳盈一年期：业绩比较基准6.0%，按季付息，100万元起投。欢迎咨询。", sms.getStringExtra("sms_body"));
    }
}
