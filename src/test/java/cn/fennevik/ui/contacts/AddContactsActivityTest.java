/*
 * Tests importing phone contacts as customers. PhoneBook is registered under the contacts
 * authority, so the import page's contact queries read its static rows, which each test sets
 * before opening the page. The first test grants the contacts permission, sorts, filters and
 * selects rows, confirms, and then checks which customers the test server stored, by mobile. The
 * second denies the permission and expects the page to send the user to app settings.
 */
package cn.fennevik.ui.contacts;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.MainActivity;
import cn.fennevik.ui.main.consumer.ConsumerFragment;
import cn.fennevik.ui.main.consumer.ConsumerPages;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Import phone contacts as customers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddContactsActivityTest {
    private StandInServer server;
    private Application app;

    /** The phone's contacts: name and number rows. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static so tests can set it before the page queries; it carries over between tests unless
         * reset, as both tests do.
         */
        static Object[][] rows = new Object[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the URI, selection and sort and returns every row, so each row's values must
            // follow the projection's column order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.pointAppAtServer();
        // Registers the provider under ContactsContract.AUTHORITY, so queries for contacts reach
        // PhoneBook.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
    }

    /** Opens the import page from the customer tab's "+" menu. */
    private Activity openImport() throws Exception {
        ConsumerFragment tab = ConsumerPages.open();
        MainActivity main = (MainActivity) tab.getActivity();
        ConsumerPages.click(ConsumerPages.titleRight(main));
        ConsumerPages.click(ConsumerPages.popup().findViewById(R.id.tv_contact));
        // The import page is the activity started by tapping the contact item in the "+" popup.
        return AppTestSupport.startNext();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads only the rows laid out as children, which the h1000dp screen height lets hold all
        // three contacts.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private JsonObject stored(String mobile) {
        // Scans the server's seeded customer list; returns null if no customer has that mobile.
        for (JsonElement e : server.store().seedList("customers")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Contacts sorted by pinyin, filtered, the chosen ones imported with clean numbers. */
    @Test
    public void chosenContactsBecomeCustomers() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Each row is a name and a number, with numbers given in mixed formats to test cleaning.
        PhoneBook.rows = new Object[][]{{"张伟", "+86 138-0013-8000"}, {"Alice", "13700001111"}, {"李娜", "136 0000 2222"}};
        Activity page = openImport();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> list.getChildCount() == 3);
        // Sorted by pinyin, so the Latin name comes first and li sorts before zhang.
        assertEquals("[Alice, 李娜, 张伟]", names(list).toString());

        ((EditText) page.findViewById(R.id.filter_edit)).setText("zh");
        AppTestSupport.waitFor(() -> names(list).toString().equals("[张伟]"));
        ((EditText) page.findViewById(R.id.filter_edit)).setText("");
        AppTestSupport.waitFor(() -> list.getChildCount() == 3);

        // Rows 1 and 2 are the two Chinese names in the sorted order, so the Latin contact is left
        // unselected.
        ConsumerPages.click(list.getChildAt(1).findViewById(R.id.iv_select));
        ConsumerPages.click(list.getChildAt(2).findViewById(R.id.iv_select));
        TextView confirm = (TextView) ConsumerPages.titleRight(page);
        // The confirm label shows the selected count, 2.
        assertEquals(page.getString(R.string.asset_send_assets_confirm, 2), confirm.getText().toString());
        ConsumerPages.click(confirm);
        ConsumerPages.confirm(R.id.dialog_btn_positive);
        // The page finishes only after the import succeeds, so the test waits for that before
        // checking the toast.
        AppTestSupport.waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.add_consumer_success), ShadowToast.getTextOfLatestToast());
        // The numbers are stored clean: "+86 138-0013-8000" becomes 13800138000 and "136 0000
        // 2222" becomes 13600002222.
        assertEquals("张伟", stored("13800138000").get("name").getAsString());
        assertEquals("李娜", stored("13600002222").get("name").getAsString());
        // The unselected contact was not imported.
        assertNull(stored("13700001111"));
    }

    /** Without the contacts permission the page offers the app settings. */
    @Test
    public void withoutPermissionOffersTheSettings() throws Exception {
        // With the permission denied the page shows a dialog instead of reading contacts.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        PhoneBook.rows = new Object[0][];
        Activity page = openImport();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals("您尚未开启通讯录访问权限,是否前往设置开启", title.getText().toString());
        ConsumerPages.confirm(R.id.dialog_btn_positive);
        // The positive button opens the app's details settings screen.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());
        // The page itself stays open behind the dialog.
        assertTrue(page.findViewById(R.id.recycler_view) != null);
    }
}
