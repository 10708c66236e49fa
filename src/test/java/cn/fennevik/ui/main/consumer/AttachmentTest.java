/*
 * Seeds a customer, uploads three gallery images for it as one group with a note, then checks the
 * group on the server, its row in the list, the preview, deletion and the camera option. groups
 * filters the server's attachment groups by owner id and reads them anew on each call, so waits on
 * it see the app's later uploads and deletes. The gallery's reply reaches the attachments screen
 * by hand, as a list of paths under select_result.
 */
package cn.fennevik.ui.main.consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.MediaScanner;
import cn.fennevik.R;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upload attachments, and a customer's attachments: list, open, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AttachmentTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.pointAppAtServer();
    }

    /**
     * A fresh list on each call, empty when the customer has no groups.
     */
    private List<JsonObject> groups(long customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store().seedList("attachmentGroups")) {
            if (e.getAsJsonObject().get("ownerId").getAsLong() == customerId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Photos from the gallery uploaded with a note; they list, open in the preview and delete. */
    @Test
    public void uploadedPhotosListOpenAndDelete() throws Exception {
        long id = server.store().newId() + 50000;
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("advisorId", 1);
        c.addProperty("name", "钱多");
        c.addProperty("mobile", "13912345674");
        c.addProperty("authStatus", 0);
        c.addProperty("createTime", System.currentTimeMillis());
        server.store().seedList("customers").add(c);
        File a = new File(app.getFilesDir(), "contract.png");
        File b = new File(app.getFilesDir(), "idcard.jpg");
        Files.write(a.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Files.write(b.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5});
        // A second file with the same name in a subfolder, so two picked paths share a file name;
        // the upload still yields three attachments.
        File sameName = new File(app.getFilesDir(), "scans/contract.png");
        sameName.getParentFile().mkdirs();
        Files.write(sameName.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 6, 7});

        ConsumerFragment tab = ConsumerPages.open();
        RecyclerView all = ConsumerPages.list(tab, ConsumerTotalFragment.class);
        ConsumerPages.tap(all, ConsumerPages.row(all, "钱多"));
        Activity info = AppTestSupport.startNext();
        // Waits for the add button to be enabled before tapping the attachment item.
        AppTestSupport.waitFor(() -> info.findViewById(R.id.img_add_conmunication).isEnabled());
        ConsumerPages.click(info.findViewById(R.id.item_attachment));
        Activity attachments = AppTestSupport.startNext();
        ConsumerPages.click(ConsumerPages.titleRight(attachments));
        ConsumerPages.click(ConsumerPages.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择"));
        // The gallery request is taken here so its result can be delivered against it with
        // receiveResult.
        Intent gallery = shadowOf(attachments).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(a.getAbsolutePath());
        picked.add(b.getAbsolutePath());
        picked.add(sameName.getAbsolutePath());
        // RESULT_OK with the three paths under select_result; the screen answers by starting the
        // add page.
        shadowOf(attachments).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Activity add = AppTestSupport.startNext();

        ((EditText) add.findViewById(R.id.edittext)).setText("签约材料");
        // The counter shows the note's four characters against a limit of 50.
        assertEquals("4/50", ((TextView) add.findViewById(R.id.tv_note)).getText().toString());
        ConsumerPages.click(add.findViewById(R.id.btn_confirm));
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.upload_attachment_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, groups(id).size());
        assertEquals("签约材料", groups(id).get(0).get("memo").getAsString());
        // All three picked files, the duplicate name included, are in the one group.
        assertEquals(3, groups(id).get(0).getAsJsonArray("attachments").size());

        RecyclerView list = attachments.findViewById(R.id.base_recycler_view);
        View row = ConsumerPages.row(list, "签约材料");
        // The row's texts are the assert message, so a failure prints what the row showed.
        assertTrue(AppTestSupport.texts(row).toString(), AppTestSupport.texts(row).contains("contract.png"));
        assertTrue(AppTestSupport.texts(row).toString(), AppTestSupport.texts(row).contains("idcard.jpg"));
        // Cleared so the next activity read is the one started by the tap on the file.
        shadowOf(app).clearNextStartedActivities();
        // The tap goes to the parent of the file-name text, not to the text itself.
        ConsumerPages.click((View) ConsumerPages.withText(row, "contract.png").getParent());
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewSelectedActivity.class.getName(), preview.getComponent().getClassName());

        ConsumerPages.click(row.findViewById(R.id.img_delete));
        ConsumerPages.confirm(R.id.dialog_btn_positive);
        // Two waits: first the group leaves the server, then its row leaves the list.
        AppTestSupport.waitFor(() -> groups(id).isEmpty());
        AppTestSupport.waitFor(() -> !AppTestSupport.texts(list).contains("签约材料"));

        MediaScanner.install();
        ConsumerPages.click(ConsumerPages.titleRight(attachments));
        ConsumerPages.click(ConsumerPages.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        // The camera option starts an image-capture request.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(attachments).getNextStartedActivityForResult().intent.getAction());
    }
}
