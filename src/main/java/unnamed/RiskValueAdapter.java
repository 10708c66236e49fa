/*
 * Binds one risk-value option, showing its name and styling the label and the whole item view as
 * selected or unselected according to the model's checked flag.
 */
package unnamed;

import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.RiskValueModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 风险值的列表
 */
public class RiskValueAdapter extends BaseQuickAdapter<RiskValueModel, BaseViewHolder> {


    public RiskValueAdapter(int layoutResId, List<RiskValueModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskValueModel item) {
        bindRiskValue(helper, item);
    }

    /**
     * 风险值
     *
     * @param holder
     * @param model
     */
    protected void bindRiskValue(BaseViewHolder holder, RiskValueModel model) {
        TextView tvSortType = (TextView) holder.getView(R.id.tv_sort_type);
        tvSortType.setText(model.getRiskValueName());
        // Both branches set the color and the background, so a recycled row never keeps another
        // option's highlight. Checked gives c2 text on the selected shape, and unchecked gives c27
        // on the unselected shape.
        if (model.isChecked()) {
            tvSortType.setTextColor(mContext.getResources().getColor(R.color.c2));
            holder.getConvertView().setBackgroundResource(R.drawable.shape_complex_sort_selected);
        } else {
            tvSortType.setTextColor(mContext.getResources().getColor(R.color.c27));
            holder.getConvertView().setBackgroundResource(R.drawable.shape_complex_sort_unselected);
        }
    }
}
