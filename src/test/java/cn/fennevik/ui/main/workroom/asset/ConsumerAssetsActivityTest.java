/*
 * Seeds two sent plans for different investors straight into the server's store, then opens a
 * customer's info page from the consumer tab and taps its asset plan row. The test checks that the
 * list shows only the plan sent to that customer, and that the plan's detail opens with type 2.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.consumer.ConsumerFragment;
import cn.fennevik.ui.main.consumer.ConsumerPages;
import cn.fennevik.ui.main.consumer.ConsumerTotalFragment;
import cn.fennevik.ui.main.workroom.WorkRoomPages;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Customer asset allocation plans. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerAssetsActivityTest {

    /**
     * For each stored asset plan with id 700, stores a deep copy in sentPlans under a new id, with
     * templateId 700, the given name and investor, an empty message and the current time; deepCopy
     * leaves the stored plan unchanged.
     */
    private static void send(StandInServer server, String name, long investorId) {
        for (JsonElement e : server.store().seedList("assetPlans")) {
            JsonObject sent = e.getAsJsonObject().deepCopy();
            if (sent.get("id").getAsLong() == 700) {
                sent.addProperty("id", server.store().newId());
                sent.addProperty("templateId", 700);
                sent.addProperty("name", name);
                sent.addProperty("faId", 1);
                sent.addProperty("investorId", investorId);
                sent.addProperty("customerMessage", "");
                sent.addProperty("sendTime", System.currentTimeMillis());
                server.store().seedList("sentPlans").add(sent);
            }
        }
    }

    /** The asset plan row of a customer's info page lists the plans sent to that customer. */
    @Test
    public void planRowListsPlansSentToTheCustomer() throws Exception {
        StandInServer server = AppTestSupport.pointAppAtServer();
        send(server, "发给李四的方案", 5100);
        // A second plan for another investor id, which must not appear in this customer's list.
        send(server, "发给别人的方案", 5101);

        ConsumerFragment tab = ConsumerPages.open();
        RecyclerView all = ConsumerPages.list(tab, ConsumerTotalFragment.class);
        // ConsumerPages drives the consumer tab here; each started page is then created with
        // startNext.
        ConsumerPages.tap(all, ConsumerPages.row(all, "李四"));
        Activity info = AppTestSupport.startNext();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(info.findViewById(R.id.tv_name)).contains("李四"));
        ConsumerPages.click(info.findViewById(R.id.item_asset_allocation_plan));
        ConsumerAssetsActivity assets = (ConsumerAssetsActivity) AppTestSupport.startNext();

        RecyclerView list = assets.findViewById(R.id.fragment_consumer_asset).findViewById(R.id.base_recycler_view);
        WorkRoomPages.tap(WorkRoomPages.row(list, "发给李四的方案"));
        // Absence is checked only after the wanted row was found, so the list has loaded by then.
        assertFalse(AppTestSupport.texts(list).contains("发给别人的方案"));
        AllocationDetailActivity detail = (AllocationDetailActivity) AppTestSupport.startNext();
        // The detail must be started with EXTRA_TYPE 2; the default of -1 makes a missing extra
        // fail.
        assertEquals(2, detail.getIntent().getIntExtra(AllocationDetailActivity.EXTRA_TYPE, -1));
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail.findViewById(R.id.tv_name)).contains("发给李四的方案"));
    }
}
