/*
 * Shows one asset allocation plan and its actions. The plan's id, type and out id come from the
 * launching intent, and the fetched detail fills the name, send time, amount, risk tags, a hollow
 * pie chart, a three-column category grid and an expandable category/product list. allocationType
 * decides the behaviour: type 2 uses the reservation detail request, shows the send time, never
 * shows the footer and leaves product rows without a click listener. Type 0 hides the edit button
 * and lets the server's share config toggle the share button. A successful edit result fetches the
 * detail again. colorArray is taken when the activity object is built and recycled in onDestroy.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.AssetAllocationModel;
import cn.fennevik.ui.main.ShareDialogFragment;
import cn.fennevik.widget.chart.HollowPieChart;
import cn.fennevik.widget.tagview.TagView;
import cn.retrofit.exception.CommonException;
import cn.retrofit.net.ResponseModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionResponse;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringUtils;
import unnamed.AllocationTreeAdapter;
import unnamed.AssetItemRadioAdapter;
import unnamed.DateUtils;
import unnamed.ConfirmDialog;
import unnamed.AssetListRefreshEvent;
import unnamed.ExpandableGroupItem;
import unnamed.ProductChildItem;
import unnamed.ContentOpener;
import unnamed.ToastUtils2;
import unnamed.AllocationItem;
import unnamed.PopupMenu;
import unnamed.AdvisorApi;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.LongValueRequest;
import unnamed.InvestorIdRequest;
import unnamed.CustomerIdRequest;
import unnamed.ProductIdRequest;

/**
 * Registers itself as the tree adapter's child listener, so taps on product rows arrive in
 * onChildClick, except for type 2 plans.
 */
