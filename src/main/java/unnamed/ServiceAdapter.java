/*
 * Binds service search results to rows with a name and category name. A debounced tap hands the
 * item's fields to ContentOpener.openProduct, which opens the product.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.SearchAllModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<SearchAllModel.DataBean,BaseViewHolder> {
    public ServiceAdapter(int layoutResId, List<SearchAllModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchAllModel.DataBean item) {
        bindService(holder,item);
    }

    protected void bindService(BaseViewHolder holder, final SearchAllModel.DataBean data) {

        holder.setText(R.id.tv_title,data.getName());
        holder.setText(R.id.tv_sub_title,data.getCategoryName());

        holder.setOnClickListener(R.id.item, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Twelve arguments in a fixed order: the context, then eleven fields read from the
                // captured item when the row is tapped, such as template, id, property, status,
                // risk value and minimum amount.
                ContentOpener.openProduct(
                        mContext, data.getNewTemplate(), data.getId(), data.getProperty(), data.getStatus(),
                        data.getName(),data.getProductReview(),
                        data.getSmallPic(), data.getOutId(),
                        data.getRiskValue(), data.getMinAmount(), data.getCurrencyUnitStr());

            }
        });


    }

}
