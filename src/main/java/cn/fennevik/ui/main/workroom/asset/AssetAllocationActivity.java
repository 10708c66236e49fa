/*
 * Shows plan lists as two AssetAllocationFragment pages in a ViewPager under a tab strip whose
 * titles come from a string array. initPage builds the title bar, then the navigator and its
 * binding to the pager, then the pager's fragments. The title bar's add button starts hidden and
 * appears only when the last tab is selected; tapping it opens AddAllocationPlanActivity.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.FragmentListAdapter;
import unnamed.UserSession;

public class AssetAllocationActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Loaded from application resources when the activity object is built; its size sets the tab
     * count, the pager's offscreen limit and which page counts as last.
     */
    private List<String> categoryTitles = Arrays.asList(FenneVikApplication.getInstance().getResources().getStringArray(R.array.asset));
    private CommonNavigator navigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_allocation;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.workroom_item_assets);

        setupTitleBar();
        registerNetworkReceiver();
        initPush();
    }

    private void initPush() {
        // With the limit equal to the number of titles, all pages stay alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(categoryTitles.size());
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());

        // Only the second page gets the current user's id; the first is created from the type
        // alone.
        int userId = UserSession.getInstance().getUserProfile().getId();
        adapter.addFragment(AssetAllocationFragment.newInstance(0));
        adapter.addFragment(AssetAllocationFragment.newInstance(1, userId));
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);

    }

    /**
     * Tapping title index i moves the pager to page i, and ViewPagerHelper keeps the selected
     * title in step with swipes. getIndicator returns null, so no indicator is drawn under the
     * titles.
     */
    private void registerNetworkReceiver() {
        navigator = new CommonNavigator(getApplicationContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTitles == null ? 0 : categoryTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categoryTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        mMagicIndicator.setNavigator(navigator);
        onRightClick();
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Puts a drawable divider between titles, inset 15dp (converted to pixels) at each end.
     */
    private void onRightClick() {
        final LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getApplicationContext(), 15.0));
        titleContainer.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.simple_splitter));
    }

    private void setupTitleBar() {
        // The add icon is hidden at first because the pager starts on page 0, which is only the
        // last page when there is a single title.
        setRightTitle(null, R.drawable.icon_add, 0, 0, 0);
        setNavBarRightVisibility(View.GONE);

        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View view) {
                super.onRightClick(view);
                startPage(AddAllocationPlanActivity.class);

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // the add button is only shown on the last page
        setNavBarRightVisibility((position == categoryTitles.size() - 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
