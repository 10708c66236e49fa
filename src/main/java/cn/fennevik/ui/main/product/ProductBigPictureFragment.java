/*
 * Shows products as a horizontal, snapping card carousel behind a blurred copy of the current
 * product's big picture, with an index counter and a category title. initData loads the list and
 * hooks pull-to-refresh to reload it. Each response rebuilds the adapter and switches between the
 * empty and filled looks. A filled list also gets a new CardScaleHelper plus touch and scroll
 * listeners. When scrolling stops, the scroll listener reads the snapped position from the helper
 * and updates the counter, background and category. Tapping a card opens a web detail page or
 * ProductDetailActivity, and the right navbar button is forwarded to the host activity.
 */
package cn.fennevik.ui.main.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.ProductListModel;
import cn.fennevik.widget.refresh.FenneVikRefreshFrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.view.jameson.library.CardScaleHelper;
import com.view.jameson.library.SpeedRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.DensityUtil2;
import unnamed.OssImageUtils;
import unnamed.ProductListAdapter2;
import unnamed.ProductListRequest;
import unnamed.StringUtils;

public class ProductBigPictureFragment extends BaseFragment {

    @BindView(R.id.blurView)
    ImageView blurView;
    @BindView(R.id.recyclerView)
    SpeedRecyclerView productRecyclerView;
    @BindView(R.id.tv_index_of_product)
    TextView tvIndexOfProduct;
    @BindView(R.id.ptr)
    FenneVikRefreshFrameLayout ptr;
    @BindView(R.id.tv_product_category)
    TextView tvProductCategory;
    @BindView(R.id.ll_big_pic_title_container)
    LinearLayout llBigPicTitleContainer;
    @BindView(R.id.rl_index_container)
    RelativeLayout rlIndexContainer;