public class AllocationDetailActivity extends BaseFragmentActivity implements AllocationTreeAdapter.OnChildClickListener {
    /**
     * Read as an int with -1 as default; 0, 2 and every other value (including a missing extra)
     * lead to different views and requests below.
     */
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Read as a long with -1 as default and sent as the id in the detail, check, delete and send
     * requests.
     */
    public static final String EXTRA_ID = "extra_id";
    /**
     * Used only to build the share URL.
     */
    public static final String EXTRA_OUT_ID = "extra_out_id";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_edit_plan)
    TextView tvEditPlan;
    @BindView(R.id.tagview)
    TagView tagview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.hollow_chart)
    HollowPieChart hollowChart;
    /**
     * Indexed by category position in showCategories, so category i always gets colour slot i in
     * the chart and the lists; it must not be read after onDestroy recycles it.
     */
    private TypedArray colorArray = FenneVikApplication.getInstance().getResources().obtainTypedArray(R.array.assets_chart_colors);
    private ConfirmDialog confirmDialog;
    private String introduction, allocationName, outId;
    private long allocationId;
    private int allocationType;
    /**
     * Set only by showDetail; the type-0 share action and the edit menu read it, so they depend on
     * a detail response having arrived.
     */
    private AssetAllocationModel allocationDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allocation_detail;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.workroom_item_assets);
        allocationId = this.getIntent().getLongExtra(EXTRA_ID, -1);
        allocationType = this.getIntent().getIntExtra(EXTRA_TYPE, -1);
        outId = getIntent().getStringExtra(EXTRA_OUT_ID);

        initPush();
        registerNetworkReceiver();
    }


    /**
     * Button visibility depends only on the intent type, so it is set at once instead of waiting
     * for the response; a missing type (-1) shows the edit button.
     */
    private void initPush() {
        if (allocationType == 0) {
            hideViews(tvEditPlan);
        } else {
            showViews(tvEditPlan);
        }
        if (allocationType == 2) {
            showViews(tvTime);
        }
    }

    /**
     * Also called from onActivityResult to reload the screen after an edit. Type 2 goes to the
     * reservation endpoint and every other type to the normal one; both get the same request body.
     */
    private void registerNetworkReceiver() {
        String requestBody = new ProductIdRequest(allocationId).buildRequestBody();

        final AdvisorApi advisorApi = ApiManager.getInstance().getApiService();
        Observable<AssetAllocationModel> android;

        if (allocationType == 2)
            android = advisorApi.getReservationAssetsDetail(requestBody);
        else
            android = advisorApi.getAssetsDetail(requestBody);

        subscribeDetail(android);
    }

    /**
     * bindToLifecycle ends the subscription with the activity, and observeOn moves onNext to the
     * main thread because showDetail touches views; errors are left to BaseObserver.
     */
    public void subscribeDetail(Observable<AssetAllocationModel> observable) {
        observable
                .compose(this.<AssetAllocationModel>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AssetAllocationModel>(this) {
                    @Override
                    public void onNext(AssetAllocationModel value) {
                        showDetail(value);
                    }
                });
    }

    /**
     * A null model is ignored, so the views keep whatever they showed before. The model is stored
     * in fields first, because the share and edit actions read those fields later.
     */
    private void showDetail(AssetAllocationModel model) {
        if (model != null) {
            if (allocationType != 2) showViews(llFooter);
            int owner = model.getOwner();
            allocationDetail = model;
            allocationName = model.getName();
            introduction = model.getIntroduction();
            Double totalAmount = model.getTotalAmount();

            tvName.setText(allocationName);
            // A missing send time shows "--" in place of a formatted date.
            tvTime.setText(getString(R.string.asset_assets_send_time, model.getSendTime() != null ? DateUtils.formatDate(model.getSendTime()) : "--"));
            tvIntroduce.setText(introduction);
            tvMoney.setText(getString(R.string.asset_assets_money, totalAmount != null ? DateUtils.formatAmount(totalAmount) : "0.00"));

            // Only type 0 changes the share button here: a shareCfg of 1 shows it and any other
            // value hides it.
            if (allocationType == 0) tvShare.setVisibility(model.getShareCfg() == 1 ? View.VISIBLE : View.GONE);
            String riskName = model.getRiskName();
            if (!StringUtils.isEmpty(riskName)) {
                // Tags are the comma-separated parts of riskName, so "x,y" gives two tags; an
                // empty or null name leaves the tags unchanged.
                String[] ratio = riskName.split(",");
                tagview.setTags(ratio);
            }

            // A negative owner shows the risk tags and never the amount; otherwise the tags are
            // hidden and the amount shows only when it is non-zero.
            if (owner < 0) {
                showViews(tagview);
                hideViews(tvMoney);
            } else {
                hideViews(tagview);
                // The null test runs first so that the unboxing in totalAmount == 0 never sees
                // null; a null amount shows "0.00" as text but the view is hidden anyway.
                tvMoney.setVisibility(totalAmount == null || totalAmount == 0 ? View.GONE : View.VISIBLE);
            }

            List<AssetAllocationModel.CategoryListBean> categoryList = model.getCategoryList();
            showCategories(categoryList);
        }
    }

    /**
     * A null list leaves the chart and both lists untouched. The same list of AllocationItem
     * objects feeds the chart, the grid and the tree, so their colours and order line up by
     * position.
     */
    private void showCategories(List<AssetAllocationModel.CategoryListBean> categoryBeanList) {
        if (categoryBeanList != null) {
            List<AllocationItem> list = new ArrayList<>();
            for (int i = 0; i < categoryBeanList.size(); i++) {
                AssetAllocationModel.CategoryListBean item = categoryBeanList.get(i);
                // getColor(i, i) uses the index itself as the fallback colour when slot i holds no
                // colour.
                list.add(new AllocationItem(item.getCategoryName(), item.getRatio(), colorArray.getColor(i, i), item.getProductList()));
            }


            hollowChart.setDataList(list);
            hollowChart.setPercentAnimated(100);

            setupLists(list);
        }
    }

    /**
     * The grid shows three category cells per row. The tree's child listener is attached only when
     * the type is not 2, so rows in a reservation plan do nothing when tapped.
     */
    private void setupLists(List<AllocationItem> list) {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new AssetItemRadioAdapter(R.layout.item_assets_info, list));

        recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<MultiItemEntity> datas = buildListItems(list);
        AllocationTreeAdapter adapter = new AllocationTreeAdapter(datas);
        if (2 != allocationType) {
            adapter.setListener(this);
        }

        recyclerViewList.setAdapter(adapter);
    }

    /**
     * Each category becomes a top-level group, and its products become that group's sub items
     * rather than separate entries. For example, two categories where the first holds three
     * products give two entries, the first with three children. A null or empty input returns
     * null, not an empty list.
     */
    private ArrayList<MultiItemEntity> buildListItems(List<AllocationItem> list) {
        ArrayList<MultiItemEntity> datas = null;
        if (list != null && list.size() != 0) {
            datas = new ArrayList<>();
            // create level 0, level 1 entities
            for (int i = 0; i < list.size(); i++) {
                AllocationItem allocationItem = list.get(i);
                ExpandableGroupItem level0 = new ExpandableGroupItem(allocationItem.getName(), allocationItem.getPercent(), allocationItem.getLevel());

                List<AssetAllocationModel.CategoryListBean.ProductListBean> subItems = allocationItem.getProducts();

                if (subItems != null && subItems.size() != 0) {
                    for (int j = 0; j < subItems.size(); j++) {
                        AssetAllocationModel.CategoryListBean.ProductListBean productListBean = subItems.get(j);
                        ProductChildItem productChildItem = new ProductChildItem(
                                productListBean.getProductName(),
                                productListBean.getProductId(),
                                productListBean.getProperty(),
                                productListBean.getNewTemplate(),
                                productListBean.getStatus(),
                                productListBean.getProductReview(),
                                productListBean.getSmallPic(),
                                productListBean.getOutId(),
                                productListBean.getRiskValue(),
                                productListBean.getMinAmount(),
                                productListBean.getCurrencyStr()
                        );

                        level0.addSubItem(productChildItem);
                    }
                }
                datas.add(level0);
            }
        }
        return datas;
    }

    /**
     * A single dialog is reused. Both buttons are set again on every call, so the positive button
     * always follows the isDelete of the latest call: true deletes the plan, false opens the send
     * screen.
     */
    private void showConfirmDialog(String msg, final boolean isDelete) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        confirmDialog.setCancelable(true);
        confirmDialog.setTitle(msg);
        confirmDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setPositiveButton(getResources().getString(R.string.commonDialog_btnPositive), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                if (isDelete) deleteAllocation();
                else openSendConsumer();
            }
        });

        // If the dialog is already showing, only its title and buttons are replaced and show is
        // not called again; nothing is shown while the activity is finishing.
        if (!isFinishing() && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @OnClick({R.id.tv_send_consumer, R.id.tv_share, R.id.tv_edit_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The share arguments are read from fields that showDetail set, so they are empty
            // until a detail has loaded.
            case R.id.tv_share:
                ShareDialogFragment fragmentShare = new ShareDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_share_url", URLChooser.getShareAssetDetailUrl(outId));
                bundle.putString("extra_share_title", allocationName);
                bundle.putString("extra_share_des", introduction);
                bundle.putInt("extra_share_resource_img", R.drawable.ic_share_asset);
                // The share config value is passed only for type 0 plans and comes from the stored
                // detail.
                if (allocationType == 0) {
                    bundle.putInt("extra_share_config_value", allocationDetail.getShareConfigValue());
                }
                fragmentShare.setArguments(bundle);
                fragmentShare.show(getSupportFragmentManager(), "sharedialogfragment");

                break;

            case R.id.tv_edit_plan:
                // Menu position 0 asks to confirm a delete and position 1 opens the editor; any
                // other position does nothing.
                String strings[] = this.getResources().getStringArray(R.array.edit_asset);
                final PopupMenu popupMenu = new PopupMenu(this);
                popupMenu.addItems(strings);
                popupMenu.setBackgroundRes(R.drawable.ic_assets_popmenu_backgroud);
                popupMenu.show(view, 0, 0);

                //为Item设置监听
                popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
                        switch (position) {
                            case 0:
                                popupMenu.dismiss();
                                showConfirmDialog(getString(R.string.asset_delete_tip), true);
                                break;

                            case 1:
                                popupMenu.dismiss();

                                Intent intent = new Intent(AllocationDetailActivity.this, AddAllocationPlanActivity.class);
                                intent.putExtra("extra_detail_info", allocationDetail);
                                // Request code 1001 is the one onActivityResult matches to fetch
                                // the detail again.
                                startActivityForResult(intent, 1001);
                                break;
                        }
                    }
                });
                break;

            case R.id.tv_send_consumer:
                onRightClick();
                break;
        }
    }

    /**
     * The send screen opens only after the server accepts the product check. A CommonException
     * shows its message in the confirm dialog, whose positive button still opens the send screen,
     * while other errors go to BaseObserver's default handling. hideLoading runs before the dialog
     * so that no progress view stays over it.
     */
    private void onRightClick() {
        String requestBody = new InvestorIdRequest(allocationId).buildRequestBody();

        final AdvisorApi advisorApi = ApiManager.getInstance().getApiService();
        advisorApi.checkAssetProduct(requestBody)
                .compose(this.<ActionResponse>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActionResponse>(this) {
                    @Override
                    public void onNext(ActionResponse value) {
                        onSuccess(value);
                    }

                    protected void onSuccess(ActionResponse response) {
                        openSendConsumer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof CommonException) {
                            hideLoading();
                            CommonException clientException = (CommonException) e;
                            showConfirmDialog(clientException.getMessage(), false);
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    /**
     * Passes the plan id under the template id key expected by the send screen.
     */
    private void openSendConsumer() {
        Intent intent = new Intent(AllocationDetailActivity.this, SendConsumerActivity.class);
        intent.putExtra("extra_assetsTemplateId", allocationId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    //刷新详情
                    registerNetworkReceiver();
                    break;
            }
        }
    }

    /**
     * On success it shows a toast, sends an AssetListRefreshEvent so the plan list reloads, then
     * leaves the screen.
     */
    private void deleteAllocation() {
        String requestBody = new CustomerIdRequest(allocationId).buildRequestBody();

        final AdvisorApi advisorApi = ApiManager.getInstance().getApiService();
        advisorApi.deleteAssets(requestBody)
                .compose(this.<ResponseModel>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseModel>(this) {
                    @Override
                    public void onNext(ResponseModel value) {
                        onDeleted(value);
                    }

                    protected void onDeleted(ResponseModel responseModel) {
                        ToastUtils2.show(getApplicationContext(), "删除成功");
                        EventBus.getDefault().post(new AssetListRefreshEvent());
                        // Leaving the screen comes after the refresh event is posted, so the list
                        // is told to reload before the user returns to it.
                        onBackPressed();
                    }
                });

    }

    @Override
    public void onChildClick(final ProductChildItem item) {

        String requestBody = new LongValueRequest(item.productId).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().checkAssetsPrd(requestBody)
                .compose(RxHelper.unwrapResponse())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String value) {
                        onChecked(value);
                    }

                    public void onChecked(String s) {
                        ContentOpener.openProduct(
                                AllocationDetailActivity.this,
                                item.newTemplate,
                                item.productId,
                                item.property,
                                item.status,
                                item.productName,
                                item.productReview,
                                item.smallPic,
                                item.outId,
                                item.riskValue,
                                item.minAmount,
                                item.currencyStr
                        );
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        colorArray.recycle();
    }
}
