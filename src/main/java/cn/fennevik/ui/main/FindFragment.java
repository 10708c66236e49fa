/*
 * Runs a discovery page: a collapsing app bar with an ad banner, a two-tab strip that switches one
 * RecyclerView between a paged content list and a paged resource list, and pull-to-refresh that
 * reloads the banner and the visible list. Both lists share pageIndex, and showingContent picks
 * which list the refresh and load-more paths fetch. The isRefresh and isResourceRefresh flags
 * decide whether the next non-empty page replaces or extends the adapter data. A banner click
 * parses its link into a type and an id, asks the server to check the link, then runs a
 * type-specific detail request and opens the matching screen, or opens a web page for http links.
 */
package cn.fennevik.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.CourseModel;
import cn.fennevik.net.api2.content.FindBannerModel;
import cn.fennevik.net.api2.content.FindContentModel;
import cn.fennevik.net.api2.content.FindResourceModel;
import cn.fennevik.net.api2.content.NewProductDetailModel;
import cn.fennevik.net.api2.content.SearchAllModel;
import cn.fennevik.ui.main.search.AllSearchActivity;
import cn.fennevik.utils.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ContentOpener;
import unnamed.DensityUtil2;
import unnamed.DividerItemDecoration2;
import unnamed.FindContentAdapter;
import unnamed.FindResourceAdapter;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import unnamed.LegacyApiManager;
import unnamed.LongValueRequest;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.OssImageUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PagingRequest;
import unnamed.PageKeyRequest;
import unnamed.PlatformPositionRequest;
import unnamed.ContractIdRequest;
import unnamed.ProductDetailRequest;
import unnamed.RxHelper;
import unnamed.StringUtils;

/**
 * The fragment registers itself as the app bar offset listener, as the load-more listener of both
 * adapters and as the banner click listener.
 */
public class FindFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, BaseQuickAdapter.RequestLoadMoreListener, OnBannerListener {

    /**
     * Items asked for per request; sent with pageIndex in every PagingRequest.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * These view fields are assigned by FindFragment_ViewBinding when the view is bound and set
     * back to null by its unbind.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.toolbaretail)
    Toolbar        toolbaretail;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    /**
     * Each adapter is built once, on the first switch to its tab, and reused afterwards; each is
     * created over its own backing list.
     */
    private FindContentAdapter yuluAdapter;
    private FindResourceAdapter resourceAdapter;

