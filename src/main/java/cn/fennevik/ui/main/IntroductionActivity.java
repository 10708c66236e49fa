/*
 * Shows a swipeable walkthrough of three images, one fragment per image, in a ViewPager. Only the
 * last image reacts to a tap. The tap stores a preference flag, then opens the gesture unlock
 * screen and finishes this activity when the user is logged in, or opens login otherwise. A static
 * field gives the static page fragments access to the running activity, and it is cleared after
 * the first navigation so later taps do nothing.
 */
package cn.fennevik.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.gesturelock.UnlockGesturePwdActivity;
import cn.fennevik.ui.loginandregist.LoginActivity;

import unnamed.PageNavigator;
import unnamed.SpUtils;
import unnamed.StatusBarUtils;

public class IntroductionActivity extends BaseFragmentActivity {

    /**
     * The page count and the index of the last, tappable page both come from this array's length.
     */
    private static int[] introductionImages = {R.drawable.introduction_1,R.drawable.introduction_2,R.drawable.introduction_3};
    /**
     * Set in initPage and read by the static page fragments; cleared after the last page
     * navigates.
     */
    private static Activity activeActivity;
    @BindView(R.id.pager)
    public ViewPager mPager;
    private IntroductionPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.introduction_layout;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        hideNavBar();
        StatusBarUtils.setStatusBarStyle(this);
        activeActivity = this;
        pagerAdapter = new IntroductionPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
    }

    /**
     * Builds one page fragment per image index.
     */
    class IntroductionPagerAdapter extends FragmentPagerAdapter {
        public IntroductionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return IntroductionFragment.newInstance(position );
        }

        @Override
        public int getCount() {
            return introductionImages.length;
        }
    }
    /**
     * Static and built through newInstance with a Bundle, so a fragment recreated by the system
     * still finds its page index in its arguments.
     */
    public static class IntroductionFragment extends Fragment {
        private static final String SECTION_NUMBER_ARG = "section_number";

        private ImageView imageView;

        public static IntroductionFragment newInstance(int num) {
            IntroductionFragment fragment = new IntroductionFragment();
            Bundle args = new Bundle();
            args.putInt(SECTION_NUMBER_ARG, num);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.introduction_fragment, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            int sectionNumber = getArguments().getInt(SECTION_NUMBER_ARG);

            imageView = (ImageView) getView().findViewById(R.id.introduction_img_id);
            imageView.setImageResource(introductionImages[sectionNumber]);
            // Only the last page gets a click handler.
            if (sectionNumber == introductionImages.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activeActivity != null) {
                            SpUtils.put("show_introduction_page", true);
                            // When logged in, the gesture unlock screen opens and this activity
                            // finishes. Otherwise login opens and the walkthrough stays in the
                            // back stack.
                            if (FenneVikApplication.getInstance().getInitHelper().isLoggedIn()) {
                                PageNavigator.startPage(activeActivity, UnlockGesturePwdActivity.class);
                                activeActivity.finish();
                            } else {
                                PageNavigator.startPage(activeActivity, LoginActivity.class);
                            }
                            // Cleared so that a second tap before the screen changes does not
                            // navigate again.
                            activeActivity = null;
                        }
                    }
                });
            }
        }
    }
}
