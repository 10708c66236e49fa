/*
 * Binds product cards. It also calls an AnimationHelper when each holder is created and before
 * each bind, passing the position and item count. The text depends on categoryProperty. Category 1
 * shows the expected annual return, the limit amount and a term line chosen by termType. Category
 * 9 shows a start amount and hides the term. Every other category shows the limit amount and a
 * plain term. The card image is resized to 320 and uses a placeholder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.ProductListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductListAdapter2 extends BaseQuickAdapter<ProductListModel.ProductListDetailBean,BaseViewHolder> {

    /**
     * One helper is created per adapter and shared by every holder it creates and binds.
     */
    private AnimationHelper animHelper = new AnimationHelper();

    public ProductListAdapter2(int layoutResId, List<ProductListModel.ProductListDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // The helper receives the new item view right after the library creates it, before any
        // data is bound.
        animHelper.onCreateViewHolder(parent, baseViewHolder.convertView);

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Called before super, so the helper sees the position and total count before
        // super.onBindViewHolder runs convert and fills the data.
        animHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductListModel.ProductListDetailBean item) {
        bindProduct(holder, item);
    }

    protected void bindProduct(BaseViewHolder holder, final ProductListModel.ProductListDetailBean productListDetailBean) {
        // 产品名称
        holder.setText(R.id.tv_product_name, productListDetailBean.getName());
        // Category 1 gets the formatted expected-return string; every other category shows
        // getProductReview text as is in the same view.
        if(productListDetailBean.getCategoryProperty()==1){
            // 预期年化
            holder.setText(R.id.tv_product_annual_return, mContext.getResources().getString(R.string.productExpectAnnualReturn, productListDetailBean.getAnnualReturn()));
        }
        else {
            holder.setText(R.id.tv_product_annual_return, productListDetailBean.getProductReview());
        }

        // 期限、起购金额
        if(productListDetailBean.getCategoryProperty()==9){
            holder.setText(R.id.tv_minAmount, mContext.getResources().getString(R.string.productStart, DateUtils.formatAmount(productListDetailBean.getMinAmount()), productListDetailBean.getCurrencyUnit()));
            holder.getView(R.id.tv_term).setVisibility(View.GONE);
        }
        else if(productListDetailBean.getCategoryProperty()==1){
            holder.setText(R.id.tv_minAmount, mContext.getResources().getString(R.string.productBigPicLimitAmount, DateUtils.formatAmount(productListDetailBean.getMinAmount()), productListDetailBean.getCurrencyUnit()));
            // Set back to VISIBLE on every bind because a recycled holder may still have the term
            // hidden from an earlier category-9 row.
            holder.getView(R.id.tv_term).setVisibility(View.VISIBLE);
            if(productListDetailBean.getTermType()==1)
                holder.setText(R.id.tv_term, mContext.getResources().getString(R.string.productReturnDate, productListDetailBean.getReturnDate()));
            else if(productListDetailBean.getTermType()==2)
                holder.setText(R.id.tv_term, mContext.getResources().getString(R.string.productBigPicTerm, productListDetailBean.getTerm()));
            else if(productListDetailBean.getTermType()==3){
                // Example: a term of "12" and a cycle string of "Q" give "12(Q)", which fills the
                // same term template as termType 2.
                String str =productListDetailBean.getTerm()+"("+productListDetailBean.getReturnCycleStr()+")";
                holder.setText(R.id.tv_term, mContext.getResources().getString(R.string.productBigPicTerm,str));
            }
        }
        else {
            // Every category other than 1 and 9 uses the limit-amount template and the plain term,
            // with no termType check.
            holder.setText(R.id.tv_minAmount, mContext.getResources().getString(R.string.productBigPicLimitAmount, DateUtils.formatAmount(productListDetailBean.getMinAmount()), productListDetailBean.getCurrencyUnit()));
            holder.getView(R.id.tv_term).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_term, mContext.getResources().getString(R.string.productBigPicTerm, productListDetailBean.getTerm()));
        }


        // 图片
        ImageView bigPic = (ImageView)holder.getView(R.id.img_bg);
        // The big picture is resized to 320 and uses the same background for placeholder and
        // error.
        String url = OssImageUtils.buildResizedImageUrl(productListDetailBean.getBigPic(), 320);
        GlideImageLoader2.loadWithPlaceholderAndError(mContext, url, bigPic, cn.fennevik.R.drawable.find_image_backgroud, cn.fennevik.R.drawable.find_image_backgroud);
    }
}
