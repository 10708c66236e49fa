/*
 * Binds each customer item's name and formatted creation time into a row, and registers the call
 * icon as a child click view so the hosting screen can act on call taps.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.MarketingModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerTimeCallAdapter extends BaseQuickAdapter<MarketingModel.MarketingItemCustorm, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MarketingModel.MarketingItemCustorm item) {
        bindCustomer(helper,item);
    }

    public CustomerTimeCallAdapter(int layoutResId, List<MarketingModel.MarketingItemCustorm> data) {
        super(layoutResId, data);
    }

    protected void bindCustomer(BaseViewHolder holder,MarketingModel.MarketingItemCustorm custorm){
        holder.setText(R.id.tv_name,custorm.getName());
        // A null creation time shows as empty text, so no date formatting is attempted.
        holder.setText(R.id.tv_time,null != custorm.getCreateTime()?DateUtils.formatDate(custorm.getCreateTime()):"");
        // A call icon tap goes to the adapter's item-child click listener with this row's
        // position.
        holder.addOnClickListener(R.id.iv_call);

    }
}
