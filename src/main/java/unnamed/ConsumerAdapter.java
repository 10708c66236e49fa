/*
 * Fills each customer row with the name, mobile number and risk-evaluation result, and colours the
 * evaluation label by whether an evaluation exists. The base adapter rebinds each row from its
 * item through convert and bindItem.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.TotalConsumerModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConsumerAdapter extends BaseQuickAdapter<TotalConsumerModel.ConsumerBean, BaseViewHolder> {

    public ConsumerAdapter(int layoutResId, List<TotalConsumerModel.ConsumerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalConsumerModel.ConsumerBean item) {
        bindItem(helper, item);
    }

    /**
     * An empty or missing name shows a fixed placeholder instead. The mobile number is shown as it
     * comes.
     */
    protected void bindItem(BaseViewHolder viewHolder, TotalConsumerModel.ConsumerBean data) {
        // 用户姓名
        viewHolder.setText(R.id.tv_name, StringUtils.isEmpty(data.getName()) ? "未实名" : data.getName());
        // 用户联系方式
        viewHolder.setText(R.id.tv_mobile, data.getMobile());
        // 风险测评
        if (mContext.getResources().getString(R.string.not_evaluation).equals(data.getRiskName()) || (data.getRiskName() == null)) {
            // The check calls equals on the resource string rather than on getRiskName(), so a
            // null risk name does not throw. Both null and the not-evaluated text end up here in
            // colour c11. Any other risk name is shown in c10.
            viewHolder.setText(R.id.tv_evaluation_type, mContext.getResources().getString(R.string.not_evaluation));
            ((TextView) viewHolder.getView(R.id.tv_evaluation_type)).setTextColor(ContextCompat.getColor(mContext, R.color.c11));
        } else {
            viewHolder.setText(R.id.tv_evaluation_type, data.getRiskName());
            ((TextView) viewHolder.getView(R.id.tv_evaluation_type)).setTextColor(ContextCompat.getColor(mContext, R.color.c10));
        }

    }

}
