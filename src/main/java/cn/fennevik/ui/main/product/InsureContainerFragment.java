/*
 * Fetches the insurance tab settings for one product and builds up to two pages from them: a
 * ProductListFragment and an InsureOnLineFragment that shows a product-list web page. initData
 * calls loadTabModel, whose result is stored in insureTab and passed through refreshTabs to
 * setupIndicator and then setupViewPager. The title strip appears only when both pages exist. Page
 * selections, and one delayed call after setup, notify the parent ProductFragment through
 * bindInsureFragment, so this fragment must be nested inside a ProductFragment.
 */
package cn.fennevik.ui.main.product;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.InsureTabModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.BaseObserver;
import unnamed.CategoryIdRequest;
import unnamed.FragmentListAdapter;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import android.support.annotation.Nullable;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class InsureContainerFragment extends BaseFragment {

    /**
     * Arguments key for the product id; newInstance writes it and onCreate reads it.
     */
    public static final String ARGUMENT = "argument";
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;

    private List<String> titles = new ArrayList<>();

    private InsureTabModel insureTab;
    private FragmentListAdapter pagerAdapter;
    private CommonNavigator navigator;
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is then sent in the tab request and
     * in both child fragments' arguments.
     */
    private long productId;

    public static InsureContainerFragment newInstance(long productId) {
        InsureContainerFragment fragment = new InsureContainerFragment();
        Bundle args = new Bundle();
        args.putLong(ARGUMENT, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insure_product;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getLong(ARGUMENT);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadTabModel();
    }

    /**
     * 根据tab信息初始化指示器和ViewPager
     */
    protected void refreshTabs() {
        setupIndicator();
        setupViewPager();
    }

    /**
     * 初始化指示器
     */
    private void setupIndicator() {
        // There are three cases. With both tabs, the strip shows and the empty layout hides. With
        // no tab, the strip hides and the empty layout shows. With exactly one tab, the strip
        // hides and the empty layout is left as it is. In the last two cases no navigator is
        // built, but setupViewPager still runs.
        if (insureTab == null) return;
        if (insureTab.isWbsProductTab() && insureTab.isInsProductTab()) {
            mMagicIndicator.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.GONE);
        } else if (!insureTab.isWbsProductTab() && !insureTab.isInsProductTab()) {
            mMagicIndicator.setVisibility(View.GONE);
            layout_empty.setVisibility(View.VISIBLE);
            return;
        } else {
            mMagicIndicator.setVisibility(View.GONE);
            return;
        }

        // The string array's order must match the page order set in setupViewPager, list first and
        // web second, because the title at index i selects page i.
        titles = Arrays.asList(getResources().getStringArray(R.array.insure));

        navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the strip's width instead of making them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator, the selected tab is marked only by its title color.
                return null;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Must follow setNavigator, because the navigator creates its title container when it is
        // attached to the indicator.
        setupDividers();
        // Forwards the pager's scroll and selection events to the strip so that it follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * 设置标签间隔
     */
    private void setupDividers() {
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 15 dp is converted to pixels and used as the padding at both ends of each divider.
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
    }

    /**
     * 初始化ViewPager并且添加相应Fragment
     */
    private void setupViewPager() {
        if (insureTab == null) return;
        // Pages are added in a fixed order, list then web, so with a single tab that tab is page
        // 0.
        ArrayList fragments = new ArrayList();
        if (insureTab.isWbsProductTab()) {
            // 产品列表fragment
            ProductListFragment fragment = new ProductListFragment();
            Bundle args = new Bundle();
            args.putLong("argument", productId);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        if (insureTab.isInsProductTab()) {
            // 在线投保fragment
            InsureOnLineFragment fragment = new InsureOnLineFragment();
            Bundle bundle = new Bundle();
            // The web page URL is built from the product id turned into a string.
            bundle.putString(InsureOnLineFragment.ARGUMENT, URLChooser.getProductListUrl(productId + ""));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter is created and attached once; later refreshes only swap its fragment list.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentListAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pagerAdapter);
        }
        pagerAdapter.setFragments(fragments);
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection notifies the parent through refreshParentTabs.
                refreshParentTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // After setup the parent is also notified once, 500 ms later, without waiting for a page
        // change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have left the screen in the meantime.
                if (isAdded()) {
                    refreshParentTabs();
                }
            }
        }, 500);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private void loadTabModel() {
        String json = new CategoryIdRequest(productId).buildRequestBody();
        // The response passes through RxHelper.unwrapResponse, so onNext receives an
        // InsureTabModel. bindToLifecycle drops the result if the fragment's lifecycle ends first.
        LegacyApiManager.getInstance().getApiService().getInsTab(json)
                .compose(RxHelper.<InsureTabModel>unwrapResponse())
                .compose(this.<InsureTabModel>bindToLifecycle())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        onTabModelLoaded((InsureTabModel) o);
                    }

                    public void onTabModelLoaded(InsureTabModel tab) {
                        insureTab = tab;
                        refreshTabs();
                    }
                });
    }

    public void refreshParentTabs() {
        // The parent is cast without a check, so calling this under a parent that is not a
        // ProductFragment throws ClassCastException.
        ProductFragment parentFragment = (ProductFragment) getParentFragment();
        parentFragment.bindInsureFragment();
    }
}
