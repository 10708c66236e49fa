/*
 * Binds each customer item's name and headcount into a list row. It also registers the row's call
 * icon as a clickable child view, so the hosting screen handles call taps through the adapter's
 * item-child click callback.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.MarketingModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerCountCallAdapter extends BaseQuickAdapter<MarketingModel.MarketingItemCustorm, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MarketingModel.MarketingItemCustorm item) {
        bindCustomer(helper,item);
    }

    public CustomerCountCallAdapter(int layoutResId, List<MarketingModel.MarketingItemCustorm> data) {
        super(layoutResId, data);
    }

    protected void bindCustomer(BaseViewHolder holder, MarketingModel.MarketingItemCustorm custorm){
        holder.setText(R.id.tv_name,custorm.getName());
        // The count gets a "人" suffix, so a count of 12 shows as "12人".
        holder.setText(R.id.tv_count,custorm.getCount() + "人");
        // A tap on the call icon is reported to the adapter's item-child click listener along with
        // this row's position.
        holder.addOnClickListener(R.id.iv_call);
    }
}
