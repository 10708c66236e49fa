/*
 * Shows a two-column list of name and value pairs from the product detail model, with the name on
 * the left and the value on the right.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.NewProductDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductValueAdapter extends BaseQuickAdapter<NewProductDetailModel.ValueModel, BaseViewHolder> {

    public ProductValueAdapter(int layoutResId, List<NewProductDetailModel.ValueModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewProductDetailModel.ValueModel item) {
        bindItem(helper, item);
    }

    /**
     * Both views are rewritten on each bind, so a recycled row shows the current item's pair.
     */
    protected void bindItem(BaseViewHolder viewHolder, NewProductDetailModel.ValueModel data) {
        // 标题名称
        viewHolder.setText(R.id.tv_left, data.getName());
        // 内容
        viewHolder.setText(R.id.tv_right, data.getValue());
    }


}
