/*
 * Binds each reservation to a row with product name, reserved amount and signed amount, using a
 * default money string when no signed amount is set.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.MyTeamModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReservationAdapter2 extends BaseQuickAdapter<MyTeamModel.ResevervationsBean,BaseViewHolder> {
    public ReservationAdapter2(int layoutResId, List<MyTeamModel.ResevervationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyTeamModel.ResevervationsBean item) {
        bindReservation(holder,item);
    }
    protected void bindReservation(BaseViewHolder holder, final MyTeamModel.ResevervationsBean reservationsBean) {
        // setText returns the holder, so the three calls chain; only a null signAmountStr falls
        // back to workroom_default_money, and an empty string is shown as is.
        holder.setText(R.id.tv_product_name,reservationsBean.getProductName())
                .setText(R.id.tv_yy_money, reservationsBean.getReservateAmount())
                .setText(R.id.tv_finish_money, reservationsBean.getSignAmountStr() != null ? reservationsBean.getSignAmountStr() : mContext.getString(R.string.workroom_default_money));

    }
}
