/*
 * Binds each historical net-value entry's date and value into a row, formatting the value to
 * exactly four decimals through a shared static helper.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.HistoryNetValueModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryNetValueAdapter extends BaseQuickAdapter<HistoryNetValueModel.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HistoryNetValueModel.ListBean item) {
        bindItem(helper,item);
    }

    public HistoryNetValueAdapter(int layoutResId, List<HistoryNetValueModel.ListBean> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder holder, HistoryNetValueModel.ListBean listBean){
        holder.setText(R.id.tv_date,listBean.getDate());
        holder.setText(R.id.tv_value,formatNetValue(listBean.getValue()));
    }


    /**
     * Always gives four decimal places with at least one integer digit: 1.23456f becomes "1.2346"
     * and 0.5f becomes "0.5000". A new DecimalFormat per call uses the default locale's symbols.
     */
    public static String formatNetValue(float netValue){
        DecimalFormat df   = new DecimalFormat("#0.0000");
        return df.format(netValue);
    }

}
