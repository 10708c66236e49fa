/*
 * Drives the communication-record screens through Robolectric against a local server whose store
 * the tests both seed and read back. The first test seeds a customer and opens it from the
 * all-customers list. It then adds a record through the form, checks the store and the record
 * list, and deletes the record. The second test opens the form from the work room, where no
 * customer is preset, and hands the picker's result back to the form before saving. The records
 * helper counts stored records per customer, so each test checks what the server kept as well as
 * what the screen shows.
 */
package cn.fennevik.ui.main.consumer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.workroom.WorkRoomFragment;
import cn.fennevik.ui.main.workroom.WorkRoomItem;
import cn.fennevik.ui.main.workroom.WorkRoomPages;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a communication record, the customer's records and deleting one, and picking a customer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ComRecordTest {
    /**
     * Server set up for each test; its store is seeded by the tests and read back to check what
     * the app saved.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so records() and the seeding always act on the server the app was
        // just pointed at.
        server = AppTestSupport.pointAppAtServer();
    }

    /**
     * Counts communication records for one customer by scanning the whole seeded list. Returns 0
     * when none match. It reads a numeric customerId from every entry.
     */
    private int records(long customerId) {
        int n = 0;
        for (JsonElement e : server.store().seedList("communications")) {
            // Adds 1 per matching entry. For example, entries with customerIds 101, 5 and 101 give
            // 2 for customer 101.
            n += e.getAsJsonObject().get("customerId").getAsLong() == customerId ? 1 : 0;
        }
        return n;
    }

    /** A record added from the customer page, with the time picked, is listed, then deleted after confirming. */
    @Test
    public void addedRecordShowsInTheListAndCanBeDeleted() throws Exception {
        // The id is the store's next id plus an offset, distinct from the 30000 offset the
        // deletion test in ConsumerInfoTest uses, so records(id) starts from this test's own
        // records.
        long id = server.store().newId() + 40000;
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("advisorId", 1);
        c.addProperty("name", "孙立");
        c.addProperty("mobile", "13912345673");
        c.addProperty("authStatus", 0);
        c.addProperty("createTime", System.currentTimeMillis());
        // Adding straight to the store's customer list makes the customer appear in the list the
        // app loads next, with no create screen involved.
        server.store().seedList("customers").add(c);

        ConsumerFragment tab = ConsumerPages.open();
        RecyclerView all = ConsumerPages.list(tab, ConsumerTotalFragment.class);
        ConsumerPages.tap(all, ConsumerPages.row(all, "孙立"));
        Activity info = AppTestSupport.startNext();
        // Waits until the add icon is enabled before checking the page. The record row is then
        // asserted disabled for this customer, who has no records yet.
        AppTestSupport.waitFor(() -> info.findViewById(R.id.img_add_conmunication).isEnabled());
        assertFalse(info.findViewById(R.id.rl_communication_record).isEnabled());
        ConsumerPages.click(info.findViewById(R.id.img_add_conmunication));
        Activity add = AppTestSupport.startNext();
        // A form opened from a customer page comes with that customer filled in, unlike the
        // work-room path in the second test.
        assertTrue(AppTestSupport.texts(add.findViewById(R.id.tv_select_consumer)).contains("孙立"));

        // Saving with an empty memo is refused with the content-hint toast, and the form stays
        // open.
        ConsumerPages.click(ConsumerPages.titleRight(add));
        assertEquals(add.getString(R.string.addcomrecord_contenthint), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_tv_memo)).setText("介绍了稳盈一年期");
        // Opens the time picker and submits it unchanged, so it keeps its starting time; the year
        // check below relies on that.
        ConsumerPages.click(add.findViewById(R.id.tv_select_time));
        add.findViewById(R.id.btnSubmit).performClick();
        // Now saving passes and asks for confirmation; only the positive button sends the record.
        ConsumerPages.click(ConsumerPages.titleRight(add));
        ConsumerPages.confirm(R.id.dialog_btn_positive);
        // The record list page starts only after the server answers, so this waits for the start
        // rather than taking it at once.
        Activity list = ConsumerPages.startWhenStarted();
        assertTrue(add.isFinishing());
        assertEquals(add.getString(R.string.addcomrecord_success), ShadowToast.getTextOfLatestToast());
        // Exactly one stored record for the new id shows the save reached the server once.
        assertEquals(1, records(id));
        // The picker opens at the current time, and that is the time stored.
        Calendar stored = Calendar.getInstance();
        // If several entries matched, the last would win; the count of 1 above rules that out.
        for (JsonElement e : server.store().seedList("communications")) {
            if (e.getAsJsonObject().get("customerId").getAsLong() == id) {
                stored.setTimeInMillis(e.getAsJsonObject().get("communicationTime").getAsLong());
            }
        }
        // Only the year is compared, so the check holds whatever minute the picker opened at.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), stored.get(Calendar.YEAR));

        RecyclerView rows = list.findViewById(R.id.base_recycler_view);
        // Called for its wait: it returns once a shown row holds the new memo.
        ConsumerPages.row(rows, "介绍了稳盈一年期");
        ConsumerPages.click(rows.getChildAt(0).findViewById(R.id.btn_delete_com_record));
        // Deleting asks for confirmation before anything is sent.
        ConsumerPages.confirm(R.id.dialog_btn_positive);
        // Both the store and the shown rows are waited on. A list that updates while the store
        // keeps the record fails, and so does the reverse.
        AppTestSupport.waitFor(() -> records(id) == 0);
        AppTestSupport.waitFor(() -> !AppTestSupport.texts(rows).contains("介绍了稳盈一年期"));
    }

    /** From the work room a record needs a customer; the picked customer comes back to the form. */
    @Test
    public void recordFromWorkRoomAsksForACustomerAndTakesThePickedOne() throws Exception {
        // Counted before saving, so the final check is relative to whatever records customer 101
        // already has in the seed.
        int before = records(101);
        // Signs in with the seeded advisor's mobile and opens the form from the work room, where
        // no customer is set.
        WorkRoomFragment room = WorkRoomPages.open("13800000001");
        Activity add = WorkRoomPages.openItem(room, WorkRoomItem.AddCommNotePage);
        ((EditText) add.findViewById(R.id.edit_tv_memo)).setText("电话回访");
        ConsumerPages.click(ConsumerPages.titleRight(add));
        // With a memo but no customer, saving is refused with the select-customer toast.
        assertEquals(add.getString(R.string.addcomrecord_select_custom), ShadowToast.getTextOfLatestToast());

        ConsumerPages.click(add.findViewById(R.id.tv_select_consumer));
        // The pick intent is peeked, not consumed, before startNext creates the picker. That way
        // it can serve as the request intent in receiveResult below.
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity picker = AppTestSupport.startNext();
        RecyclerView rows = picker.findViewById(R.id.base_recycler_view);
        ConsumerPages.tap(rows, ConsumerPages.row(rows, "王五"));
        // Tapping a customer row finishes the picker with a result.
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and data to the form's result handling by hand, using
        // the peeked intent as the request.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(AppTestSupport.texts(add.findViewById(R.id.tv_select_consumer)).contains("王五"));

        ConsumerPages.click(ConsumerPages.titleRight(add));
        ConsumerPages.confirm(R.id.dialog_btn_positive);
        AppTestSupport.waitFor(add::isFinishing);
        // Waits for exactly one more record for customer 101; for example, 2 seeded records must
        // become 3.
        AppTestSupport.waitFor(() -> records(101) == before + 1);
    }
}