    /**
     * Stays null until setupIndicator runs in initData, so resetToDefaultTab must not be called
     * before that.
     */
    private FragmentContainerHelper indicatorHelper;
    /**
     * One-based page counter shared by both tabs. A refresh, a tab click, resetToDefaultTab or an
     * empty page sets it to 1, and load-more adds one.
     */
    private int pageIndex = 1;
    /**
     * Starts false so the first showYuluList call, made from setupRecyclerView, gets past its
     * guard and loads the first page.
     */
    private boolean showingContent = false;
    List<FindContentModel.DataBean> contentList = new ArrayList<>();
    List<FindResourceModel.DataBean> resourceList = new ArrayList<>();
    /**
     * When true, the next non-empty page replaces the adapter data instead of being appended; the
     * handler clears it after the replace.
     */
    private boolean isRefresh = false;
    private boolean isResourceRefresh = false;
    /**
     * Matched to the banner pictures by index; OnBannerClick uses the clicked position to read
     * from it.
     */
    private List<String> linkurls;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pull-to-refresh and the tab strip are set up before setupRecyclerView starts the first
        // content load, and the banner request runs alongside that load.
        setupPullRefresh();
        setupIndicator();
        loadBanner();
        setupRecyclerView();
        setupToolbar();
    }

    /**
     * Clears both toolbar titles so that only tvTitle, driven by onOffsetChanged, shows text. On
     * KitKat and later it adds the status bar height as a top margin so the toolbar sits below the
     * status bar.
     */
    private void setupToolbar() {
        mAppBarLayout.addOnOffsetChangedListener(this);
        getBaseActivity().setSupportActionBar(toolbaretail);
        toolbarLayout.setTitleEnabled(false);//隐藏toolbaretail_layout本身的标题
        toolbaretail.setTitle(" ");//清空toolbaretail的标题
        toolbaretail.setLogo(null);
        toolbaretail.hideOverflowMenu();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) toolbaretail.getLayoutParams();
            lp.topMargin = DensityUtil2.getStatusBarHeight(getContext());
            toolbaretail.setLayoutParams(lp);
        }
    }

    private void setupRecyclerView() {
        mRecycleView.addItemDecoration(new DividerItemDecoration2(getContext(), 0, R.drawable.item_divider));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        showYuluList();
    }

    /**
     * Does nothing if the content tab is already shown. Otherwise it marks a refresh so the first
     * page replaces old items, attaches the adapter and loads with the current pageIndex, which
     * callers reset to 1 first. The empty view is placed in the RecyclerView's parent.
     */
    private void showYuluList() {
        if (!showingContent) {
            showingContent = true;
            isRefresh = true;
            if (yuluAdapter == null) {
                yuluAdapter = new FindContentAdapter(R.layout.fragment_content_item, contentList);
                yuluAdapter.setOnLoadMoreListener(this);
                yuluAdapter.setEmptyView(R.layout.image_empty_view, (ViewGroup) mRecycleView.getParent());
            }
            mRecycleView.setAdapter(yuluAdapter);
            loadContent();
        }
    }

    /**
     * Mirror of showYuluList for the resource tab, guarded by the opposite value of
     * showingContent.
     */
    private void showResourceList() {
        if (showingContent) {
            showingContent = false;
            isResourceRefresh = true;
            if (resourceAdapter == null) {
                resourceAdapter = new FindResourceAdapter(R.layout.fragment_resource_item, resourceList);
                resourceAdapter.setOnLoadMoreListener(this);
                resourceAdapter.setEmptyView(R.layout.image_empty_view, (ViewGroup) mRecycleView.getParent());
            }
            mRecycleView.setAdapter(resourceAdapter);
            loadResource();
        }
    }

    //加载所有content
    private void loadContent() {
        // The page number is read when the request is built, so a later change to pageIndex does
        // not affect a request already sent.
        String body = new PagingRequest( pageIndex, PAGE_SIZE).buildRequestBody();

        // Results are moved to the main thread because the handler changes the adapter and the
        // refresh header.
        ApiManager.getInstance().getApiService().listInformation(body)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getActivity(), false) {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast; the list element type is only checked when the adapter
                        // reads an element.
                        handleYulu((List<FindContentModel.DataBean>) o);
                    }

                    public void handleYulu(List<FindContentModel.DataBean> data) {
                        // Non-empty with isRefresh replaces the data; non-empty with pageIndex
                        // above 1 appends and ends the load-more spinner; non-empty on page 1
                        // without the flag changes nothing. An empty or null page resets pageIndex
                        // to 1 and ends load-more; if that happens on a refresh, isRefresh stays
                        // set and the old items stay.
                        if (data != null && data.size() > 0) {
                            if (isRefresh) {
                                yuluAdapter.setNewData(data);
                                isRefresh = false;
                            } else if (pageIndex > 1) {
                                yuluAdapter.addData(data);
                                yuluAdapter.loadMoreComplete();
                            }
                        } else {
                            pageIndex = 1;
                            yuluAdapter.loadMoreEnd(true);
                            yuluAdapter.loadMoreComplete();
                        }
                        // Runs for every outcome, so the pull header is released whether this load
                        // came from a refresh, a tab switch or load-more.
                        finishRefresh();
                    }
                });
    }

    /**
     * Same flow as loadContent, against the activity list endpoint and the resource adapter.
     */
    private void loadResource() {
        String body = new PagingRequest( pageIndex, PAGE_SIZE).buildRequestBody();

        ApiManager.getInstance().getApiService().listActivities(body)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getActivity(), false) {
                    @Override
                    public void onNext(Object o) {
                        handleResource((List<FindResourceModel.DataBean>) o);
                    }

                    // Same rules as handleYulu, with isResourceRefresh and the resource adapter.
                    public void handleResource(List<FindResourceModel.DataBean> data) {
                        if (data != null && data.size() > 0) {
                            if (isResourceRefresh) {
                                resourceAdapter.setNewData(data);
                                isResourceRefresh = false;
                            } else if (pageIndex > 1) {
                                resourceAdapter.addData(data);
                                resourceAdapter.loadMoreComplete();
                            }
                        } else {
                            pageIndex = 1;
                            resourceAdapter.loadMoreEnd(true);
                            resourceAdapter.loadMoreComplete();
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * Called at start-up and on every pull refresh. Its response also ends the refresh header, so
     * whichever of the banner or list requests answers first stops the spinner.
     */
    public void loadBanner() {
        String body = new PlatformPositionRequest(1, 1).buildRequestBody();

        ApiManager.getInstance().getApiService().getAdvertisementDetail(body)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getActivity(), false) {

                    @Override
                    public void onNext(Object o) {
                        handleBanner((FindBannerModel) o);
                    }

                    public void handleBanner(FindBannerModel bannerInfo) {
                        // The header is released before the banner is rebuilt, so a failure while
                        // showing the banner does not leave the spinner running.
                        finishRefresh();
                        showBanner(bannerInfo);
                    }

                });
    }

    private void showBanner(FindBannerModel bannerInfo) {
        // With no result or no pictures the banner is hidden; otherwise the link list is stored
        // and the banner restarts with the new images.
        if (bannerInfo != null && bannerInfo.getPictureUrls().size() > 0) {
            linkurls = bannerInfo.getLinkurls();
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setImages(bannerInfo.getPictureUrls())
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(this)
                    .start();
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (linkurls == null || linkurls.size() <= 0) return;
        if (position > linkurls.size()- 1) return;
        String linkurl = linkurls.get(position);
        if (StringUtils.isEmpty(linkurl)) return;

        if(!linkurl.startsWith("http") && !linkurl.startsWith("https")){
            long outId = 0;
            try{
                // A missing '?' or '=', or a non-numeric id, throws here and the click does
                // nothing.
                String id = linkurl.split("\\?")[1].split("&")[0];
                outId = Long.parseLong(id.split("=")[1]);
            }catch (Exception e){
                return;
            }

            // Stays 0 when no prefix matches; openItem still runs the check, but its switch has no
            // case 0, so nothing opens. For example "/discoverAsk.html?id=7" gives type 3 and id
            // 7.
            int type = 0;
            if (linkurl.startsWith("/productdetails")){
                type = 1;
            }else if (linkurl.startsWith("/informationdetails")){
                type = 4;
            }else if (linkurl.startsWith("/resourcedetails") || linkurl.startsWith("/discoverAsk.html")){
                type = 3;
            }else if (linkurl.startsWith("/institutedetails")){
                type = 5;
            }else if (linkurl.startsWith("/serverDetailSub")){
                type = 2;
            }
            openItem(type, outId);
        } else {
            // 打开网页
            CommonWebViewActivity.launch(getActivity(), new CommonWebViewActivity.Builder().setLink(linkurl).setShowFooter(false).build());
        }
    }

    /**
     * Sends the type and id to the link check first. Only when that call reaches onNext does the
     * type pick the detail request that follows, and each of those opens its own screen.
     */
    private void openItem(final int type, final long outId) {
        String body = new PageKeyRequest(type, outId).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().checkLinkAvailable(body)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((String) o);
                    }

                    public void handleResult(String result){
                        switch (type) {
                            case 1: // product
                                openProductDetail(outId);
                                break;
                            case 2: // server
                                openDetailByProductId(outId);
                                break;
                            case 3: // resource & ask
                                openDetailById(outId);
                                break;
                            case 4: // information
                                openInformationDetail(outId);
                                break;
                            case 5: // course
                                openCourse(outId);
                                break;
                        }
                    }
                });
    }

    /**
     * Loads the product record for the id, then opens the policy page built from its fields in a
     * web view without a footer.
     */
    private void openDetailByProductId(long outId) {
        String body = new LongValueRequest(outId).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().getInsProductDetail(body)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        handleProduct((SearchAllModel.DataBean) o);
                    }

                    public void handleProduct(SearchAllModel.DataBean product){
                        // The policy page link is built from the product id, action type and record id
                        // together.
                        String url = URLChooser.getPolicyProductUrl(product.getProductId(), product.getActionType(), product.getId());
                        CommonWebViewActivity.launch(getActivity(), new CommonWebViewActivity.Builder().setLink(url).setShowFooter(false).build());

                    }
                });
    }

    /**
     * Loads the course by id and passes its type, id, video URL, title and picture to
     * ContentOpener.openCourse.
     */
    private void openCourse(long id) {
        String body = new ContractIdRequest(id).buildRequestBody();
        ApiManager.getInstance().getApiService().getCourseDetail(body)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        handleCourse((CourseModel) o);
                    }

                    public void handleCourse(CourseModel course) {
                        ContentOpener.openCourse(getActivity(), course.getType(), course.getId(), course.getVideoUrl(),
                                course.getTitle(), course.getPictureUrl());
                    }
                });
    }

    /**
     * Loads the activity record and opens its discover page, built with first argument 1, in a web
     * view that shows a QR code labelled with the record's name and outId.
     */
    private void openDetailById(long outId) {
        String body = new LongValueRequest(outId).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().getActivityDetail(body)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(getActivity()) {

                    @Override
                    public void onNext(Object o) {
                        handleBean((SearchAllModel.DataBean) o);
                    }
                    public void handleBean(SearchAllModel.DataBean bean) {
                        String url = URLChooser.getDiscoverUrl(1, bean.getId());
                        CommonWebViewActivity.launch(getActivity(),
                                new CommonWebViewActivity.Builder().setLink(url)
                                        .setShowQrCode(true)
                                        .setQrCodeName(bean.getName())
                                        .setQrCodeId(bean.getOutId())
                                        .setShowFooter(false)
                                        .build());
                    }
                });
    }

    /**
     * Loads the information record and opens its discover page, built with first argument 0, with
     * share data attached.
     */
    private void openInformationDetail(long outId) {
        String body = new LongValueRequest(outId).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().getContentDetail(body)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        handleInformation((FindContentModel.DataBean) o);
                    }

                    public void handleInformation(FindContentModel.DataBean information){
                        // A 120-size copy of the picture is used as the share image.
                        String img120 = OssImageUtils.buildResizedImageUrl(information.getPictureUrl(), 120);
                        String discoverUrl = URLChooser.getDiscoverUrl(0, information.getId());
                        CommonWebViewActivity.launch(getActivity(),
                                new CommonWebViewActivity.Builder().setLink(discoverUrl)
                                        .setFindId(information.getOutId())
                                        .setSubTitle(information.getTitle())
                                        .setSummary(information.getSummary())
                                        .setPictureUrl(img120)
                                        .setShareType(2)
                                        .setShowFooter(information.getShareCfg() == 1)
                                        .setShareConfigValue(information.getShareConfigValue())
                                        .setFindType(0)
                                        .build());
                    }
                });
    }

    /**
     * Loads the product detail and passes its fields to ContentOpener.openProduct, which picks the
     * screen to open.
     */
    private void openProductDetail(long outId) {
        String body = new ProductDetailRequest(outId).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().getNewProductDetail(body)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        handleNewProduct((NewProductDetailModel) o);
                    }

                    public void handleNewProduct(NewProductDetailModel product){
                        ContentOpener.openProduct(getActivity(), product.getNewTemplate(), product.getId(), product.getProperty(), product.getStatus(), product.getName(), product.getProductReview(), product.getSmallPic(), product.getOutId(), product.getRiskValue(), product.getMinAmount(), product.getCurrencyStr());
                    }
                });
    }

    private void setupPullRefresh() {
        // A resistance above 1 makes the header move less than the finger. The classic header's
        // last-update time is keyed to this fragment. Horizontal drags, such as banner swipes, do
        // not start a pull.
        mPtrClassicFrameLayout.setResistance(2.2f);
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the app bar is fully expanded (offset 0) and the
                // list can be pulled down at its top.
                return appBarOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Restarts at page 1 and reloads the banner. Only the visible tab is reloaded,
                // with its refresh flag set so the first page replaces its old items.
                pageIndex = 1;
                loadBanner();
                if (showingContent) {
                    isRefresh = true;
                    loadContent();
                } else {
                    isResourceRefresh = true;
                    loadResource();
                }
            }


        });
    }

    /**
     * This switches back to the content list, which is reloaded only when the resource tab was
     * showing. Afterwards showingContent is true, so a following showYuluList call returns without
     * loading.
     */
    public void resetToDefaultTab() {
        pageIndex = 1;
        showYuluList();
        // Moves the tab highlight to the first tab; false selects it without a smooth scroll.
        indicatorHelper.handlePageSelected(0, false);
    }

    public void finishRefresh() {
        mPtrClassicFrameLayout.refreshComplete();
    }

    /**
     * Last vertical offset reported by the app bar; 0 means fully expanded. checkCanDoRefresh
     * reads it.
     */
    private int appBarOffset;
    /**
     * False until the first offset callback, so even a first offset of 0 goes through
     * onOffsetChanged.
     */
    private boolean offsetApplied;
    /**
     * Read from the application's resources when the fragment is constructed, so the application
     * instance must already exist by then. The array's length sets the number of tabs.
     */
    private final String[] findTypeNames = FenneVikApplication.getInstance().getResources().getStringArray(R.array.find);
    private List<String> findTypeList = Arrays.asList(findTypeNames);
    private void setupIndicator() {
        // Adjust mode spreads the titles over the full width. getIndicator returns null, so no
        // underline is drawn, and only the title colours mark the selection. Dividers with 15dp
        // padding separate the titles.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        indicatorHelper = new FragmentContainerHelper(mIndicator);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return findTypeList == null ? 0 : findTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(findTypeList.get(index));
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only indexes 0 and 1 switch lists. Clicking the tab already shown still
                        // resets pageIndex to 1 without reloading, so the next load-more asks for
                        // page 2.
                        indicatorHelper.handlePageSelected(index, false);
                        pageIndex = 1;
                        switch (index) {
                            case 0:
                                showYuluList();
                                break;
                            case 1:
                                showResourceList();
                                break;
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil2.dp2px(getContext(), 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLoadMoreRequested() {

        mRecycleView.post(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                if (showingContent) {
                    loadContent();
                } else {
                    loadResource();
                }
            }
        });
    }



    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar reports its offset on every layout pass, and the title updates below ask for
        // another pass, so an unchanged offset is skipped; otherwise the page never stops laying
        // itself out.
        if (offsetApplied && verticalOffset == appBarOffset) {
            return;
        }
        offsetApplied = true;
        appBarOffset = verticalOffset;
        int offset = Math.abs(verticalOffset);
        // Alpha falls from 1 to 0 over the first half of the offset range, then rises back to 1.
        // With appBarLayout.getTotalScrollRange() = 200, offset 50 gives 0.5 and offset 150 also
        // gives 0.5. At exactly half, nothing is updated.
        if (offset < appBarLayout.getTotalScrollRange() / 2) {
            // While the bar is more than half expanded, every title is blank and the toolbar fades
            // out as the bar collapses.
            tvTitle.setText(" ");
            toolbarLayout.setTitleEnabled(false);
            toolbaretail.setTitle(" ");
            toolbaretail.setAlpha((appBarLayout.getTotalScrollRange() / 2 - offset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2));
        } else if (offset > appBarLayout.getTotalScrollRange() / 2) {

            // Past the halfway point the toolbar fades back in and tvTitle gets its label. For
            // example, with a range of 200 and offset 200, value is 1.
            float value = (offset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);

            toolbaretail.setAlpha(value);
            toolbarLayout.setTitleEnabled(false);
            toolbaretail.setTitle(" ");
            tvTitle.setText("首页");
            toolbaretail.setAlpha(value);

        }
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        AllSearchActivity.start(getActivity(), showingContent ? 1 : 2, "", 0);

    }
}
