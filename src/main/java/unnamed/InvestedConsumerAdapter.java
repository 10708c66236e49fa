/*
 * Binds a subscribed-customer row: name, investment count and amount, a risk-evaluation label with
 * its color, and an auth badge. Every field is set on both branches, so a recycled row is fully
 * overwritten.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.IncastConsumerModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 已认购客户
 *
 */
public class InvestedConsumerAdapter extends BaseQuickAdapter<IncastConsumerModel.SearchInvestedVo, BaseViewHolder> {


    public InvestedConsumerAdapter(int layoutResId, List<IncastConsumerModel.SearchInvestedVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncastConsumerModel.SearchInvestedVo item) {
        bindInvestedConsumer(helper, item);
    }

    /**
     * 绑定客户
     *
     * @param holder
     * @param vo
     */
    protected void bindInvestedConsumer(BaseViewHolder holder, IncastConsumerModel.SearchInvestedVo vo) {
        // An empty name shows the consumer_not_identify string instead.
        holder.setText(R.id.tv_name, StringUtils.isEmpty(vo.getName()) ? mContext.getResources().getString(R.string.consumer_not_identify) : vo.getName());
        // Appending "" makes the count text; a bare int would select the setText overload that
        // takes a string resource id.
        holder.setText(R.id.tv_invest_count, vo.getInvestCount() + "");
        // A null amount is shown as the formatted zero.
        if (vo.getInvestAmount() != null)
            holder.setText(R.id.tv_invest_amount, DateUtils.formatAmount(vo.getInvestAmount()));
        else
            holder.setText(R.id.tv_invest_amount, DateUtils.formatAmount(0));

        // A null risk name, or one equal to the not_evaluation text, shows not_evaluation in c11;
        // any other name shows in c10. equals with a null argument is just false, so the null
        // check coming second does not throw.
        if (mContext.getResources().getString(R.string.not_evaluation).equals(vo.getRiskName()) || vo.getRiskName() == null) {
            holder.setText(R.id.tv_evaluation_type, mContext.getResources().getString(R.string.not_evaluation));
            ((TextView) holder.getView(R.id.tv_evaluation_type)).setTextColor(ContextCompat.getColor(mContext, R.color.c11));
        } else {
            holder.setText(R.id.tv_evaluation_type, vo.getRiskName());
            ((TextView) holder.getView(R.id.tv_evaluation_type)).setTextColor(ContextCompat.getColor(mContext, R.color.c10));
        }
        // Auth status 2 shows the badge; any other value hides it with GONE.
        if (2 == vo.getAuthStatus()) {
            holder.getView(R.id.img_auth_status).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_auth_status).setVisibility(View.GONE);
        }

    }
}
