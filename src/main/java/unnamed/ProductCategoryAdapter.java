/*
 * Binds each product category as a tag whose background and text colors reflect its checked flag.
 * Checked tags use the primary color with white text; others use white with dark gray text.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.ProductCategoryModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductCategoryAdapter extends BaseQuickAdapter<ProductCategoryModel.CategoryBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryModel.CategoryBean item) {
        bindCategory(helper,item);

    }

    public ProductCategoryAdapter(int layoutResId, List<ProductCategoryModel.CategoryBean> data) {
        super(layoutResId, data);
    }

    protected void bindCategory(BaseViewHolder holder,ProductCategoryModel.CategoryBean categoryBean){

        // The row background must be a GradientDrawable or this cast throws. mutate gives this row
        // its own drawable state, so recoloring it does not change other rows sharing the same
        // background resource.
        GradientDrawable myGrad = (GradientDrawable)holder.getConvertView().getBackground().mutate();

        holder.setText(R.id.tv_product_type,categoryBean.getName());
        // Both branches set both colors, so a recycled row never keeps the previous item's state.
        if (categoryBean.isChecked()){
            myGrad.setColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.setTextColor(R.id.tv_product_type,Color.parseColor("#ffffff"));
        }else {
            myGrad.setColor(Color.parseColor("#ffffff"));
            holder.setTextColor(R.id.tv_product_type,Color.parseColor("#333333"));
        }

    }

}
