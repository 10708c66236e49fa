/*
 * Binds one sort option, showing its type text and styling the label and the whole item view as
 * selected or unselected according to the model's checked flag.
 */
package unnamed;

import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.SortModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 排序方式的列表
 *
 */
public class SortTypeAdapter extends BaseQuickAdapter<SortModel, BaseViewHolder> {


    public SortTypeAdapter(int layoutResId, List<SortModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortModel item) {
        bindSortType(helper, item);
    }

    /**
     * 绑定排序方式
     *
     * @param holder
     * @param model
     */
    protected void bindSortType(BaseViewHolder holder, SortModel model) {
        TextView tvSortType = (TextView) holder.getView(R.id.tv_sort_type);
        tvSortType.setText(model.getType());
        // Both branches set the color and the background, so a recycled row never keeps another
        // option's highlight. Checked gives c2 text on the selected shape, and unchecked gives c27
        // on the unselected one.
        if (model.isChecked()) {
            tvSortType.setTextColor(mContext.getResources().getColor(R.color.c2));
            holder.getConvertView().setBackgroundResource(R.drawable.shape_complex_sort_selected);
        } else {
            tvSortType.setTextColor(mContext.getResources().getColor(R.color.c27));
            holder.getConvertView().setBackgroundResource(R.drawable.shape_complex_sort_unselected);
        }
    }
}
