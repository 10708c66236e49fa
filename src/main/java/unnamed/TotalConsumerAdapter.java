/*
 * Binds a customer row in the full-customer list: name, signed count and amount, a risk-evaluation
 * label with its color, and an auth badge. Every field is set on both branches, so a recycled row
 * is fully overwritten.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.TotalConsumerModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 全部客户
 * <p/>
 */
public class TotalConsumerAdapter extends BaseQuickAdapter<TotalConsumerModel.ConsumerBean, BaseViewHolder> {


    public TotalConsumerAdapter(int layoutResId, List<TotalConsumerModel.ConsumerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalConsumerModel.ConsumerBean item) {
        bindTotalConsumer(helper, item);
    }

    /**
     * 绑定客户
     *
     * @param holder
     * @param bean
     */
    protected void bindTotalConsumer(BaseViewHolder holder, TotalConsumerModel.ConsumerBean bean) {
        // An empty name shows the consumer_not_identify string instead.
        holder.setText(R.id.tv_name, StringUtils.isEmpty(bean.getName()) ? mContext.getResources().getString(R.string.consumer_not_identify) : bean.getName());
        // Appending "" makes the count text; a bare int would select the setText overload that
        // takes a string resource id.
        holder.setText(R.id.tv_invest_count, bean.getSignNum() + "");
        // A null signed amount is shown as the formatted zero.
        if (bean.getSignAmount() != null)
            holder.setText(R.id.tv_invest_amount, DateUtils.formatAmount(bean.getSignAmount()));
        else
            holder.setText(R.id.tv_invest_amount, DateUtils.formatAmount(0));

        // A null risk name, or one equal to the not_evaluation text, shows not_evaluation in c11;
        // any other name shows in c10. equals with a null argument is just false, so the null
        // check coming second does not throw.
        if (mContext.getResources().getString(R.string.not_evaluation).equals(bean.getRiskName()) || bean.getRiskName() == null) {
            holder.setText(R.id.tv_evaluation_type, mContext.getResources().getString(R.string.not_evaluation));
            ((TextView) holder.getView(R.id.tv_evaluation_type)).setTextColor(ContextCompat.getColor(mContext, R.color.c11));
        } else {
            holder.setText(R.id.tv_evaluation_type, bean.getRiskName());
            ((TextView) holder.getView(R.id.tv_evaluation_type)).setTextColor(ContextCompat.getColor(mContext, R.color.c10));
        }
        // Auth status 2 shows the badge; any other value hides it with GONE.
        if (2 == bean.getAuthStatus()) {
            holder.getView(R.id.img_auth_status).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.img_auth_status).setVisibility(View.GONE);
        }
    }


}
