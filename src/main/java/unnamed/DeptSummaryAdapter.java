/*
 * Fills each department summary row with its name and three figures: member count, performance
 * target and signed amount.
 */
package unnamed;

import android.text.Html;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.MyDeptSummaryModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeptSummaryAdapter extends BaseQuickAdapter<MyDeptSummaryModel.MyDeptSummaryBean, BaseViewHolder> {

    public DeptSummaryAdapter(int layoutResId, List<MyDeptSummaryModel.MyDeptSummaryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDeptSummaryModel.MyDeptSummaryBean item) {
        bindItem(helper, item);
    }

    /**
     * Each figure is inserted into a string resource and parsed with Html.fromHtml, so markup in
     * the resource shows as styled text. A null target or signed amount is replaced by the number
     * 0.00 instead of going through DateUtils.formatAmount.
     */
    protected void bindItem(BaseViewHolder viewHolder, MyDeptSummaryModel.MyDeptSummaryBean data) {
        // 机构名称
        viewHolder.setText(R.id.title, data.getName());
        // 机构成员
        viewHolder.setText(R.id.tv_members, Html.fromHtml(mContext.getString(R.string.workroom_dept_memeber, data.getMembers())));
        // 机构业绩指标
        viewHolder.setText(R.id.tv_target, Html.fromHtml(mContext.getString(R.string.workroom_dept_taget, data.getTarget() != null ? DateUtils.formatAmount(data.getTarget()) : 0.00)));
        // 已签约金额
        viewHolder.setText(R.id.tv_signAmount, Html.fromHtml(mContext.getString(R.string.workroom_dept_taget, data.getSignAmount() != null ? DateUtils.formatAmount(data.getSignAmount()) : 0.00)));
    }

}
