/*
 * Binds each reservation into a row whose layout depends on the product category. P2P items show
 * value date, expiry date and expected return; overseas investments show a signed amount in 万元;
 * all others show none of these blocks. Product name, number, amount string, term and investment
 * date are set for every item.
 */
package unnamed;

import android.view.View;

import cn.fennevik.R;
import cn.fennevik.common.ProductType;
import cn.fennevik.net.api2.content.ReservationModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReservationAdapter extends BaseQuickAdapter<ReservationModel.ReservationsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ReservationModel.ReservationsBean item) {
        bindReservation(helper,item);
    }

    public ReservationAdapter(int layoutResId, List<ReservationModel.ReservationsBean> data) {
        super(layoutResId, data);
    }

    protected void bindReservation(BaseViewHolder holder,ReservationModel.ReservationsBean bean){

        // The category value is compared with each ProductType's type code; an unmatched code
        // falls to the last branch, which hides every category-specific block.
        if (ProductType.P2P.getType() == bean.getCategoryProperty()){
            holder.getView(R.id.ll_value_date).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_expire_date).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_RMB).setVisibility(View.GONE);
            // A null date sets null text, clearing what a recycled row showed, instead of passing
            // null to formatDate.
            if (null == bean.getValueDate())
                holder.setText(R.id.tv_value_date,null);
            else
                holder.setText(R.id.tv_value_date, DateUtils.formatDate(bean.getValueDate()));
            if (null == bean.getExpiryDate())
                holder.setText(R.id.tv_expire_date,null);
            else
                holder.setText(R.id.tv_expire_date, DateUtils.formatDate(bean.getExpiryDate()));
            // The expected return and its unit are joined with no separator.
            holder.setText(R.id.tv_expected_return,bean.getExpectedReturn()+bean.getCurrentUnit());
            // Shown only when the repay plan status is 1. setVisible makes it invisible rather
            // than gone, so its space stays, unlike the GONE used in the other branches.
            holder.setVisible(R.id.ll_expected_return,bean.getRepayPlanStatus() == 1);
        }else if(ProductType.OVERSEAS_INVEST.getType() == bean.getCategoryProperty()){
            holder.getView(R.id.ll_value_date).setVisibility(View.GONE);
            holder.getView(R.id.ll_expire_date).setVisibility(View.GONE);
            holder.getView(R.id.ll_expected_return).setVisibility(View.GONE);
            holder.getView(R.id.ll_RMB).setVisibility(View.VISIBLE);
            // The overseas signed amount is shown with a "万元" suffix.
            holder.setText(R.id.tv_rmb,bean.getSignAmount()+"万元");
        }else {
            holder.getView(R.id.ll_RMB).setVisibility(View.GONE);
            holder.getView(R.id.ll_value_date).setVisibility(View.GONE);
            holder.getView(R.id.ll_expire_date).setVisibility(View.GONE);
            holder.getView(R.id.ll_expected_return).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_product_name,bean.getProductName());
        // The reservation number fills the consumer_invest_no_count format string.
        holder.setText(R.id.tv_no,mContext.getResources().getString(R.string.consumer_invest_no_count,bean.getNo()));
        holder.setText(R.id.tv_invest_record_amount,bean.getSignAmountStr());
        holder.setText(R.id.tv_term,bean.getTerm());
        // The investment date gets the same null handling as the P2P dates, so a missing date
        // clears the field.
        if (null == bean.getPerformanceDate())
            holder.setText(R.id.tv_invest_date,null);
        else
            holder.setText(R.id.tv_invest_date, DateUtils.formatDate(bean.getPerformanceDate()));
    }
}
