/*
 * Drives the work room's information page as user 13800000022 through the WorkRoomPages helpers.
 * The one test reads a product row from the disclosure list, opens that product's first PDF, and
 * then opens its customer list. Each screen started by a click is picked up with
 * AppTestSupport.startNext.
 */
package cn.fennevik.ui.main.workroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.product.PDFViewActivity;
import cn.fennevik.ui.main.workroom.information.LookCustomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Product disclosures from the work room's information item, and who invested in the product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InformationActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every page opened below talks to the server that
        // AppTestSupport points the app at.
        AppTestSupport.pointAppAtServer();
    }

    /** Each product with its disclosures; a PDF row opens and shows the file; the advisor's customers who signed for it. */
    @Test
    public void disclosuresOpenTheirFileAndTheProductsCustomers() throws Exception {
        InformationActivity information = (InformationActivity) WorkRoomPages.openItem(
                WorkRoomPages.open("13800000022"), WorkRoomItem.Information);
        RecyclerView list = information.findViewById(R.id.base_recycler_view);
        View product = WorkRoomPages.row(list, "稳盈一年期");
        assertTrue(AppTestSupport.texts(product).containsAll(java.util.Arrays.asList(
                "2024年第一季度运作报告", "稳盈一年期季度报告.pdf", "产品成立公告", "稳盈一年期成立公告.pdf")));
        // The return value is unused; the call only requires that a row for another product's
        // disclosure file is in the same list.
        WorkRoomPages.row(list, "私募一号净值报告.pdf");

        // The PDF view is looked up inside this product row's content, so the click opens this
        // product's first file, the quarterly report checked next.
        View pdf = (View) product.findViewById(R.id.ll_content).findViewById(R.id.rl_pdf);
        pdf.performClick();
        PDFViewActivity file = (PDFViewActivity) AppTestSupport.startNext();
        assertEquals("稳盈一年期季度报告.pdf", file.getIntent().getStringExtra("extra_pdf_name"));
        assertEquals("media/disclosure.pdf", file.getIntent().getStringExtra("extra_pdf_url"));
        AppTestSupport.waitFor(() -> file.findViewById(R.id.rl_pdf_container).getVisibility() == View.VISIBLE);

        product.findViewById(R.id.tv_look_custom).performClick();
        LookCustomActivity customers = (LookCustomActivity) AppTestSupport.startNext();
        RecyclerView invested = customers.findViewById(R.id.recycleView);
        WorkRoomPages.row(invested, "何五");
        // 何五 must be listed and 吕六 must be absent, so the list holds only this product's investors
        // and not every customer.
        assertFalse(AppTestSupport.texts(invested).contains("吕六"));
    }
}
