package cn.fennevik.ui.main.workroom;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Reaching the work room's pages as a user does: sign in, the work room tab, its views. */
public final class WorkRoomPages {
    private WorkRoomPages() {
    }

    /** Signs in and shows the work room tab once the profile has filled its grid. */
    public static WorkRoomFragment open(String mobile) throws Exception {
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.signIn(mobile, "Pass1234")).setup().get();
        main.findViewById(R.id.rb_workroom).performClick();
        WorkRoomFragment[] room = new WorkRoomFragment[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof WorkRoomFragment && f.getView() != null) {
                    room[0] = (WorkRoomFragment) f;
                }
            }
            return room[0] != null && grid(room[0]).getAdapter() != null
                    && grid(room[0]).getAdapter().getItemCount() > 0;
        });
        return room[0];
    }

    private static RecyclerView grid(WorkRoomFragment room) {
        return room.getView().findViewById(R.id.recycleView);
    }

    /** Taps a grid item and creates the page it starts. */
    public static Activity openItem(WorkRoomFragment room, WorkRoomItem item) throws Exception {
        RecyclerView grid = grid(room);
        AppTestSupport.waitFor(() -> grid.getChildCount() > 0);
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(i) == item) {
                position = i;
            }
        }
        tap(grid.findViewHolderForAdapterPosition(position).itemView);
        return AppTestSupport.startNext();
    }

    /** Taps a view of the work room (header or content) and creates the page it starts. */
    public static Activity openView(WorkRoomFragment room, int id) throws Exception {
        View view = room.getView().findViewById(id);
        tap(view);
        return AppTestSupport.startNext();
    }

    /** Taps a view and lets the main looper run (taps bound by ButterKnife are debounced). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until the app starts a page (after an answer from the server) and creates it. */
    public static Activity startWhenStarted() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return AppTestSupport.startNext();
    }

    /** The shown row of a list that holds the text, once the list has it. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        try {
        AppTestSupport.waitFor(() -> {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int p = 0; p < count; p++) {
                list.scrollToPosition(p);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                        found[0] = list.getChildAt(i);
                        return true;
                    }
                }
            }
            return false;
        });
        } catch (AssertionError e) {
            throw new AssertionError("no row " + text + " in " + AppTestSupport.texts(list) + " h=" + list.getHeight()
                    + " n=" + list.getChildCount() + "/" + list.getAdapter().getItemCount());
        }
        return found[0];
    }

    /** The shown view of the tree whose text is the given one. */
    public static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the positive button of the confirm dialog shown last. */
    public static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Hands the finished page's result back to the page that started it. */
    public static void returnResult(Activity from, Activity finished) {
        android.content.Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
