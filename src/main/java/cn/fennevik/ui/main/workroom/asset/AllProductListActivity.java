/*
 * Shows a paged, pull-to-refresh list of products, filtered by the category id from the caller or
 * unfiltered when it is -1, lets the user check products and returns the checked details under
 * EXTRA_PRODUCTS. The caller's picks arrive as ProductListBeans; each loaded page marks matching
 * products selected and adds them to selectedDetails once. pageNum and isLoadingMore are shared by
 * refresh, load-more and the network callback: refresh resets both, load-more sets the flag and
 * advances the page, and the response decides whether to replace or append. The confirm action
 * caps the result at 20 products.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.AssetAllocationModel;
import cn.fennevik.net.api2.content.ProductListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.DividerItemDecoration2;
import unnamed.ProductListRequest;
import unnamed.ProductSelectAdapter;
import unnamed.ToastUtils2;

public class AllProductListActivity extends BaseFragmentActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        ProductSelectAdapter.OnDetailSelectListener {

    public static final String EXTRA_PRODUCTS = "extra_products";
    public static final String EXTRA_CATEGORY_ID = "extra_category_id";

    private static final int PAGE_SIZE = 20;
    private static final int MAX_SELECT_COUNT = 20;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private ProductSelectAdapter adapter;
    /**
     * Picks passed in by the caller; only read to mark products selected on each loaded page.
     */
    private List<AssetAllocationModel.CategoryListBean.ProductListBean> selectedProducts;
    private long categoryId;
    /**
     * One-based page, advanced before a load-more request and stepped back if it fails.
     */
    private int pageNum = 1;
    /**
     * True while a load-more request is in flight, telling the response to append rather than
     * replace.
     */
    private boolean isLoadingMore = false;
    private List<ProductListModel.ProductListDetailBean> products = new ArrayList<>();
    /**
     * The list returned to the caller; entries added from loaded pages appear once per product id.
     */
    List<ProductListModel.ProductListDetailBean> selectedDetails = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_product;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.assets_all_product_list));
        setRightTitleRes(R.string.commonDialog_btnPositive);
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                onRightActionCallBack(v);
            }
        });

        // Extras are read before the first load, since the request uses categoryId and the
        // response compares against selectedProducts.
        selectedProducts = (List<AssetAllocationModel.CategoryListBean.ProductListBean>) getIntent().getSerializableExtra(EXTRA_PRODUCTS);
        categoryId = getIntent().getLongExtra(EXTRA_CATEGORY_ID, -1);
        initPush();
        initRecyclerView();
        loadProducts();
    }

    private void initPush() {
        mPtr.setLastUpdateTimeRelateObject(this);
        mPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Pull-down starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecycleView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                registerNetworkReceiver();
            }
        });
    }

    /**
     * Refresh path: reset paging state, then load page 1.
     */
    private void registerNetworkReceiver() {
        onRightClick();
        loadProducts();
    }


    private void onRightClick() {
        pageNum = 1;
        isLoadingMore = false;
        if (adapter != null) {
            // Re-enables load-more, which an empty page or a short list may have ended.
            adapter.setEnableLoadMore(true);
        }
    }

    private void loadProducts() {
        String requestBody;
        // -1 means no category was passed; that request uses the constructor taking a boolean in
        // place of a category id.
        if (categoryId == -1) {
            requestBody = new ProductListRequest(true, pageNum, PAGE_SIZE).buildRequestBody();
        } else {
            requestBody = new ProductListRequest(categoryId, pageNum, PAGE_SIZE).buildRequestBody();
        }

        BaseObserver observer = new BaseObserver(AllProductListActivity.this) {
            @Override
            public void onNext(Object data) {
                List<ProductListModel.ProductListDetailBean> models = (List<ProductListModel.ProductListDetailBean>) data;
                onProductsLoaded(models);
            }

            public void onProductsLoaded(List<ProductListModel.ProductListDetailBean> beans) {
                // Matches by product id against every earlier pick, so a pick with id 7 checks the
                // row with id 7 on whichever page it appears, and isDetailSelected keeps a refresh
                // from adding it twice.
                for (int i = 0; i < beans.size(); i++) {
                    long productId = beans.get(i).getId();
                    for (int j = 0; j < selectedProducts.size(); j++) {
                        if (productId == selectedProducts.get(j).getProductId()) {
                            beans.get(i).setSelect(true);
                            if (!isDetailSelected(productId)) {
                                selectedDetails.add(beans.get(i));
                            }
                        }
                    }

                }

                if (isLoadingMore) {
                    if (beans != null && beans.size() > 0) {
                        isLoadingMore = false;
                        adapter.addData(beans);
                        adapter.loadMoreComplete();

                    } else {
                        isLoadingMore = false;
                        pageNum = 1;
                        adapter.loadMoreEnd(true);
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A refresh or first load replaces the whole list.
                    adapter.setNewData(beans);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable tr) {
                super.onError(tr);
                if (isLoadingMore) {
                    // Undoes the increment from onLoadMoreRequested so the next attempt asks for
                    // the same page.
                    pageNum--;
                }
                finishRefresh();
            }
        };
        ApiManager.getInstance().getApiService().listProductsByCategory(requestBody).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void finishRefresh() {
        mPtr.refreshComplete();
        adapter.loadMoreComplete();
    }

    /**
     * Linear search of selectedDetails by product id.
     */
    private boolean isDetailSelected(long productId) {
        for (int k = 0; k < selectedDetails.size(); k++) {
            if (selectedDetails.get(k).getId() == productId) {
                return true;
            }
        }
        return false;
    }

    private void initRecyclerView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new ProductSelectAdapter(R.layout.item_select_product, products);
        mRecycleView.addItemDecoration(new DividerItemDecoration2(this, 0, R.drawable.item_divider));
        adapter.setOnLoadMoreListener(this);
        adapter.setSelectListener(this);
        // Layout shown when the list has no rows.
        adapter.setEmptyView(R.layout.empty_view, ((ViewGroup) mRecycleView.getParent()));
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to run after the current adapter callback returns. A list shorter than PAGE_SIZE,
        // such as 13 rows, has no further page, so load-more ends; otherwise the next page is
        // requested.
        mRecycleView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter.getData().size() < PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                } else {
                    isLoadingMore = true;
                    pageNum++;
                    loadProducts();
                }
            }
        });
    }

    @Override
    public void onDetailSelect(ProductListModel.ProductListDetailBean detailBean) {
        // A checked bean is appended; for an unchecked one, the last entry with the same id is
        // removed, matching by id since it may be a different object from the one added.
        if (detailBean.isSelect()) {
            selectedDetails.add(detailBean);
        } else {
            int position = -1;
            for (int i = 0; i < selectedDetails.size(); i++) {
                if (selectedDetails.get(i).getId() == detailBean.getId()) {
                    position = i;
                }
            }
            selectedDetails.remove(position);
        }
    }

    public void onRightActionCallBack(View view) {
        // Exactly 20 passes; 21 or more shows the limit tip and keeps the screen open.
        if (selectedDetails.size() > MAX_SELECT_COUNT) {
            ToastUtils2.show(getApplicationContext(), getString(R.string.asset_add_product_max_tip));
            return;
        }
        Intent intent = new Intent();
        // Sent as Serializable to match the list cast AddClassifyActivity applies when reading it.
        intent.putExtra(EXTRA_PRODUCTS, (Serializable) selectedDetails);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
