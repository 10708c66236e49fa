/*
 * Binds each product category's name to the tv_name view of the row layout.
 */
package unnamed;

import android.support.annotation.Nullable;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.ProductCategoryModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 产品类别搜索适配器
 */

public class CategoryAdapter extends BaseQuickAdapter<ProductCategoryModel.CategoryBean, BaseViewHolder> {

    /**
     * The layout given here must contain a tv_name view for bindCategory to fill.
     */
    public CategoryAdapter(int layoutResId, @Nullable List<ProductCategoryModel.CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryModel.CategoryBean item) {
        bindCategory(helper, item);
    }

    /**
     * 展示某一个分类标签
     *
     * @param helper
     * @param categoryBean
     */
    protected void bindCategory(BaseViewHolder helper, ProductCategoryModel.CategoryBean categoryBean) {

        //分类名称
        helper.setText(R.id.tv_name, categoryBean.getName());
    }
}
