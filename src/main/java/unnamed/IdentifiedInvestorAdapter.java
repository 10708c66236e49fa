/*
 * Binds each investor's name, mobile number and risk evaluation into a row. A missing name shows
 * "未实名". The evaluation label switches between an unevaluated state and the investor's risk name,
 * each with its own text color.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.IdentifiedInvestorModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IdentifiedInvestorAdapter extends BaseQuickAdapter<IdentifiedInvestorModel.IdentifiedInvestorBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, IdentifiedInvestorModel.IdentifiedInvestorBean item) {
        bindInvestor(helper,item);

    }

    public IdentifiedInvestorAdapter(int layoutResId, List<IdentifiedInvestorModel.IdentifiedInvestorBean> data) {
        super(layoutResId, data);
    }

    protected void bindInvestor(BaseViewHolder helper, IdentifiedInvestorModel.IdentifiedInvestorBean item){
       // StringUtils.isEmpty decides between the real name and the "未实名" placeholder.
       helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getName())?"未实名":item.getName());
       helper.setText(R.id.tv_mobile,item.getMobile());
        // A null risk name, or one equal to the localized not-evaluated string, counts as
        // unevaluated. equals is called on the resource string, so a null risk name does not
        // throw.
        if (mContext.getResources().getString(R.string.not_evaluation).equals(item.getRiskName())
                || (item.getRiskName() == null)){
            helper.setText(R.id.tv_evaluation_type,mContext.getResources().getString(R.string.not_evaluation));
            TextView textView = helper.getView(R.id.tv_evaluation_type);
            // The text color is set in both branches, so a recycled row never keeps the other
            // state's color.
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.c11));
        }else{
            helper.setText(R.id.tv_evaluation_type,item.getRiskName());
            TextView textView = helper.getView(R.id.tv_evaluation_type);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.c10));
        }
    }

}
