/*
 * Shows the school section as tabbed pages, one per category fetched from the server.
 * loadCategories runs from initData and again from loadData. Its result replaces the categories
 * and rebuilds the tab strip and then the pager; a failure shows the reload view instead. Each
 * time loadIfPending runs, it also takes over the host activity's title bar and points its three
 * buttons at search, play records and local videos.
 */
package cn.fennevik.ui.main.school;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.SelectCategorySchool;
import cn.fennevik.ui.main.MainActivity;
import cn.fennevik.ui.main.search.AllSearchActivity;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.EmptyRequest;
import unnamed.FragmentListAdapter;
import unnamed.LegacyApiManager;
import unnamed.BaseObserver;
import unnamed.RxHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SchoolFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * Stays null until the first successful load. initIndicator and initViewPager read it, so they
     * run only from the load callback.
     */
    private List<SelectCategorySchool> categories;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadCategories();
    }

    @Override
    protected void loadIfPending() {
        super.loadIfPending();
        // The cast requires the host to be a MainActivity. The bar gets a search icon on the left,
        // a download icon on the right and a play-record icon in the middle, with no text.
        MainActivity act = (MainActivity) getActivity();
        if (act != null) {
            act.setLeftTitle(null, R.drawable.icon_search, 0, 0, 0);
            act.setRightTitle(null, R.drawable.icon_download_white, 0, 0, 0);
            act.setMiddleTitle(null, R.drawable.icon_play_record_white, 0, 0, 0);

            ((BaseFragmentActivity) getActivity()).setTitleClickListener(new BaseFragmentActivity.DefaultTitleClickListener() {
                @Override
                public void onLeftClick(View v) {
                    super.onLeftClick(v);
                    AllSearchActivity.start(getActivity(), 3, "", 0);
                }

                @Override
                public void onMiddleClick(View v) {
                    super.onMiddleClick(v);
                    // The middle button opens the play-record page, and the right button opens the
                    // local video list.
                    startActivityOfClass(PlayRecordActivity.class);
                }

                @Override
                public void onRightClick(View v) {
                    super.onRightClick(v);
                    startActivityOfClass(LocalVideoActivity.class);
                }
            });
        }
    }

    private void initIndicator() {
        //初始化指示器
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode in CommonNavigator spreads the titles evenly across the bar. It is used for
        // four tabs or fewer, so 3 categories fill the width, while 6 keep their own widths and
        // scroll.
        if (categories.size() > 4) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // tab count
            @Override
            public int getCount() {
                // Returns 0 for a null list, so the navigator has no tabs before data arrives.
                return categories == null ? 0 : categories.size();
            }

            // title view of the tab at index
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categories.get(index).getName());
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                // Tapping a title moves the pager to that tab; index is final so the listener can
                // capture it.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            // underline indicator
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed setLineWidth value instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                indicator.setLineWidth(40);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // bind the indicator to the pager
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager());
        // One SchoolPreferFragment is made per category, in tab order. A category whose value is 0
        // is created with 0, and any other with its id.
        for (int i = 0; i < categories.size(); i++) {
            SelectCategorySchool c = categories.get(i);
            Fragment fragment;
            if (c.getValue() == 0) {
                fragment = SchoolPreferFragment.newInstance(c.getValue());
            } else {
                fragment = SchoolPreferFragment.newInstance(c.getId());
            }
            adapter.addFragment(fragment);
        }
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive while swiping.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadCategories();
    }

    private void loadCategories() {
        EmptyRequest request = new EmptyRequest();
        String json = request.buildRequestBody();
        BaseObserver observer = new BaseObserver(getActivity(), false) {
            @Override
            public void onNext(Object o) {
                // The response list is treated as SelectCategorySchool items without a type check.
                handleCategories((List) o);
            }

            public void handleCategories(List<SelectCategorySchool> categories) {
                hideReloadView();
                // Each success replaces the categories and builds a new navigator and pager
                // adapter from them, so a reload after loadData shows the new set.
                SchoolFragment.this.categories = categories;
                initIndicator();
                initViewPager();
            }

            @Override
            public void onError(Throwable e) {
                showReloadView();
                super.onError(e);
            }
        };

        // The body comes from an EmptyRequest. The response goes through RxHelper.unwrapResponse
        // before reaching the observer, and bindToLifecycle ends the request with the fragment.
        LegacyApiManager.getInstance().getApiService().selectCategorySchool(json)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(observer);
    }
}
