/*
 * Hosts two customer-list tabs, all customers and transferred-in customers, in a ViewPager with a
 * MagicIndicator tab strip, and drives their sorting and filtering. initData builds the indicator
 * and the pager. loadIfPending puts add, list and search icons into the MainActivity title bar and
 * routes their clicks to popups and search. Header clicks and popup choices write into this
 * fragment's fields, and applySortState then sends the whole sort and filter state to the child
 * fragment that matches currentPage. Event-bus messages carry customer counts that rewrite the tab
 * titles.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.contacts.AddContactsActivity;
import cn.fennevik.ui.main.MainActivity;
import cn.fennevik.ui.main.search.AllSearchActivity;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;

import unnamed.FragmentListAdapter;
import unnamed.AddContactPopupWindow;
import unnamed.CheckPopupWindow;
import unnamed.DensityUtil2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.SortPopupWindow;
import unnamed.SortPopupWindow2;
import unnamed.TypedItem;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 客户页面
 */
public class ConsumerFragment extends BaseFragment {
    /**
     * Read once when the class is first used, so the application instance must already exist; the
     * list below wraps this same static array, so titles set through it are shared by every
     * instance of this fragment.
     */
    private static String[] mTitles = FenneVikApplication.getInstance().getResources().getStringArray(R.array.consumer);
    /**
     * Popup references are kept in fields so their own listeners can dismiss them; each one is
     * built anew every time it is opened.
     */
    private AddContactPopupWindow addPopup;
    private CheckPopupWindow checkPopup;
    private SortPopupWindow timePopup;
    private SortPopupWindow2 filterPopup;
    private ComplexPop complexPopup;
    /**
     * Set in loadIfPending; null until then.
     */
    private MainActivity mainActivity;

