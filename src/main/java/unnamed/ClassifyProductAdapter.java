/*
 * Binds each product of an allocation category to a swipe-to-delete row showing its name, its
 * amount and a label chosen by amountType. The delete button and the type label are registered as
 * child clicks, so the caller handles removal and type changes. Each bound row gets a delegate
 * that shares openedSwipes: when a row starts or finishes opening, the others close, and
 * onItemRemoved closes any row left open after a removal.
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
 * 资产配置分类下的产品列表：产品名、建议金额/建议占比，条目可侧滑删除
 */
public class ClassifyProductAdapter extends BaseQuickAdapter<AssetAllocationModel.CategoryListBean.ProductListBean, BaseViewHolder> {

    /**
     * Rows whose delete area is open; opening one row closes the others.
     */
    private List<BGASwipeItemLayout> openedSwipes = new ArrayList<>();

    public ClassifyProductAdapter(int layoutResId, List<AssetAllocationModel.CategoryListBean.ProductListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetAllocationModel.CategoryListBean.ProductListBean item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        Double amount = item.getAmount();
        // A null amount leaves the field empty instead of showing zero.
        helper.setText(R.id.et_money, amount != null ? DateUtils.formatAmount(amount) : "");
        // amountType 2 is a suggested share, anything else a suggested amount
        helper.setText(R.id.tv_money_type, mContext.getString(item.getAmountType() == 2
                ? R.string.assets_add_classify_suggets_fee : R.string.assets_add_classify_suggets_money));
        helper.addOnClickListener(R.id.tv_item_bgaswipe_delete);
        // The type label is clickable, so the caller can switch between a suggested amount and a
        // suggested share.
        helper.addOnClickListener(R.id.tv_money_type);

        BGASwipeItemLayout swipeLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        // The delegate is set again on each bind because rows are recycled, and every row reports
        // to this adapter's openedSwipes list.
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
     * Closes the row that was swiped open, after its product was removed.
     */
    public void onItemRemoved() {
        closeOpenedSwipes();
    }

    private void closeOpenedSwipes() {
        // Iterates over a copy so that openedSwipes may change while rows close, for example
        // through onBGASwipeItemLayoutClosed, without breaking the loop.
        for (BGASwipeItemLayout swipeLayout : new ArrayList<>(openedSwipes)) {
            swipeLayout.closeWithAnim();
        }
        // Clearing here forgets rows whose close has not been reported yet.
        openedSwipes.clear();
    }
}
