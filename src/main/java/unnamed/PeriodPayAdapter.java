/*
 * Shows one row per payment period with its period number, end date and repayment amount.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.PeriodPayModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PeriodPayAdapter extends BaseQuickAdapter<PeriodPayModel, BaseViewHolder> {

    public PeriodPayAdapter(int layoutResId, List<PeriodPayModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeriodPayModel item) {
        bindItem(helper, item);
    }

    /**
     * The numbers are joined with an empty string so setText receives text rather than a value it
     * could take as a string resource id.
     */
    protected void bindItem(BaseViewHolder viewHolder, PeriodPayModel data) {
        // 期数
        viewHolder.setText(R.id.tv_period_num, data.getPeriods() + "");
        // 付息日
        viewHolder.setText(R.id.tv_payment_date, data.getEndDate());
        // 付息金额
        viewHolder.setText(R.id.tv_payment_amount, data.getRepayAmount() + "");
    }


}