    /**
     * The position whose background and category are on screen. A value of -1 means none, which
     * forces the next update to load them.
     */
    private int currentIndex = -1;
    private int totalCount = 0;
    private List<ProductListModel.ProductListDetailBean> productList;
    /**
     * Replaced on each non-empty load. updateCurrentProduct reads the position from it, so it must
     * exist before that method runs.
     */
    private CardScaleHelper snapHelper = null;
    /**
     * Added to the RecyclerView only once and kept across reloads. It reads items through the
     * adapter passed to its callback.
     */
    private RecyclerView.OnItemTouchListener itemClickListener;
    /**
     * Kept so that the previous scroll listener can be removed before a new one is added.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    protected void loadIfPending() {
        // Each time this runs, the title container is padded below the status bar.
        super.loadIfPending();
        setTitlePadding(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_big_picture;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadProducts();
        // Horizontal drags are left to the carousel instead of starting a pull.
        ptr.disableWhenHorizontalMove(true);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull to refresh starts only when checkContentCanBePulledDown allows it for the
                // carousel.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, productRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the whole list, which rebuilds the adapter and the helpers.
                loadProducts();
            }
        });
    }

    private void stopRefresh() {
        // ptr is set to null by the view binding's unbind, so it is checked before use.
        if (ptr != null) {
            ptr.refreshComplete();
        }
    }

    /**
     * 设置大背景的paddingTop
     *
     * @param isBigPic 是否是大背景
     */
    protected void setTitlePadding(boolean isBigPic) {
        // Padding changes only on KitKat (API 19) and later. On older versions the container keeps
        // its layout padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isBigPic)
                llBigPicTitleContainer.setPadding(0, DensityUtil2.getStatusBarHeight(getContext()), 0, 0);
            else
                llBigPicTitleContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 拉取产品列表
     */
    private void loadProducts() {
        String body = new ProductListRequest(1).buildRequestBody();
        // Results are moved to the main thread because onNext updates views. Both success and
        // error end the refresh indicator.
        ApiManager.getInstance().getApiService().listProductsByCategory(body)
                .compose(this.<List<ProductListModel.ProductListDetailBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ProductListModel.ProductListDetailBean>>(getContext()) {
                    @Override
                    public void onNext(List<ProductListModel.ProductListDetailBean> list) {
                        productList = list;
                        // A null list is treated as empty, so totalCount becomes 0 and the empty
                        // look is shown.
                        totalCount = productList != null ? productList.size() : 0;
                        if (totalCount == 0) {
                            //没有产品的状态：显示空状态
                            updateEmptyState(true);
                        } else {
                            //有产品的状态：显示产品数据
                            updateEmptyState(false);
                        }
                        showProducts();
                        stopRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopRefresh();
                    }
                });
    }

    /**
     * 更新当前空状态，在空状态和非空状态之间自由切换
     */
    private void updateEmptyState(boolean isEmptyState) {
        // In the empty look, the blurred picture stops drawing, the title bar takes the primary
        // color and the counter hides. currentIndex goes back to -1, so the next filled load
        // reloads the background for its first card.
        if (isEmptyState) {
            blurView.setWillNotDraw(true);
            llBigPicTitleContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            rlIndexContainer.setVisibility(View.GONE);
            tvProductCategory.setText(getString(R.string.productCategory));
            currentIndex = -1;
        } else {
            blurView.setWillNotDraw(false);
            llBigPicTitleContainer.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            rlIndexContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showProducts() {
        // Every load builds a new layout manager and adapter, replacing the previous ones.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        productRecyclerView.setLayoutManager(manager);
        ProductListAdapter2 productListAdapter = new ProductListAdapter2(R.layout.fragment_product_item_big_picture, productList);
        productRecyclerView.setAdapter(productListAdapter);
        if (productList != null && productList.size() > 0) {
            productListAdapter.setNewData(productList);
            setupItemSnapping();
        } else {
            // The empty branch binds the adapter to the RecyclerView first, because the layout-id
            // form of setEmptyView inflates into the bound view.
            productListAdapter.setNewData(null);
            productListAdapter.bindToRecyclerView(productRecyclerView);
            productListAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    private void setupItemSnapping() {
        //移除滚动约束
        productRecyclerView.setOnFlingListener(null);
        //创建滑动辅助对象
        snapHelper = new CardScaleHelper();
        // The new adapter starts at its first card, so the helper's position is reset to 0.
        snapHelper.setCurrentItemPos(0);
        snapHelper.attachToRecyclerView(productRecyclerView);
        // This guard keeps reloads from stacking duplicate tap handlers.
        if (itemClickListener == null) {
            productRecyclerView.addOnItemTouchListener(itemClickListener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ProductListModel.ProductListDetailBean data = (ProductListModel.ProductListDetailBean) adapter.getItem(position);

                    if (data != null) {
                        // A newTemplate of 0 opens the web detail page with share and watermark
                        // options. A value of 1 opens the native ProductDetailActivity, and any
                        // other value does nothing.
                        if (data.getNewTemplate() == 0) {
                            String url = URLChooser.getProductDetailUrl(data.getId(), data.getCategoryProperty());
                            long productId = data.getId();
                            String productName = data.getName();
                            int productCategoryProperty = data.getCategoryProperty();
                            String outId = data.getOutId();
                            String productSmallPic = OssImageUtils.buildResizedImageUrl(data.getSmallPic(), 160);
                            String productDesc = data.getProductReview();
                            CommonWebViewActivity.launch(getContext(),
                                    new CommonWebViewActivity.Builder()
                                            .setLink(url)
                                            .setProductId(productId)
                                            .setProductName(productName)
                                            .setProductProperty(productCategoryProperty)
                                            .setProductReview(productDesc)
                                            .setPictureUrl(productSmallPic)
                                            .setShareType(1)
                                            .setShowFooter(true)
                                            .setWaterMarker(true)
                                            .setProductOutId(outId)
                                            .build());
                        } else if (data.getNewTemplate() == 1) {
                            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("extra_product_id", data.getId());
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        setupScrollListener();
    }

    private void setupScrollListener() {

        //滚动事件监听
        if (scrollListener != null) {
            productRecyclerView.removeOnScrollListener(scrollListener);
        }
        productRecyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so the update runs once the card has settled
                // rather than during the fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentProduct();
                }
            }
        });

        // Called at once so that the counter, background and category show for the first card
        // before any scroll.
        updateCurrentProduct();
    }

    /**
     * 更新当前选中的产品信息
     */
    private void updateCurrentProduct() {
        // The helper's position is 0-based and the counter is 1-based. With 5 products, the first
        // card gives targetIndex 0 and shows index 1 of 5.
        int targetIndex = snapHelper.getCurrentItemPos();
        updateIndexText(targetIndex + 1);
        // The image load and category text are skipped when the settled card is the one already
        // shown.
        if (currentIndex != targetIndex) {
            currentIndex = targetIndex;
            if (productList.size() > 0) {
                ProductListModel.ProductListDetailBean productBean = productList.get(targetIndex);
                if (productBean != null) {
                    String pictureUrl = productBean.getBigPic();
                    // The big picture is blurred, cross-faded in over 1000 ms and drawn into
                    // blurView, with a gray placeholder shown until it loads.
                    Glide.with(getContext())
                            .load(pictureUrl)
                            .transition(DrawableTransitionOptions.withCrossFade(1000))
                            .placeholder(android.R.color.darker_gray)
                            .transform(new Transformation[]{new BlurTransformation(getContext(), 23, 4)})
                            .into(blurView);
                    String productCategory = productBean.getProductCategoryName();
                    tvProductCategory.setText(productCategory);
                }
            }
        }
    }

    private void updateIndexText(int indexShow) {
        // The counter string is formatted from the 1-based position and totalCount, then styled.
        tvIndexOfProduct.setText(StringUtils.toStyledText((getString(R.string.indexOfProduct, indexShow, totalCount))));
    }


    @OnClick(R.id.tv_navbar_right)
    public void onClick() {
        // Passes the right navbar click to the host activity, held in listener since onAttach.
        if (listener != null) {
            listener.onRightClick();
        }
    }

    private FragmentInteraction listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement FragmentInteraction throws, so every
        // host must implement it.
        if (activity instanceof FragmentInteraction) {
            listener = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("must implement FragmentInteraction");
        }
    }

    /**
     * The callback the host activity implements to handle the right navbar button.
     */
    public interface FragmentInteraction {

        void onRightClick();

    }
}
