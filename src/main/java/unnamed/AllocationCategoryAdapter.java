/*
 * Binds each asset-allocation category to a swipe-to-delete row showing its name, its ratio with a
 * "%" sign and its product names joined by "、". Every bound row gets a delegate that shares the
 * openedSwipes list: when a row starts or finishes opening, the rows recorded there are closed,
 * and a finished opening then records the new row, so opening one row closes any other. The delete
 * button is only registered as a child click, so the caller removes the category itself and then
 * calls updateAfterRemove to close whatever row was left open.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.AssetAllocationModel;
import cn.fennevik.widget.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑资产配置 分类列表，条目可侧滑删除
 */
public class AllocationCategoryAdapter extends BaseQuickAdapter<AssetAllocationModel.CategoryListBean, BaseViewHolder> {

    /**
     * Rows whose delete area is open; opening one row closes the others.
     */
    private List<BGASwipeItemLayout> openedSwipes = new ArrayList<>();

    public AllocationCategoryAdapter(int layoutResId, List<AssetAllocationModel.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetAllocationModel.CategoryListBean item) {
        helper.setText(R.id.tv_category_name, item.getCategoryName());
        helper.setText(R.id.tv_category_ratio, DateUtils.formatPercent(item.getRatio()) + "%");

        // Product names, one after another
        StringBuilder products = new StringBuilder();
        // A null product list is treated like an empty one, which leaves the products line empty
        // and hidden.
        List<AssetAllocationModel.CategoryListBean.ProductListBean> productList = item.getProductList();
        if (productList != null) {
            for (AssetAllocationModel.CategoryListBean.ProductListBean product : productList) {
                if (products.length() > 0) {
                    products.append("、");
                }
                products.append(product.getProductName());
            }
        }
        helper.setText(R.id.tv_category_products, products);
        // The products line is shown only when at least one name was appended; for example,
        // products A and B give "A、B", and no products hides the view.
        helper.setVisible(R.id.tv_category_products, products.length() > 0);
        helper.addOnClickListener(R.id.tv_item_bgaswipe_delete);

        BGASwipeItemLayout swipeLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        // The delegate is set on every bind because rows are recycled, and every row reports to
        // this adapter's openedSwipes list.
        swipeLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipes();
                openedSwipes.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                openedSwipes.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // Closing others as soon as a swipe starts keeps two rows from appearing open
                // during the opening animation.
                closeOpenedSwipes();
            }
        });
    }

    /**
     * Closes the row that was swiped open, after its category was removed.
     */
    public void updateAfterRemove() {
        closeOpenedSwipes();
    }

    private void closeOpenedSwipes() {
        // Iterates over a copy so that openedSwipes may change while rows close, for example
        // through onBGASwipeItemLayoutClosed, without breaking the loop.
        for (BGASwipeItemLayout swipeLayout : new ArrayList<>(openedSwipes)) {
            swipeLayout.closeWithAnim();
        }
        // Clearing here forgets rows whose close has not been reported yet, so none stays recorded
        // as open.
        openedSwipes.clear();
    }
}
