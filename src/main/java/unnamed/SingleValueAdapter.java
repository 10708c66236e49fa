/*
 * Shows a single-column list of names from the product detail's ValueModel2 items, one text per
 * row.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.NewProductDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SingleValueAdapter extends BaseQuickAdapter<NewProductDetailModel.ValueModel2, BaseViewHolder> {

    public SingleValueAdapter(int layoutResId, List<NewProductDetailModel.ValueModel2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewProductDetailModel.ValueModel2 item) {
        bindItem(helper, item);
    }

    /**
     * Only tv_left is set. Any other view in the row layout is left as inflated.
     */
    protected void bindItem(BaseViewHolder viewHolder, NewProductDetailModel.ValueModel2 data) {
        // 名称
        viewHolder.setText(R.id.tv_left, data.getName());
    }

}
