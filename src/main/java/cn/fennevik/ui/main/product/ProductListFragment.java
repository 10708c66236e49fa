/*
 * Shows products of a single category page by page; newInstance passes the category id through the
 * fragment arguments. The base status fragment supplies the recycler view, data list, page counter
 * and page size. initAdapter attaches the list adapter and tap handling, and requestData fetches
 * the next page and reports it through onDataLoaded or onLoadError. A tap opens either a web
 * detail page or ProductDetailActivity, depending on the item's template value.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.ProductListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import android.support.annotation.Nullable;
import unnamed.ProductListAdapter;
import unnamed.OssImageUtils;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ProductListRequest;

public class ProductListFragment extends BaseStatusFragment {


    private long categoryId;

    /**
     * Argument key under which newInstance stores the category id and onCreate reads it back.
     */
    public static final String ARG_KEY = "argument";

    public static ProductListFragment newInstance(long categoryId) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_KEY, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, categoryId keeps its default of 0.
            categoryId = bundle.getLong(ARG_KEY);
        }
    }


    @Override
    public void createItemDecoration() {
        // No item decoration is created for this list; the base field is set to null instead.
        itemDecoration = null;
    }

    @Override
    public void initAdapter() {
        adapter = new ProductListAdapter(R.layout.fragment_product_item, dataList);
        base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductListModel.ProductListDetailBean productListDetailBean = (ProductListModel.ProductListDetailBean) adapter.getItem(position);
                // A tap on a position with no item does nothing, and so does a tap on an item
                // whose template is neither 0 nor 1.
                if (productListDetailBean != null){
                    // template 0 opens the web page, template 1 the native detail screen
                    if (productListDetailBean.getNewTemplate() == 0){
                        // The web link is built from the product id and category property. The
                        // remaining fields are copied onto the builder along with share type 1 and
                        // the footer and watermark flags.
                        String url = URLChooser.getProductDetailUrl(productListDetailBean.getId(), productListDetailBean.getCategoryProperty());
                        long productId = productListDetailBean.getId();
                        String title = productListDetailBean.getName();
                        int property = productListDetailBean.getCategoryProperty();
                        String outId = productListDetailBean.getOutId();
                        // The small picture is resized through OssImageUtils with the value 160.
                        String picture = OssImageUtils.buildResizedImageUrl(productListDetailBean.getSmallPic(), 160);
                        String content = productListDetailBean.getProductReview();
                        int riskValue = productListDetailBean.getRiskValue();
                        int releaseStatus = productListDetailBean.getStatus();
                        double minAmount = productListDetailBean.getMinAmount();
                        String unit = productListDetailBean.getCurrencyUnit();
                        CommonWebViewActivity.launch(getContext(), new CommonWebViewActivity.Builder()
                                .setLink(url)
                                .setProductId(productId)
                                .setProductName(title)
                                .setProductProperty(property)
                                .setProductReview(content)
                                .setPictureUrl(picture)
                                .setShareType(1)
                                .setShowFooter(true)
                                .setProductRiskValue(riskValue)
                                .setProductStatus(releaseStatus)
                                .setProductMinAmount(minAmount)
                                .setWaterMarker(true)
                                .setProductOutId(outId)
                                .setProductCurrencyUnit(unit)
                                .build());
                    } else if (productListDetailBean.getNewTemplate() == 1){
                        // Only the id is passed, because ProductDetailActivity loads the full
                        // detail itself.
                        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                        intent.putExtra("extra_product_id", productListDetailBean.getId());
                        startActivity(intent);
                    }

                }

            }
        });
        base_recycler_view.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        // page++ sends the current counter and advances it for the next call. Example: with page
        // at 1, this requests page 1 and leaves page at 2.
        String url = new ProductListRequest(categoryId, page++, PAGE_SIZE).buildRequestBody();
        BaseObserver<List<ProductListModel.ProductListDetailBean>> observer = new BaseObserver<List<ProductListModel.ProductListDetailBean>>(getContext(), false) {
            @Override
            public void onNext(List<ProductListModel.ProductListDetailBean> value) {
                handleResult(value);
            }

            public void handleResult(List<ProductListModel.ProductListDetailBean> result) {
                if (result != null) {
                    // dataList is replaced by this page's items alone before they go to
                    // onDataLoaded. A null result is dropped without calling either callback.
                    dataList = result;
                    onDataLoaded(dataList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The page counter was already advanced when the request was built, so it stays
                // advanced after a failure.
                super.onError(e);
                onLoadError();
            }
        };
        // Results are delivered on the main thread, and the subscription is bound to the
        // fragment's lifecycle.
        ApiManager.getInstance().getApiService().listProductsByCategory(url).compose(this.<List<ProductListModel.ProductListDetailBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