    @BindView(R.id.img_sort)
    ImageView img_sort;
    @BindView(R.id.tv_invest_amount)
    TextView tv_invest_amount;
    @BindView(R.id.tv_invest_count)
    TextView tv_invest_count;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.ll_header_container)
    LinearLayout ll_header_container;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    private Boolean createTimeFlag; // 创建时间筛选
    /**
     * Together with createTimeFlag and investCountFlag, this flag is shared by both tabs and set
     * by applySortState. The create-time label sets createTimeFlag true and the other two null.
     * The count label sets sortDescending true and the other two false. The amount label sets
     * sortDescending false and the other two false.
     */
    private Boolean sortDescending;
    private String searchKeyword;
    private Boolean investCountFlag;


    /**
     * Fixed-size view over mTitles: set works, as onCommonMessage uses it, but add or remove would
     * throw.
     */
    private List<String> mTitleDataList = Arrays.asList(mTitles);
    private CommonNavigator mNavigator;
    /**
     * 0 means the all-customers tab and 1 the transferred-in tab; only onPageSelected changes it,
     * and every tab-dependent branch checks for just these two values.
     */
    private int currentPage = 0;
    /**
     * Simple class name of the selected tab's fragment, updated together with currentPage.
     */
    private String currentTabName = ConsumerTotalFragment.class.getSimpleName();
    private ConsumerTotalFragment totalFragment;
    private ConsumerInCastFragment inCastFragment;

    /**
     * Last choice made in the time popup, handed back so the popup opens on it; unlike the two
     * fields below, it is not kept per tab.
     */
    private int createTimeSortType = 1; // 创建时间排序 1 创建时间, 2 沟通记录, 3 投资记录
    /**
     * Takes the time-popup value while this tab is active, and becomes null when this tab is
     * sorted by count or amount. A later filter-only update then sends no sort type until the time
     * popup is used again.
     */
    private Integer totalTabSortType = 1;// 总客户tab 创建时间排序 1 创建时间, 2 沟通记录, 3 投资记录
    private Integer inCastSortType = 1;// 转入客户tab 创建时间排序 1 创建时间, 2 沟通记录, 3 投资记录

    // 总客户popup
    private Integer totalFilterType;
    /**
     * Values last confirmed in ComplexPop on the all-customers tab; they are handed back when the
     * popup reopens and sent with every request for that tab. All are null until the first
     * confirm.
     */
    private JSONArray totalFilterArray1;
    private JSONArray totalFilterArray2;
    private Integer totalFilterInteger1;
    private Integer totalFilterInteger2;
    private BigDecimal totalMinAmount;
    private BigDecimal totalMaxAmount;

    // 转入客户popup
    private BigDecimal inCastMinAmount;
    /**
     * The same set of values for the transferred-in tab, kept apart so switching tabs never mixes
     * the two filters.
     */
    private BigDecimal inCastMaxAmount;
    private Integer inCastFilterType;
    private JSONArray inCastFilterArray1;
    private JSONArray inCastFilterArray2;
    private Integer inCastFilterInteger1;
    private Integer inCastFilterInteger2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // setupIndicator binds the indicator with ViewPagerHelper, which adds a page listener,
        // before setupViewPager installs its own listener with setOnPageChangeListener; ViewPager
        // keeps these two kinds of listener apart, so both receive page events.
        setupIndicator();
        setupViewPager();
    }

    @Override
    protected void loadIfPending() {
        // The fragment must be hosted by a MainActivity, or the cast below throws; when the
        // fragment is detached, getActivity is null and the title bar is left untouched.
        super.loadIfPending();
        mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setRightTitle(null, R.drawable.icon_add, 0, 0, 0);
            mainActivity.setLeftTitle(null, R.drawable.icon_list, 0, 0, 0);
            mainActivity.setMiddleTitle(null, R.drawable.icon_search, 0, 0, 0);
            ((BaseFragmentActivity) getActivity()).setTitleClickListener(new BaseFragmentActivity.DefaultTitleClickListener() {
                @Override
                public void onRightClick(View view) {
                    super.onRightClick(view);
                    showAddMenu(view);
                }

                @Override
                public void onMiddleClick(View view) {
                    super.onMiddleClick(view);
                    openSearch(view);
                }

                @Override
                public void onLeftClick(View view) {
                    super.onLeftClick(view);
                    showFilterMenu(view);
                }
            });
        }
    }

    private void setupViewPager() {
        // The child fragment manager ties both list fragments to this fragment. The order in which
        // they are added makes page 0 all customers and page 1 transferred-in, which the title
        // indexes used in onCommonMessage rely on.
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager());
        totalFragment = new ConsumerTotalFragment();
        inCastFragment = new ConsumerInCastFragment();
        adapter.addFragment(totalFragment);
        adapter.addFragment(inCastFragment);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so applySortState can reach either fragment even
        // when it is not on screen.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Positions other than 0 and 1 would leave currentPage unchanged; with two pages,
                // none occur.
                if (position == 0) {
                    currentPage = position;
                    currentTabName = ConsumerTotalFragment.class.getSimpleName();
                } else if (position == 1) {
                    currentPage = position;
                    currentTabName = ConsumerInCastFragment.class.getSimpleName();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupIndicator() {
        mNavigator = new CommonNavigator(getContext());
        // Adjust mode splits the full width evenly between the titles instead of letting them
        // scroll.
        mNavigator.setAdjustMode(true);
        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Text is read from mTitleDataList when the view is built, so a changed title
                // shows only after the navigator is refreshed.
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page; onPageSelected then updates
                        // currentPage.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                final LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                indicator.setLineWidth(30);
                return indicator;
            }
        });
        // Attaching the navigator creates its title container, so setupIndicatorDividers has to
        // run after this line.
        mMagicIndicator.setNavigator(mNavigator);
        setupIndicatorDividers();
        // Forwards pager scroll and selection events to the indicator so its line follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void setupIndicatorDividers() {
        LinearLayout titleContainer = mNavigator.getTitleContainer();
        // Dividers are drawn only between titles, inset 15 dp at both ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil2.dp2px(getContext(), 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
    }

    /**
     * 弹出添加快捷选择菜单
     */
    public void showAddMenu(View view) {
        // The listener dismisses the popup after any click, including clicks on views other than
        // the two handled ids.
        addPopup = new AddContactPopupWindow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_add_consumer:
                        //添加客户
                        Intent intent = new Intent(getActivity(), AddConsumerActivity.class);
                        Bundle bundle = new Bundle();
                        // Mode 1 is sent to AddConsumerActivity under the key extra_mode.
                        bundle.putInt("extra_mode", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.tv_contact:
                        //添加手机联系人
                        Intent intent1 = new Intent(getActivity(), AddContactsActivity.class);
                        startActivity(intent1);
                        break;

                }

                addPopup.dismiss();
            }
        });
        // Dims the window to 70% opacity while the popup shows; the dismiss listener restores full
        // opacity, so the listener must be set whenever the window is dimmed.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getActivity().getWindow().setAttributes(attributes);
        addPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });

        addPopup.showAsDropDown(view);

    }

    public void showFilterMenu(View view) {
        // The left icon means different things per tab: on tab 0 it opens the check menu leading
        // to CheckInvalidActivity, and on tab 1 it opens a sort popup below the tab strip without
        // dimming the window.
        if (currentPage == 0) { // 0 总客户tab
            checkPopup = new CheckPopupWindow(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_check:
                            Intent intent = new Intent(getActivity(), CheckInvalidActivity.class);
                            startActivity(intent);
                            break;
                    }
                    checkPopup.dismiss();
                }
            });
            WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
            attributes.alpha = 0.7f;
            getActivity().getWindow().setAttributes(attributes);
            checkPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                    attributes.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(attributes);
                }
            });
            checkPopup.showAsDropDown(view);
        } else if (currentPage == 1) { // 1 转入客户tab
            // The result is copied into the shared sort flags and sent to inCastFragment through
            // the img_sort branch, which passes the flags unchanged and leaves the header label
            // colours as they were.
            filterPopup = new SortPopupWindow2(getActivity(), new SortPopupWindow2.SortChangeListener() {
                @Override
                public void onSortChanged(Boolean investFlag, Boolean createFlag, Boolean amountFlag) {
                    // Same request fields as the header labels: (asc, byCount, defaults).
                    investCountFlag = investFlag;
                    sortDescending = createFlag;
                    createTimeFlag = amountFlag;
                    applySortState(R.id.img_sort);
                    filterPopup.dismiss();
                }
            });
            // Anchored under the tab strip, so on Android 7.0 and later the popup takes the screen
            // space below it.
            showPopupAsDropDown(filterPopup, mMagicIndicator, 0, 0);
        }


    }

    @OnClick({R.id.tv_create_time, R.id.tv_invest_count, R.id.tv_invest_amount, R.id.img_sort})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_time: // 创建时间
                // The popup gets createTimeSortType so it can mark the current choice. After a
                // pick, the label changes and the value is stored for the current tab before the
                // query runs.
                timePopup = new SortPopupWindow(getActivity(), new SortPopupWindow.OnSortSelectListener() {
                    @Override
                    public void onSortSelected(int value) {
                        timePopup.dismiss();
                        createTimeSortType = value;
                        // 更新排序标签文字
                        if (value == 1) { // 创建时间
                            tv_create_time.setText("创建日期");
                        } else if (value == 2) { // 沟通记录
                            tv_create_time.setText("沟通记录");
                        } else if (value == 3) { // 投资记录
                            tv_create_time.setText("投资记录");
                        }
                        // 记录各个tab的中时间排序类型
                        if (currentPage == 0) {
                            totalTabSortType = value;
                        } else if (currentPage == 1) {
                            inCastSortType = value;
                        }
                        // The create-time branch also resets the shared flags to createTimeFlag
                        // true and the other two null.
                        applySortState(R.id.tv_create_time);
                    }
                }, createTimeSortType);
                showPopupAsDropDown(timePopup, ll_header_container, 0, 0);
                break;
            case R.id.tv_invest_count: // 投资笔数
                // Count and amount sorting take effect at once, with no popup.
                applySortState(R.id.tv_invest_count);
                break;
            case R.id.tv_invest_amount: // 投资金额
                applySortState(R.id.tv_invest_amount);
                break;
            case R.id.img_sort: //筛选
                // ComplexPop opens with the saved filter of the current tab so it shows the last
                // choices. Confirm stores all seven values and re-queries through the img_sort
                // branch, which keeps the present sort.
                if (currentPage == 0) {
                    complexPopup = new ComplexPop(getActivity(), new ComplexPop.ConfirmListener() {
                        @Override
                        public void onConfirm(Integer type, JSONArray array1, JSONArray array2, Integer integer1,
                                              Integer integer2, BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
                            totalFilterType = type;
                            totalFilterArray1 = array1;
                            totalFilterArray2 = array2;
                            totalFilterInteger1 = integer1;
                            totalFilterInteger2 = integer2;
                            totalMinAmount = bigDecimal1;
                            totalMaxAmount = bigDecimal2;
                            applySortState(R.id.img_sort);
                            complexPopup.dismiss();
                        }
                    }, totalFilterType, totalFilterArray1, totalFilterArray2, totalFilterInteger1,
                            totalFilterInteger2, totalMinAmount, totalMaxAmount);
                } else if (currentPage == 1) {
                    complexPopup = new ComplexPop(getActivity(), new ComplexPop.ConfirmListener() {
                        @Override
                        public void onConfirm(Integer type, JSONArray array1, JSONArray array2, Integer integer1,
                                              Integer integer2, BigDecimal bigDecimal1, BigDecimal bigDecimal2) {

                            inCastFilterType = type;
                            inCastFilterArray1 = array1;
                            inCastFilterArray2 = array2;
                            inCastFilterInteger1 = integer1;
                            inCastFilterInteger2 = integer2;
                            inCastMinAmount = bigDecimal1;
                            inCastMaxAmount = bigDecimal2;
                            applySortState(R.id.img_sort);
                            complexPopup.dismiss();
                        }
                    }, inCastFilterType, inCastFilterArray1, inCastFilterArray2, inCastFilterInteger1,
                            inCastFilterInteger2, inCastMinAmount, inCastMaxAmount);
                }
                // currentPage only ever holds 0 or 1, so one branch above has just built
                // complexPopup.
                showPopupAsDropDown(complexPopup, ll_header_container, 0, 0);
                break;
        }
    }

    /**
     * Sends the full sort and filter state of the current tab to its fragment, always with an
     * empty string as the keyword. resId picks the branch. The create-time, count and amount
     * branches reset the shared flags and colour their own label colorPrimary and the other two
     * c10. The img_sort branch resends the current flags and leaves the colours as they are.
     * Nothing happens while the tab's fragment is null.
     */
    private void applySortState(int resId) {
        int cP = getResources().getColor(R.color.colorPrimary);
        int c19 = getResources().getColor(R.color.c10);
        if (currentPage == 0) {
            if (totalFragment != null) {
                switch (resId) {
                    case R.id.tv_create_time:
                        createTimeFlag = true;
                        sortDescending = null;
                        investCountFlag = null;
                        totalFragment.applyFullFilter(totalTabSortType, "", sortDescending, investCountFlag,
                                createTimeFlag, totalFilterType, totalFilterArray1, totalFilterArray2, totalFilterInteger1,
                                totalFilterInteger2, totalMinAmount, totalMaxAmount);
                        tv_create_time.setTextColor(cP);
                        tv_invest_amount.setTextColor(c19);
                        tv_invest_count.setTextColor(c19);
                        break;
                    // Example: tapping the count label on tab 0 sends sort type null,
                    // sortDescending true, investCountFlag false and createTimeFlag false,
                    // together with the stored tab-0 filter values.
                    case R.id.tv_invest_count:
                        totalTabSortType = null;
                        sortDescending = true;
                        investCountFlag = false;
                        createTimeFlag = false;
                        totalFragment.applyFullFilter(totalTabSortType, "", sortDescending, investCountFlag,
                                createTimeFlag, totalFilterType, totalFilterArray1, totalFilterArray2, totalFilterInteger1,
                                totalFilterInteger2, totalMinAmount, totalMaxAmount);
                        tv_invest_amount.setTextColor(c19);
                        tv_create_time.setTextColor(c19);
                        tv_invest_count.setTextColor(cP);
                        break;
                    case R.id.tv_invest_amount:
                        totalTabSortType = null;
                        sortDescending = false;
                        investCountFlag = false;
                        createTimeFlag = false;
                        totalFragment.applyFullFilter(totalTabSortType, "", sortDescending, investCountFlag,
                                createTimeFlag, totalFilterType, totalFilterArray1, totalFilterArray2, totalFilterInteger1,
                                totalFilterInteger2, totalMinAmount, totalMaxAmount);
                        tv_invest_amount.setTextColor(cP);
                        tv_create_time.setTextColor(c19);
                        tv_invest_count.setTextColor(c19);
                        break;
                    case R.id.img_sort:
                        totalFragment.applyFullFilter(totalTabSortType, "", sortDescending, investCountFlag,
                                createTimeFlag, totalFilterType, totalFilterArray1, totalFilterArray2, totalFilterInteger1,
                                totalFilterInteger2, totalMinAmount, totalMaxAmount);
                        break;
                }
            }
        } else if (currentPage == 1) {
            // The same four branches for tab 1, using inCastSortType and the inCast filter values
            // and calling applyFilters instead of applyFullFilter.
            if (inCastFragment != null) {
                switch (resId) {
                    case R.id.tv_create_time:
                        createTimeFlag = true;
                        sortDescending = null;
                        investCountFlag = null;
                        inCastFragment.applyFilters(inCastSortType, "", sortDescending,
                                investCountFlag, createTimeFlag, inCastFilterType, inCastFilterArray1, inCastFilterArray2,
                                inCastFilterInteger1, inCastFilterInteger2, inCastMinAmount, inCastMaxAmount);
                        tv_create_time.setTextColor(cP);
                        tv_invest_amount.setTextColor(c19);
                        tv_invest_count.setTextColor(c19);
                        break;
                    case R.id.tv_invest_count:
                        inCastSortType = null;
                        sortDescending = true;
                        investCountFlag = false;
                        createTimeFlag = false;
                        inCastFragment.applyFilters(inCastSortType, "", sortDescending,
                                investCountFlag, createTimeFlag, inCastFilterType, inCastFilterArray1, inCastFilterArray2,
                                inCastFilterInteger1, inCastFilterInteger2, inCastMinAmount, inCastMaxAmount);
                        tv_invest_amount.setTextColor(c19);
                        tv_create_time.setTextColor(c19);
                        tv_invest_count.setTextColor(cP);
                        break;
                    case R.id.tv_invest_amount:
                        inCastSortType = null;
                        sortDescending = false;
                        investCountFlag = false;
                        createTimeFlag = false;
                        inCastFragment.applyFilters(inCastSortType, "", sortDescending,
                                investCountFlag, createTimeFlag, inCastFilterType, inCastFilterArray1, inCastFilterArray2,
                                inCastFilterInteger1, inCastFilterInteger2, inCastMinAmount, inCastMaxAmount);
                        tv_invest_amount.setTextColor(cP);
                        tv_create_time.setTextColor(c19);
                        tv_invest_count.setTextColor(c19);
                        break;
                    case R.id.img_sort:
                        inCastFragment.applyFilters(inCastSortType, "", sortDescending,
                                investCountFlag, createTimeFlag, inCastFilterType, inCastFilterArray1, inCastFilterArray2,
                                inCastFilterInteger1, inCastFilterInteger2, inCastMinAmount, inCastMaxAmount);
                        break;
                }
            }
        }
    }

    //打开搜索
    public void openSearch(View view) {
        // The arguments 5, an empty string and 0 are passed to AllSearchActivity.start as they
        // are.
        AllSearchActivity.start(getActivity(), 5, "", 0);
    }

    /**
     * 接收其他页面传递的参数
     */
    @Override
    protected void onCommonMessage(TypedItem event) {
        // Types 6 and 7 carry the customer count for the tab 0 and tab 1 titles; the data must be
        // an Integer or the cast throws. Example: type 6 with data 12 formats consumer_total with
        // 12 and stores the result at index 0.
        super.onCommonMessage(event);
        switch (event.getType()) {
            case 6://总客户标题
                //设置标题展示
                int total = (int) event.getData();
                mTitleDataList.set(0, getResources().getString(R.string.consumer_total, total));
                break;
            case 7: //转入客户标题
                //设置标题展示
                int nTotal = (int) event.getData();
                mTitleDataList.set(1, getResources().getString(R.string.consumer_incast, nTotal));
                break;
        }
        // Runs for every event type, not only 6 and 7. Refreshing the navigator rebuilds its title
        // views and container, so the dividers are set again afterwards.
        mNavigator.notifyDataSetChanged();
        setupIndicatorDividers();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true lets the base class deliver bus events to onCommonMessage.
        return true;
    }

    // 7.0 及以上手动设置弹窗高度，使其填满锚点下方的屏幕区域
    public static void showPopupAsDropDown(PopupWindow mPop, View mViewAttech, int xOff, int yOff) {
        // From API 24 on, the popup height becomes the screen height minus the anchor's visible
        // bottom edge. Example: a 1920 px screen with the anchor's bottom at 400 gives 1520 px.
        // Earlier versions keep the popup's own height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            mViewAttech.getGlobalVisibleRect(rect);
            mPop.setHeight(mViewAttech.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            mPop.showAsDropDown(mViewAttech, xOff, yOff);

        } else {
            mPop.showAsDropDown(mViewAttech, xOff, yOff);
        }
    }


}
