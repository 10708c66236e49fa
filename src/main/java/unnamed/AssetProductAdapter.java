/*
 * Binds each asset item as a header row showing the percentage, name and a level-colored dot.
 * Under the header it builds a vertical list of product names, one TextView per product. Tapping a
 * product passes that product to the listener set with setSelectListener. When there are no
 * products, the container is hidden.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.AssetAllocationModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 展示资产的明细数据，里面包含产品列表
 */

public class AssetProductAdapter extends BaseQuickAdapter<AllocationItem, BaseViewHolder> {

    public AssetProductAdapter(int layoutResId,
                               @Nullable List<AllocationItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationItem item) {

        //资产配置下的产品列表展示
        bindAssetWithProducts(helper, item);
    }

    /**
     * 资产配置下的产品列表展示
     *
     * @param helper       viewHolder
     * @param allocationItem 一个完整的资产配置
     */
    protected void bindAssetWithProducts(BaseViewHolder helper,
                                         AllocationItem allocationItem) {

        //资产名字, 比例
        helper.setText(R.id.tv_asset_name, DateUtils.formatPercent(allocationItem.getPercent()) + "% " + allocationItem.getName());

        //设置颜色
        ImageView imageView = helper.getView(R.id.iv_circle);
        GradientDrawable drawable = (GradientDrawable) imageView.getBackground().mutate();
        // The level value is used as the dot's color, and mutate() keeps the change to this view
        // only.
        drawable.setColor(allocationItem.getLevel());

        //产品列表
        LinearLayout ll = helper.getView(R.id.ll_content);
        final List<AssetAllocationModel.CategoryListBean.ProductListBean> products =
                allocationItem.getProducts();
        // Recycled rows would otherwise keep the product views added for an earlier item, so the
        // container is emptied first.
        ll.removeAllViews();
        // A null product list and an empty one are handled the same way, by hiding the container.
        if (products != null && products.size() != 0) {
            ll.setVisibility(View.VISIBLE);

            //展示搭配的产品
            for (int i = 0; i < products.size(); i++) {

                TextView tv = new TextView(mContext);
                tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv.setTextSize(14);
                tv.setText(products.get(i).getProductName());
                // The 14dp top padding spaces each product below the one before it.
                tv.setPadding(0, DensityUtil2.dp2px(mContext, 14), 0, 0);

                // The anonymous listener needs a final copy of i. A tap reports the entry at that
                // index in the list captured during this bind.
                final int position = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener != null) {
                            selectListener.onProductSelect(products.get(position));
                        }
                    }
                });
                ll.addView(tv);
            }
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Stays null until it is set, and until then product taps are ignored.
     */
    OnProductSelectListener selectListener;

    public void setSelectListener(OnProductSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnProductSelectListener {
        public void onProductSelect(AssetAllocationModel.CategoryListBean.ProductListBean productListBean);
    }
}
