/*
 * Exercises the work calendar as user 13800000023. The server object returned in setUp has a store
 * that the tests seed with calendar and communication entries, and later read back to see what was
 * saved or deleted. Helpers act like a user: they use the "+" popup menu, the add form's type,
 * customer and time pickers, month paging, and taps on days and rows. Native graphics mode lets
 * marked() render a day cell and look for its dot.
 */
package cn.fennevik.ui.main.workroom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.consumer.CheckInvalidActivity;
import cn.fennevik.ui.main.workroom.bespeak.BeSpeakActivity;
import cn.fennevik.ui.main.workroom.calendar.AddCalendarActivity;
import cn.fennevik.ui.main.workroom.calendar.CalendarDetailActivity;
import cn.fennevik.ui.main.workroom.calendar.ComDetailActivity;
import cn.fennevik.widget.calendar.CalendarView;
import cn.fennevik.widget.calendar.DayView;
import cn.fennevik.widget.calendar.Util.CalendarDay;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work calendar from the work room's calendar item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkCalendarActivityTest {
    /**
     * Advisor id that storeEntry writes into seeded entries and that storedEntry filters on.
     */
    private static final long ADVISOR = 23;
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Kept for each test so the helpers can seed and read the server's store.
        server = AppTestSupport.pointAppAtServer();
    }

    private WorkCalendarActivity open() throws Exception {
        return (WorkCalendarActivity) WorkRoomPages.openItem(WorkRoomPages.open("13800000023"), WorkRoomItem.WorkDatePage);
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Seconds and milliseconds are zeroed so the value matches a reminder stored to the minute;
     * the edit test compares reminderDate with it to the millisecond.
     */
    private static Calendar today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Seeds a type-1 reminder for customer 121 (沈二), which lists as 日常沟通. The returned object is
     * the one added to the list, and the edit test reads it back after saving.
     */
    private JsonObject storeEntry(String memo, Calendar at) {
        JsonObject e = new JsonObject();
        e.addProperty("id", server.store().newId());
        e.addProperty("advisorId", ADVISOR);
        e.addProperty("reminderType", 1);
        e.addProperty("customerId", 121);
        e.addProperty("customerName", "沈二");
        e.addProperty("reminderDate", at.getTimeInMillis());
        e.addProperty("memo", memo);
        server.store().seedList("calendars").add(e);
        return e;
    }

    /**
     * Returns the first entry of ADVISOR with exactly this memo, or null; tests use null to show a
     * save was refused or a delete went through.
     */
    private JsonObject storedEntry(String memo) {
        for (JsonElement e : server.store().seedList("calendars")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("advisorId").getAsLong() == ADVISOR && memo.equals(c.get("memo").getAsString())) {
                return c;
            }
        }
        return null;
    }

    private static RecyclerView list(Activity calendar) {
        return calendar.findViewById(R.id.recycleView);
    }

    private static String hhmm(Calendar c) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(c.getTime());
    }

    private static DayView dayView(Activity calendar, Calendar day) {
        // CalendarDay takes a 1-based month while Calendar.MONTH is 0-based, hence the +1: MONTH 2
        // becomes month 3.
        CalendarDay wanted = CalendarDay.from(day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
        return find(calendar.findViewById(R.id.calendarView), wanted);
    }

    /** Whether the day draws its mark: the dot under the number differs from the cell's edge. */
    private static boolean marked(DayView day) {
        // Renders the cell into a bitmap of its own size, which needs the native graphics mode set
        // on the class.
        Bitmap drawn = Bitmap.createBitmap(day.getWidth(), day.getHeight(), Bitmap.Config.ARGB_8888);
        day.draw(new Canvas(drawn));
        // The sampled row is 6.25dp above the bottom. At density 2.0 that is 12.5, cut to 12, so y
        // = height − 12. The middle pixel of that row is compared with the pixel at x = 1.
        int y = day.getHeight() - (int) (day.getResources().getDisplayMetrics().density * 6.25f);
        return drawn.getPixel(day.getWidth() / 2, y) != drawn.getPixel(1, y);
    }

    private static DayView find(View view, CalendarDay wanted) {
        // Searches depth first and returns the first enabled DayView for the day, so a disabled
        // cell with the same date is skipped.
        if (view instanceof DayView && wanted.equals(((DayView) view).getDay()) && view.isEnabled()) {
            return (DayView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DayView found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pages to the day's month with the header arrows, then taps the day. */
    private static void selectDay(Activity calendar, Calendar day) throws Exception {
        CalendarView view = calendar.findViewById(R.id.calendarView);
        Calendar shown = Calendar.getInstance();
        shown.setTime(view.getCurrentDate());
        // Signed month distance from the shown month. Shown MONTH 10 and target MONTH 0 of the
        // next year give 1 × 12 + 0 − 10 = 2, so the right arrow is clicked twice; a negative
        // count uses the left arrow.
        int months = (day.get(Calendar.YEAR) - shown.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - shown.get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(months); i++) {
            calendar.findViewById(months > 0 ? R.id.iv_right : R.id.tv_left).performClick();
            // Idling after each page change lets the grid switch before the next click or the day
            // lookup.
            idle();
        }
        dayView(calendar, day).performClick();
        idle();
    }

    /** Taps a row of a list the way a finger does (for rows watched by a touch listener). */
    private static void tap(RecyclerView list, View row) {
        // A child's left and top are relative to the list, so this centre point is already in the
        // coordinates that the list's dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart reach the touch listener as one tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Opens the title's "+" popup and clicks the given item of its list; the tests use 0 for the
     * add form and 1 for delete mode.
     */
    private static void menu(WorkCalendarActivity calendar, int item) {
        calendar.txtTitleRight.performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_listview);
        menu.performItemClick(menu.getChildAt(item), item, item);
        idle();
    }

    /**
     * Opens the type picker, clicks the view with the given id and returns the picker's result to
     * the form. The first test picks tv_2, which is stored as reminderType 2 and listed as 投资.
     */
    private static void pickType(AddCalendarActivity add, int id) throws Exception {
        add.findViewById(R.id.tv_select_type).performClick();
        Activity types = AppTestSupport.startNext();
        types.findViewById(id).performClick();
        WorkRoomPages.returnResult(add, types);
    }

    /**
     * Rows in the customer list are watched by a touch listener, so the row gets real touch events
     * instead of performClick.
     */
    private static void pickCustomer(AddCalendarActivity add, String name) throws Exception {
        add.findViewById(R.id.tv_select_custorm).performClick();
        Activity picker = AppTestSupport.startNext();
        RecyclerView customers = picker.findViewById(R.id.base_recycler_view);
        tap(customers, WorkRoomPages.row(customers, name));
        WorkRoomPages.returnResult(add, picker);
    }

    private static WheelView wheel(Activity activity, int id) {
        View v = activity.findViewById(id);
        // The id may name the WheelView itself or a container that holds it as its first child.
        return v instanceof WheelView ? (WheelView) v : (WheelView) ((ViewGroup) v).getChildAt(0);
    }

    private static void pickDay(AddCalendarActivity add, Calendar day) {
        add.findViewById(R.id.tv_select_time).performClick();
        WheelView year = wheel(add, R.id.year);
        // The year is found through its adapter; the other wheels are set by position. Month is
        // 0-based as in Calendar, day is shifted down by one, and hour and minute go in unchanged,
        // so position n stands for n.
        year.setCurrentItem(year.getAdapter().indexOf(day.get(Calendar.YEAR)));
        wheel(add, R.id.month).setCurrentItem(day.get(Calendar.MONTH));
        wheel(add, R.id.day).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        wheel(add, R.id.hour).setCurrentItem(day.get(Calendar.HOUR_OF_DAY));
        wheel(add, R.id.min).setCurrentItem(day.get(Calendar.MINUTE));
        add.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    private String string(int id) {
        return app.getString(id);
    }

    /** A reminder added from the "+" menu, stored, then marked and listed on its day next month (paging). */
    @Test
    public void addedReminderIsStoredAndShowsOnItsDay() throws Exception {
        WorkCalendarActivity calendar = open();
        menu(calendar, 0);
        AddCalendarActivity add = (AddCalendarActivity) AppTestSupport.startNext();
        pickType(add, R.id.tv_2);
        pickCustomer(add, "蒋一");
        // The target is 15:30 on the 10th of next month, so the day is on the grid's next page and
        // the saved month, day and time can all be checked.
        Calendar day = today(15, 30);
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 10);
        pickDay(add, day);
        ((EditText) add.findViewById(R.id.edit_tv_memo)).setText("带上季度报告");
        add.txtTitleRight.performClick();
        AppTestSupport.waitFor(() -> string(R.string.calendar_save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());

        JsonObject stored = storedEntry("带上季度报告");
        assertEquals(2, stored.get("reminderType").getAsInt());
        // Customer 蒋一 is stored as id 120; reminder type 2 comes from the tv_2 choice.
        assertEquals(120, stored.get("customerId").getAsLong());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(stored.get("reminderDate").getAsLong());
        assertEquals(day.get(Calendar.MONTH), at.get(Calendar.MONTH));
        assertEquals(10, at.get(Calendar.DAY_OF_MONTH));
        assertEquals("15:30", hhmm(at));

        // One click on the right arrow pages to next month, so the title must show that month in
        // the default-locale "MMMM yyyy" form.
        calendar.findViewById(R.id.iv_right).performClick();
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(day.getTime()),
                ((TextView) calendar.findViewById(R.id.tv_datetitle)).getText().toString());
        AppTestSupport.waitFor(() -> marked(dayView(calendar, day)));
        Calendar other = (Calendar) day.clone();
        other.set(Calendar.DAY_OF_MONTH, 11);
        // The 11th has no entry and must stay unmarked, which rules out a dot drawn on every day.
        assertFalse(marked(dayView(calendar, other)));
        dayView(calendar, day).performClick();
        WorkRoomPages.row(list(calendar), "15:30 投资 蒋一：带上季度报告");
    }

    /** The add form's checks in order: time, customer, type; nothing is stored. */
    @Test
    public void reminderNeedsTimeCustomerAndType() throws Exception {
        WorkCalendarActivity calendar = open();
        menu(calendar, 0);
        AddCalendarActivity add = (AddCalendarActivity) AppTestSupport.startNext();
        ((EditText) add.findViewById(R.id.edit_tv_memo)).setText("不完整的提醒");
        // Each save attempt is refused with one tip at a time, in a fixed order: time, then
        // customer, then type. The memo alone satisfies none of them.
        add.txtTitleRight.performClick();
        assertEquals(string(R.string.calendar_select_time_tip), ShadowToast.getTextOfLatestToast());
        pickDay(add, Calendar.getInstance());
        add.txtTitleRight.performClick();
        assertEquals(string(R.string.calendar_select_consumer_tip), ShadowToast.getTextOfLatestToast());
        pickCustomer(add, "沈二");
        add.txtTitleRight.performClick();
        assertEquals(string(R.string.calendar_select_type_tip), ShadowToast.getTextOfLatestToast());
        // Idling lets any posted save run before the store is checked, so null here means nothing
        // was stored.
        idle();
        assertNull(storedEntry("不完整的提醒"));
        assertFalse(add.isFinishing());
    }

    /** A reminder's detail, and its edit keeping type and time. */
    @Test
    public void detailShowsReminderAndEditKeepsTypeAndTime() throws Exception {
        JsonObject entry = storeEntry("确认赎回安排", today(15, 30));
        WorkCalendarActivity calendar = open();
        // The seeded type-1 entry at 15:30 today shows on today's list; the click goes to the
        // row's text view.
        WorkRoomPages.row(list(calendar), "15:30 日常沟通 沈二：确认赎回安排").findViewById(R.id.textview).performClick();
        CalendarDetailActivity detail = (CalendarDetailActivity) AppTestSupport.startNext();
        // The detail shows the time to the minute as yyyy-MM-dd HH:mm, and the edit form must
        // prefill that same string.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(today(15, 30).getTime());
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains(time));
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("日常沟通", "沈二", "确认赎回安排")));

        detail.txtTitleRight.performClick();
        AddCalendarActivity edit = (AddCalendarActivity) AppTestSupport.startNext();
        assertEquals("日常沟通", ((TextView) edit.findViewById(R.id.tv_select_type)).getText().toString());
        assertEquals(time, ((TextView) edit.findViewById(R.id.tv_select_time)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_tv_memo)).setText("改到周五确认");
        edit.txtTitleRight.performClick();
        // The wait reads the object that storeEntry returned, so the save must land on that seeded
        // entry. The type and the millisecond time are then checked as unchanged.
        AppTestSupport.waitFor(() -> "改到周五确认".equals(entry.get("memo").getAsString()));
        assertEquals(1, entry.get("reminderType").getAsInt());
        assertEquals(today(15, 30).getTimeInMillis(), entry.get("reminderDate").getAsLong());
    }

    /** Delete by swipe and in the "+" menu's delete mode. */
    @Test
    public void remindersAreDeletedBySwipeAndInDeleteMode() throws Exception {
        // Both entries are on the 20th of next month, at 16:00 and 17:00. The day keeps its mark
        // after the first delete and loses it only after the second.
        Calendar day = today(16, 0);
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 20);
        storeEntry("第一条待删", day);
        Calendar later = (Calendar) day.clone();
        later.set(Calendar.HOUR_OF_DAY, 17);
        storeEntry("第二条待删", later);
        WorkCalendarActivity calendar = open();
        selectDay(calendar, day);
        AppTestSupport.waitFor(() -> marked(dayView(calendar, day)));
        WorkRoomPages.row(list(calendar), "16:00 日常沟通 沈二：第一条待删").findViewById(R.id.tv_item_bgaswipe_delete).performClick();
        WorkRoomPages.confirm();
        // The swipe delete must reach both the store and the list before the test moves on.
        AppTestSupport.waitFor(() -> storedEntry("第一条待删") == null
                && !AppTestSupport.texts(list(calendar)).contains("16:00 日常沟通 沈二：第一条待删"));

        // Menu item 1 turns on delete mode: the delete bar appears and the own row shows a
        // checkbox.
        menu(calendar, 1);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.rl_delete).getVisibility());
        View own = WorkRoomPages.row(list(calendar), "17:00 日常沟通 沈二：第二条待删");
        assertEquals(View.VISIBLE, own.findViewById(R.id.rl_checkbox).getVisibility());
        // In this mode a tap on the row's text checks its box; tv_delete then deletes the checked
        // rows after the confirmation.
        own.findViewById(R.id.textview).performClick();
        calendar.findViewById(R.id.tv_delete).performClick();
        WorkRoomPages.confirm();
        AppTestSupport.waitFor(() -> storedEntry("第二条待删") == null
                && calendar.findViewById(R.id.rl_delete).getVisibility() == View.GONE);
        AppTestSupport.waitFor(() -> !marked(dayView(calendar, day)));
    }

    /** Delete mode: a row that can't be deleted is not checked by a tap on its text. */
    @Test
    public void deleteModeLeavesRowsThatCannotBeDeletedUnchecked() throws Exception {
        // Today's own entry gives the list a deletable row next to the notice row checked below.
        storeEntry("今天可删", today(16, 0));
        WorkCalendarActivity calendar = open();
        WorkRoomPages.row(list(calendar), "16:00 日常沟通 沈二：今天可删");
        menu(calendar, 1);
        // This notice row is not seeded by this test; in delete mode a tap on its text must leave
        // its checkbox unchecked.
        View tip = WorkRoomPages.row(list(calendar), "李四预约了稳盈一年期，请及时处理");
        tip.findViewById(R.id.textview).performClick();
        assertFalse(((CheckBox) tip.findViewById(R.id.checkbox)).isChecked());
    }

    private Intent tapRow(WorkCalendarActivity calendar, String text) throws Exception {
        WorkRoomPages.row(list(calendar), text).findViewById(R.id.textview).performClick();
        // A one-slot array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes each intent it returns, so each call gets the activity started by this row's
        // click.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        idle();
        return next[0];
    }

    /** Each kind of reminder opens its page; a communication reminder opens the record. */
    @Test
    public void eachReminderTypeOpensItsPage() throws Exception {
        // Seeds a communication for 沈二 with remindTime 09:00 today, which lists as the "09:00 沟通提醒
        // 沈二" row.
        JsonObject com = new JsonObject();
        com.addProperty("id", server.store().newId());
        com.addProperty("advisorId", ADVISOR);
        com.addProperty("customerId", 121);
        com.addProperty("customerName", "沈二");
        com.addProperty("communicationContent", "客户想了解新发产品");
        com.addProperty("communicationTime", today(8, 0).getTimeInMillis());
        com.addProperty("remindTime", today(9, 0).getTimeInMillis());
        server.store().seedList("communications").add(com);
        WorkCalendarActivity calendar = open();

        Intent bespeak = tapRow(calendar, "李四预约了稳盈一年期，请及时处理");
        assertEquals(BeSpeakActivity.class.getName(), bespeak.getComponent().getClassName());
        // The default −9 keeps a missing status apart from the expected 0.
        assertEquals(0, bespeak.getIntExtra(BeSpeakActivity.EXTRA_STATUS, -9));
        assertEquals(InformationActivity.class.getName(),
                tapRow(calendar, "稳盈一年期发布了新的信息披露").getComponent().getClassName());
        Intent cooperation = tapRow(calendar, "有新的合作投顾加入");
        assertEquals(CooperationActivity.class.getName(), cooperation.getComponent().getClassName());
        assertTrue(cooperation.getBooleanExtra("extra_cooperation", false));

        WorkRoomPages.row(list(calendar), "09:00 沟通提醒 沈二").findViewById(R.id.textview).performClick();
        ComDetailActivity record = (ComDetailActivity) AppTestSupport.startNext();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(record.getWindow().getDecorView()).contains("客户想了解新发产品"));
        assertTrue(AppTestSupport.texts(record.getWindow().getDecorView()).contains("沈二"));

        Calendar inTwoDays = Calendar.getInstance();
        inTwoDays.add(Calendar.DAY_OF_MONTH, 2);
        // The product and birthday reminders fall on later days, so each day is selected first;
        // the product page is checked only by its package.
        selectDay(calendar, inTwoDays);
        Intent product = tapRow(calendar, "稳盈一年期即将成立");
        assertTrue(product.getComponent().getClassName().startsWith("cn.fennevik.ui.main.product."));
        Calendar inThreeDays = Calendar.getInstance();
        inThreeDays.add(Calendar.DAY_OF_MONTH, 3);
        selectDay(calendar, inThreeDays);
        assertEquals(CheckInvalidActivity.class.getName(), tapRow(calendar, "王五的生日").getComponent().getClassName());
    }
}
