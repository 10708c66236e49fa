/*
 * Binds one month's sales performance into a row: month, sales target, signed amount, performance,
 * and two completion percentages rendered as HTML-styled text. For users whose session profile
 * marks them independent, the target and performance blocks are hidden.
 */
package unnamed;

import android.text.Html;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.HistoryPerformanceModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryPerformanceAdapter extends BaseQuickAdapter<HistoryPerformanceModel, BaseViewHolder> {

    public HistoryPerformanceAdapter(int layoutResId,List<HistoryPerformanceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPerformanceModel item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder,HistoryPerformanceModel item){
        // The current session's profile is read on every bind. An independent value of 1 hides
        // both blocks via setVisible, which in this library makes them invisible but keeps their
        // space.
        if (UserSession.getInstance().getUserProfile().getIndependent() == 1){
            holder.setVisible(R.id.rl_sale_target, false);
            holder.setVisible(R.id.rl_performance, false);
        }

        holder.setText(R.id.tv_time,DateUtils.formatYearMonth(item.getYm()));
        holder.setText(R.id.tv_sale_target, DateUtils.formatAmount(item.getSaleTarget()) + "万元");
        // An empty signed-amount string falls back to "0.00万元"; otherwise the server string is
        // shown as is, without the 万元 suffix the other amounts get.
        holder.setText(R.id.tv_sign_amount, StringUtils.isEmpty(item.getSignAmountForeignCurrency())? "0.00万元": item.getSignAmountForeignCurrency());
        // The formatted percent with "%" appended is inserted into the workroom_qy_percent
        // resource, and Html.fromHtml renders whatever markup that resource contains.
        holder.setText(R.id.tv_sign_completion,Html.fromHtml(mContext.getString(R.string.workroom_qy_percent,DateUtils.formatPercent(item.getSignCompletion()) + "%")));
        holder.setText(R.id.tv_performance, DateUtils.formatAmount(item.getPerformance()) + "万元");
        holder.setText(R.id.tv_performance_completion,Html.fromHtml(mContext.getString(R.string.workroom_qy_percent,DateUtils.formatPercent(item.getPerformanceCompletion()) + "%")));

        // Taps on the sign block are reported to the adapter's item-child click listener.
        holder.addOnClickListener(R.id.rl_sign);
    }


}
