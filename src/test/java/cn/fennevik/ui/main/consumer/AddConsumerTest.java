/*
 * Exercises the customer form reached from the customers tab and checks the saved values in the
 * server's customer list. save clears the toast record, taps the form's title-bar right button and
 * returns the latest toast, so each validation message comes from that save alone. One test adds a
 * customer and meets each validation rule in turn. The other seeds a customer, opens its detail,
 * edits it, then resumes the detail to see it reload.
 */
package cn.fennevik.ui.main.consumer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.MainActivity;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add and edit a customer, and the customer detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddConsumerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.pointAppAtServer();
    }

    /**
     * The first record with an equal mobile wins; null means none, and the caller asserts against
     * that.
     */
    private JsonObject stored(String mobile) {
        for (JsonElement e : server.store().seedList("customers")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Saves the form and returns the toast it shows. */
    private static String save(Activity form) {
        // Without the reset, an earlier toast would be returned when this save shows none.
        ShadowToast.reset();
        ConsumerPages.click(ConsumerPages.titleRight(form));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Add from the tab's "+" menu: required fields checked, the saved customer in the list. */
    @Test
    public void addCustomerChecksFieldsAndShowsItInTheList() throws Exception {
        ConsumerFragment tab = ConsumerPages.open();
        RecyclerView all = ConsumerPages.list(tab, ConsumerTotalFragment.class);
        MainActivity main = (MainActivity) tab.getActivity();
        ConsumerPages.click(ConsumerPages.titleRight(main));
        ConsumerPages.click(ConsumerPages.popup().findViewById(R.id.tv_add_consumer));
        Activity form = AppTestSupport.startNext();
        assertTrue(form instanceof AddConsumerActivity);

        // With an empty form, the first save reports the phone; each later fix moves the next save
        // on to another message.
        assertEquals("请输入手机号", save(form));
        ((EditText) form.findViewById(R.id.edit_tv_name)).setText("周新");
        ((EditText) form.findViewById(R.id.edit_tv_phone)).setText("1391234567");
        // A ten-digit phone passes the empty check, so the source is reported next; the phone's
        // format is only reported once a source is chosen.
        assertEquals("请选择客户来源", save(form));

        ConsumerPages.click(form.findViewById(R.id.ll_source));
        // The request intent is kept so that the picker's result can be delivered back to the form
        // for that same request.
        Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity select = AppTestSupport.startNext();
        RecyclerView options = select.findViewById(R.id.select_recycler_view);
        ConsumerPages.tap(options, ConsumerPages.row(options, "市场活动"));
        assertTrue(select.isFinishing());
        // The picker's result code and intent are handed to the form by hand, as if the picker had
        // returned, which fills the source label.
        shadowOf(form).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("市场活动", ((TextView) form.findViewById(R.id.tv_select_consumer_from)).getText().toString());

        // Now the ten-digit phone fails the format check; the eleven-digit number set next passes
        // it.
        assertEquals("手机号格式不正确", save(form));
        ((EditText) form.findViewById(R.id.edit_tv_phone)).setText("13912345670");
        ((EditText) form.findViewById(R.id.edit_id_number)).setText("11010119900101");
        // A fourteen-character ID number is rejected; clearing it moves the next save on to email,
        // so the field is optional.
        assertEquals("身份证格式不正确", save(form));
        ((EditText) form.findViewById(R.id.edit_id_number)).setText("");
        ((EditText) form.findViewById(R.id.edit_tv_email)).setText("zhou@");
        assertEquals("邮箱格式不正确", save(form));
        ((EditText) form.findViewById(R.id.edit_tv_email)).setText("zhou@example.com");
        ((EditText) form.findViewById(R.id.edit_tv_invest_amount)).setText(".");
        // A lone dot is rejected as an amount; the field is cleared again before the final save.
        assertEquals("投资金额格式不正确", save(form));
        ((EditText) form.findViewById(R.id.edit_tv_invest_amount)).setText("");
        save(form);
        AppTestSupport.waitFor(form::isFinishing);

        JsonObject c = stored("13912345670");
        assertNotNull(c);
        assertEquals("周新", c.get("name").getAsString());
        // The option picked in the selector is stored as source 3.
        assertEquals(3, c.get("source").getAsInt());
        assertEquals("zhou@example.com", c.get("email").getAsString());
        assertNotNull(ConsumerPages.row(all, "周新"));
    }

    /** The detail shows the stored fields; an edit from it saves the change and the detail reloads. */
    @Test
    public void detailShowsFieldsAndEditUpdatesThem() throws Exception {
        JsonObject c = new JsonObject();
        c.addProperty("id", server.store().newId() + 20000);
        c.addProperty("advisorId", 1);
        c.addProperty("name", "吴明");
        c.addProperty("mobile", "13912345671");
        c.addProperty("authStatus", 0);
        c.addProperty("source", 4);
        c.addProperty("hobby", "钓鱼");
        c.addProperty("createTime", System.currentTimeMillis());
        // The object itself goes into the server's list, so the later asserts on c see the
        // server's updates to that record.
        server.store().seedList("customers").add(c);

        ConsumerFragment tab = ConsumerPages.open();
        RecyclerView all = ConsumerPages.list(tab, ConsumerTotalFragment.class);
        ConsumerPages.tap(all, ConsumerPages.row(all, "吴明"));
        Activity info = AppTestSupport.startNext();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(info.findViewById(R.id.tv_name)).contains("吴明"));
        ConsumerPages.click(ConsumerPages.titleRight(info));
        // The detail is built from the started intent with its controller kept, so it can be
        // paused and resumed later to reload.
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ConsumerDetailActivity> detail =
                Robolectric.buildActivity(ConsumerDetailActivity.class, detailIntent).setup();
        TextView from = detail.get().findViewById(R.id.tv_from);
        // The seeded source 4 is shown as its label.
        AppTestSupport.waitFor(() -> "电话销售".equals(from.getText().toString()));
        assertEquals("钓鱼", ((TextView) detail.get().findViewById(R.id.tv_hobby)).getText().toString());
        assertEquals("13912345671", ((TextView) detail.get().findViewById(R.id.tv_phone)).getText().toString());

        ConsumerPages.click(ConsumerPages.titleRight(detail.get()));
        Activity form = AppTestSupport.startNext();
        assertEquals("吴明", ((EditText) form.findViewById(R.id.edit_tv_name)).getText().toString());
        assertEquals("钓鱼", ((EditText) form.findViewById(R.id.edit_tv_hobby)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_tv_name)).setText("吴明远");
        ((EditText) form.findViewById(R.id.edit_tv_hobby)).setText("登山");
        save(form);
        AppTestSupport.waitFor(form::isFinishing);
        assertEquals("吴明远", c.get("name").getAsString());
        // Source was not touched in the form, and the save keeps it at 4.
        assertEquals(4, c.get("source").getAsInt());

        // Pause then resume makes the detail fetch again; the waits below show the edited name and
        // hobby arrived.
        detail.pause().resume();
        TextView name = detail.get().findViewById(R.id.tv_name);
        AppTestSupport.waitFor(() -> "吴明远".equals(name.getText().toString()));
        assertEquals("登山", ((TextView) detail.get().findViewById(R.id.tv_hobby)).getText().toString());
    }
}
