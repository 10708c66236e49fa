/*
 * Shows marketing customer lists for one activity in one of three layouts, chosen in initPage from
 * the intent extras and the user profile. When opened for a single independent member, it puts one
 * TYPE_INDEPENDENT_CONSUMER MarketingFragment in fl_content. Otherwise it adds a filter button to
 * the title bar and shows either one TYPE_MY_CONSUMER fragment in fl_content or a two-page
 * ViewPager tied to a MagicIndicator tab strip. The sliding filter panel ll_screen sets a sort
 * type on mMarketingFragment and refreshes it, so that field is the only fragment the filter
 * reaches.
 */
package cn.fennevik.ui.main.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ActivityRequest;
import unnamed.DensityUtil2;
import unnamed.FragmentListAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.UserSession;

public class MarketingActivity extends BaseFragmentActivity {
    /**
     * Intent extra keys, read in initPage and written by MarketingFragment when a member row is
     * tapped; EXTRA_INDEPENDENT_CONSUMER set to true selects the single-member layout.
     */
    public static final String EXTRA_INDEPENDENT_CONSUMER = "extra_independent_consumer";
    public static final String EXTRA_INDEPENDENT_ID = "extra_independent_id";
    public static final String EXTRA_INDEPENDENT_NAME = "extra_independent_name";
    public static final String EXTRA_ACTIVITY_ID = "extra_activity_id";
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_screen)
    LinearLayout mLlScreen;
    @BindView(R.id.tv_new_consumer)
    TextView mTvNewConsumer;
    @BindView(R.id.tv_old_consumer)
    TextView mTvOldConsumer;
    @BindView(R.id.tv_all_consumer)
    TextView mTvAllConsumer;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * Read while the activity object is constructed, so the application singleton must already
     * exist; its length sets the tab count and the pager's offscreen limit.
     */
    private List<String> mMarketingNames = Arrays.asList(FenneVikApplication.getInstance().getResources().getStringArray(R.array.marketing));
    /**
     * The TYPE_MY_CONSUMER fragment that the filter panel sorts and refreshes; it is only assigned
     * on the paths that go through initPush.
     */
    private MarketingFragment mMarketingFragment;
    /**
     * Loaded in initPush and used by the filter panel to slide ll_screen in and out.
     */
    private Animation mShowAnimation;
    private Animation mHideAnimation;
    private int mActivityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // A missing activity id becomes -1 and is passed as is to every fragment built here.
        mActivityId = getIntent().getIntExtra(EXTRA_ACTIVITY_ID, -1);
        boolean independent = getIntent().getBooleanExtra(EXTRA_INDEPENDENT_CONSUMER, false);
        // A missing member id falls back to the fragment's DEFAULT_FAID of -1.
        long faId = getIntent().getLongExtra(EXTRA_INDEPENDENT_ID, MarketingFragment.DEFAULT_FAID);
        String faName = getIntent().getStringExtra(EXTRA_INDEPENDENT_NAME);
        setTitleText(getString(R.string.marketing_title));
        // The single-member path gets no filter button and loads no panel animations; it shows
        // only that member's customers.
        if (independent) {
            showViews(mFlContent);
            hideViews(mMagicIndicator, mViewPager);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace rather than add, so only one fragment sits in fl_content.
            fragmentTransaction.replace(R.id.fl_content, MarketingFragment.newInstance(MarketingFragment.TYPE_INDEPENDENT_CONSUMER, mActivityId, faId, faName));
            fragmentTransaction.commit();
        } else {
            // The filter button is wired before initPush loads the animations; its listener reads
            // them only when clicked, so this order holds.
            registerNetworkReceiver();
            initPush();
        }
    }

    private void initPush() {
        // A profile flag of 1 gets one list of the user's own customers; any other value gets the
        // two-tab pager.
        if (UserSession.getInstance().getUserProfile().getIndependent() == 1) {
            showViews(mFlContent);
            hideViews(mMagicIndicator, mViewPager);
            mMarketingFragment = MarketingFragment.newInstance(MarketingFragment.TYPE_MY_CONSUMER, mActivityId);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_content, mMarketingFragment);
            fragmentTransaction.commit();
        } else {
            onRightClick();
            initMagicIndicator();
        }
        // Both filter paths reach this, so the panel animations exist whenever the filter button
        // does.
        mShowAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        mHideAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
    }

    /**
     * Shows the filter entry in the title bar and toggles the filter panel on click.
     */
    private void registerNetworkReceiver() {
        setRightTitleRes(R.string.screen);
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View view) {
                if (mLlScreen.getVisibility() == View.VISIBLE) {
                    hideViews(mLlScreen);
                    mLlScreen.startAnimation(mHideAnimation);
                } else {
                    showViews(mLlScreen);
                    mLlScreen.startAnimation(mShowAnimation);
                }
            }
        });
    }

    /**
     * Despite its name, builds the two-page pager: page 0 is the TYPE_MY_CONSUMER fragment kept in
     * mMarketingFragment, page 1 the TYPE_INDEPENDENT list.
     */
    private void onRightClick() {
        // A limit equal to the title count keeps every page's fragment alive, so switching tabs
        // does not reload lists.
        mViewPager.setOffscreenPageLimit(mMarketingNames.size());
        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager());
        mMarketingFragment = MarketingFragment.newInstance(MarketingFragment.TYPE_MY_CONSUMER, mActivityId);
        fragmentAdapter.addFragment(mMarketingFragment);
        fragmentAdapter.addFragment(MarketingFragment.newInstance(MarketingFragment.TYPE_INDEPENDENT, mActivityId));
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The sort filter only affects page 0, so the filter button is hidden on page 1
                // and shown again when the user returns to page 0.
                if (position == 1) {
                    setNavBarRightVisibility(View.GONE);
                } else {
                    setNavBarRightVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Builds the tab strip: one colour-changing title per string in mMarketingNames, equal widths
     * through adjust mode, and a divider between titles.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check guards the count even though the field is set when the activity
                // is constructed.
                return mMarketingNames == null ? 0 : mMarketingNames.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected tab is marked only by the title colour.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setText(mMarketingNames.get(index));
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                commonPagerTitleView.setNormalColor(Color.BLACK);
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each title's listener keeps its own page number.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil2.dp2px(getApplicationContext(), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Links the strip and the pager so swipes update the title colours and title clicks,
        // above, move the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Handles the three sort choices and taps on the other view; each sort choice highlights its
     * label, sets the fragment's sort type and reloads it.
     */
    @OnClick({R.id.tv_new_consumer, R.id.tv_old_consumer, R.id.tv_all_consumer, R.id.other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_consumer:
                setSelectedTab(mTvNewConsumer);
                // New, old and all customers map to ActivityRequest YES, NO and UNSET; UNSET is
                // also the fragment's starting value.
                mMarketingFragment.setSortType(ActivityRequest.YES);
                hideScreenAndReload();
                break;
            case R.id.tv_old_consumer:
                setSelectedTab(mTvOldConsumer);
                mMarketingFragment.setSortType(ActivityRequest.NO);
                hideScreenAndReload();
                break;
            case R.id.tv_all_consumer:
                setSelectedTab(mTvAllConsumer);
                mMarketingFragment.setSortType(ActivityRequest.UNSET);
                hideScreenAndReload();
                break;
            case R.id.other:
                // Tapping the other view only closes the panel when it is open; it never opens it.
                if (mLlScreen.getVisibility() == View.VISIBLE) {
                    hideViews(mLlScreen);
                    mLlScreen.startAnimation(mHideAnimation);

                }
                break;
        }
    }

    /**
     * Reloads the list with the sort type just set, then hides the panel with its slide-out
     * animation.
     */
    private void hideScreenAndReload() {
        mMarketingFragment.refreshData();
        mLlScreen.setVisibility(View.GONE);
        mLlScreen.startAnimation(mHideAnimation);
    }

    /**
     * Resets all three labels to colour c3 and then colours only the chosen one, so exactly one
     * label is highlighted.
     */
    private void setSelectedTab(TextView textView) {
        mTvNewConsumer.setTextColor(getResources().getColor(R.color.c3));
        mTvOldConsumer.setTextColor(getResources().getColor(R.color.c3));
        mTvAllConsumer.setTextColor(getResources().getColor(R.color.c3));
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
}
