/*
 * Binds each product's name with a check mark that is visible when the product is selected.
 * Tapping the row flips the product's select flag, updates the mark, and passes the product to the
 * listener, if one is set. Several products can be selected at once.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.ProductListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 产品选择
 */

public class ProductSelectAdapter extends BaseQuickAdapter<ProductListModel.ProductListDetailBean, BaseViewHolder> {

    public ProductSelectAdapter(int layoutResId,
                               @Nullable List<ProductListModel.ProductListDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListModel.ProductListDetailBean item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(final BaseViewHolder holder,
                              final ProductListModel.ProductListDetailBean detail) {

        //产品名称
        holder.setText(R.id.tv_name, detail.getName());
        // Recycled rows are reset here from the product's own flag.
        holder.setVisible(R.id.iv_select, detail.isSelect());
        holder.setOnClickListener(R.id.rl_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //切换选中状态
                detail.setSelect(!detail.isSelect());
                // The flag is flipped first and then read, so the mark shows the new state.
                holder.setVisible(R.id.iv_select, detail.isSelect());
                if (selectListener != null) {
                    // The listener gets the product object itself, with its flag already updated.
                    selectListener.onDetailSelect(detail);
                }

            }
        });
    }

    /**
     * Stays null until it is set, and until then taps only change the flag and the mark.
     */
    OnDetailSelectListener selectListener;

    public void setSelectListener(OnDetailSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnDetailSelectListener {
        public void onDetailSelect(ProductListModel.ProductListDetailBean detail);
    }
}
