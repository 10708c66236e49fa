/*
 * A single test opens the fixed-income product's notices and attachments from the detail's tail
 * rows, both shown by the same activity class, then opens the attachment's PDF. It checks that the
 * viewer saved the file under the app directory's media folder byte for byte equal to the server's
 * file, and that it shows a name, a masked mobile and the file name.
 */
package cn.fennevik.ui.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import unnamed.StorageDirs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Product attachments and notices, and the PDF view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ProductAttachmentActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.pointAppAtServer();
    }

    @Test
    public void attachmentsAndNoticesListTheirFilesAndAPdfIsDownloadedAndShown() throws Exception {
        ProductDetailActivity detail = ProductPages.openDetail("固定收益", "稳盈一年期");
        RecyclerView tail = detail.findViewById(R.id.rv_tail);
        ProductAttachmentActivity notices = (ProductAttachmentActivity) ProductPages.openRow(tail, "产品公告");
        // The notices page must list its PDF; finding the row is the whole check.
        ProductPages.row(notices.findViewById(R.id.rv_project_attach), "产品成立公告.pdf");

        ProductAttachmentActivity attachments = (ProductAttachmentActivity) ProductPages.openRow(tail, "项目附件");
        RecyclerView files = attachments.findViewById(R.id.rv_project_attach);
        View pdf = ProductPages.row(files, "产品说明书.pdf");
        // The attachments list holds exactly one text, the file's name.
        assertEquals(Arrays.asList("产品说明书.pdf"), AppTestSupport.texts(files));
        pdf.findViewById(R.id.ll_attachment_container).performClick();

        PDFViewActivity viewer = (PDFViewActivity) AppTestSupport.startNext();
        View shown = viewer.findViewById(R.id.rl_pdf_container);
        // The container appears once loading is done, and by then the progress view is gone.
        AppTestSupport.waitFor(() -> shown.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, viewer.findViewById(R.id.ll_progress_container).getVisibility());
        // The saved path joins the app directory with media/ and the file's name; comparing every
        // byte with the file in the working directory shows the download arrived unchanged.
        File saved = new File(StorageDirs.getAppDir(viewer), "media/product-200-brochure.pdf");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/product-200-brochure.pdf")),
                Files.readAllBytes(saved.toPath()));
        assertEquals("张三", ((TextView) viewer.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("138****0001", ((TextView) viewer.findViewById(R.id.tv_mobile)).getText().toString());
        // The file name is searched across the whole window rather than one view; the title is
        // only the failure message.
        assertTrue(viewer.getTitle() + "", AppTestSupport.texts(viewer.getWindow().getDecorView()).contains("产品说明书.pdf"));
    }
}
