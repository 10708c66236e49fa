/*
 * Drives the signed-in home screen through its bottom bar and checks which fragment is shown in
 * the main content area after each tap. Every check of the current tab goes through shown, which
 * scans the fragment manager for fragments in the content container that are not hidden. The After
 * hook drains the main looper so work queued by a tap cannot leak into the next test.
 */
package cn.fennevik.ui.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fennevik.AppTestSupport;
import cn.fennevik.R;
import cn.fennevik.ui.main.consumer.ConsumerFragment;
import cn.fennevik.ui.main.product.ProductFragment;
import cn.fennevik.ui.main.school.SchoolFragment;
import cn.fennevik.ui.main.workroom.WorkRoomFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home with its five tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {
    /** Runs what the last tap left queued (the debounced clicks' re-enabling), so the next test starts clean. */
    @After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    /** After sign-in the home opens on Find; each bottom button shows its tab, and Find keeps its page. */
    @Test
    public void bottomBarSwitchesTheTabs() throws Exception {
        AppTestSupport.pointAppAtServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.signIn("13800000001", "Pass1234")).setup().get();
        Fragment find = shown(main);
        assertTrue(find instanceof FindFragment);

        // The two arrays are read in step by index, so each button must sit at the same position
        // as its fragment class; Find is left out because the home already starts on it.
        int[] buttons = {R.id.rb_product, R.id.rb_school, R.id.rb_consumer, R.id.rb_workroom};
        Class<?>[] tabs = {ProductFragment.class, SchoolFragment.class, ConsumerFragment.class, WorkRoomFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            AppTestSupport.waitFor(() -> true);
            assertEquals(tabs[i], shown(main).getClass());
        }
        TextView title = main.findViewById(R.id.tv_navbar_title);
        main.findViewById(R.id.rb_school).performClick();
        assertEquals(main.getString(R.string.main_tab_school), title.getText().toString());
        main.findViewById(R.id.rb_find).performClick();
        // Same instance, not just same class: the Find fragment was hidden while the other tabs
        // showed, and it is shown again rather than rebuilt.
        assertSame(find, shown(main));
        assertEquals(View.GONE, main.findViewById(R.id.navbar_title).getVisibility());
    }

    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_content && !f.isHidden()) {
                // A second visible fragment in the content container fails here, so a null result
                // means none is shown.
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }
}
