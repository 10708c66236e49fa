/*
 * Binds product list rows in one of two layouts chosen by category. Insurance products show a
 * background image, minimum amount and review. Other categories use a three-column left, middle
 * and right block, whose values and captions depend on the category, plus a review line. After
 * that, a status label is shown or hidden. Row text colours are then set from the status and
 * category, with status 2 switching the texts to c10.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.common.ProductType;
import cn.fennevik.net.api2.content.ProductListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 品种列表数据-适配器
 */
public class ProductListAdapter extends BaseQuickAdapter<ProductListModel.ProductListDetailBean, BaseViewHolder> {

    public ProductListAdapter(int layoutResId, List<ProductListModel.ProductListDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListModel.ProductListDetailBean item) {
        bindItem(helper, item);
    }

    /**
     * The product name is set first in every case, and then the category decides which of the two
     * sub-layouts is visible. A non-insurance category that matches none of the branches below
     * still gets the block and the review line but no column texts from this method.
     */
    protected void bindItem(BaseViewHolder viewHolder, ProductListModel.ProductListDetailBean data) {
        // 名称
        viewHolder.setText(R.id.tv_product_name, data.getName());
        // Insurance rows hide the non-insurance block and show their own. This branch does not
        // touch tv_comment or ll_comment, although the colour step at the end still recolours
        // tv_comment.
        if (ProductType.INSURE.getType() == data.getCategoryProperty()) {   // 保险类型
            viewHolder.setVisible(R.id.non_insure_product, false);
            viewHolder.setVisible(R.id.insure_product, true);
            // 产品背景图片
            ImageView image = (ImageView) viewHolder.getView(R.id.img_bg);
            // Glide loads the URL that OssImageUtils builds from smallPic with the arguments 350
            // and 750, not the raw smallPic value.
            String pic = OssImageUtils.buildResizedImageUrlWithSize(data.getSmallPic(), 350, 750);
            GlideImageLoader2.load(mContext, pic, image);
            // 产品名称
            viewHolder.setText(R.id.tv_insure_name, data.getName());
            // 起投金额
            viewHolder.setText(R.id.tv_limit_invest_amount,
                    mContext.getResources().getString(R.string.productStart, DateUtils.formatAmount(data.getMinAmount()),
                            data.getCurrencyUnit()));
            // 产品点评
            viewHolder.setText(R.id.tv_insure_des, data.getProductReview());
        } else {   // 非保险类型产品
            viewHolder.setVisible(R.id.non_insure_product, true);
            viewHolder.setVisible(R.id.insure_product, false);
            // The review line is made visible for every non-insurance category. The P2P branch
            // hides it again at its end, so P2P rows are the only non-insurance rows without it.
            viewHolder.setVisible(R.id.ll_comment, true);
            // 产品点评
            viewHolder.setText(R.id.tv_comment,
                    mContext.getResources().getString(R.string.productCommend, data.getProductReview()));
            // 产品详情相关
            if (ProductType.P2P.getType() == data.getCategoryProperty()) {   // P2P
                // P2P puts the annual return on the left and the minimum amount joined to the
                // currency unit in the middle. The right column depends on termType.
                viewHolder.setText(R.id.tv_left, data.getAnnualReturn());
                viewHolder.setText(R.id.tv_left_des, "业绩比较基准");
                viewHolder.setText(R.id.tv_middle, DateUtils.formatAmount(data.getMinAmount()) + data.getCurrencyUnit());
                viewHolder.setText(R.id.tv_middle_des, "起投金额");
                // termType 1 shows the return date under a due-date caption, and 2 and 3 both show
                // the term. Any other termType gets no right-column text from this method.
                if (data.getTermType() == 1) {  // 到期日
                    viewHolder.setText(R.id.tv_right_des, "到期日");
                    viewHolder.setText(R.id.tv_right, data.getReturnDate());
                } else if (data.getTermType() == 2) { // 期限
                    viewHolder.setText(R.id.tv_right_des, "期限");
                    viewHolder.setText(R.id.tv_right, data.getTerm());
                } else if (data.getTermType() == 3) {   // 期限
                    viewHolder.setText(R.id.tv_right_des, "期限");
                    viewHolder.setText(R.id.tv_right, data.getTerm());
                }

                viewHolder.setVisible(R.id.ll_comment, false);
            } else if (ProductType.TRUST_PLAN.getType() == data.getCategoryProperty()) {  // 信托计划
                // The TRUST_PLAN, ASSET_MANAGEMENT_PLAN, STOCK_PRIVATE_FUND, MOTHER_FUND and
                // OVERSEAS_INVEST branches share one pattern. Each puts the annual return on the
                // left, the formatted minimum amount plus currency unit in the middle and the term
                // on the right. Only the caption strings differ between them.
                viewHolder.setText(R.id.tv_left, data.getAnnualReturn());
                viewHolder.setText(R.id.tv_left_des, "预期年化收益率");
                viewHolder.setText(R.id.tv_middle, DateUtils.formatAmount(data.getMinAmount()) + data.getCurrencyUnit());
                viewHolder.setText(R.id.tv_middle_des, "起投金额");
                viewHolder.setText(R.id.tv_right, data.getTerm());
                viewHolder.setText(R.id.tv_right_des, "信托期限");
            } else if (ProductType.ASSET_MANAGEMENT_PLAN.getType() == data.getCategoryProperty()) {   // 资管计划
                viewHolder.setText(R.id.tv_left, data.getAnnualReturn());
                viewHolder.setText(R.id.tv_left_des, "业绩比较基准");
                viewHolder.setText(R.id.tv_middle, DateUtils.formatAmount(data.getMinAmount()) + data.getCurrencyUnit());
                viewHolder.setText(R.id.tv_middle_des, "最低认购/参与金额");
                viewHolder.setText(R.id.tv_right, data.getTerm());
                viewHolder.setText(R.id.tv_right_des, "存续期");
            } else if (ProductType.STOCK_PRIVATE_FUND.getType() == data.getCategoryProperty()) {   // 股票类私募基金
                viewHolder.setText(R.id.tv_left, data.getAnnualReturn());
                viewHolder.setText(R.id.tv_left_des, "业绩比较基准");
                viewHolder.setText(R.id.tv_middle, DateUtils.formatAmount(data.getMinAmount()) + data.getCurrencyUnit());
                viewHolder.setText(R.id.tv_middle_des, "起投金额");
                viewHolder.setText(R.id.tv_right, data.getTerm());
                viewHolder.setText(R.id.tv_right_des, "存续期");
            } else if (ProductType.MOTHER_FUND.getType() == data.getCategoryProperty()) {   // 母基金
                viewHolder.setText(R.id.tv_left, data.getAnnualReturn());
                viewHolder.setText(R.id.tv_left_des, "业绩比较基准");
                viewHolder.setText(R.id.tv_middle, DateUtils.formatAmount(data.getMinAmount()) + data.getCurrencyUnit());
                viewHolder.setText(R.id.tv_middle_des, "起投金额");
                viewHolder.setText(R.id.tv_right, data.getTerm());
                viewHolder.setText(R.id.tv_right_des, "存续期");
            } else if (ProductType.OVERSEAS_INVEST.getType() == data.getCategoryProperty()) {   // 境外投资
                viewHolder.setText(R.id.tv_left, data.getAnnualReturn());
                viewHolder.setText(R.id.tv_left_des, "业绩比较基准");
                viewHolder.setText(R.id.tv_middle, DateUtils.formatAmount(data.getMinAmount()) + data.getCurrencyUnit());
                viewHolder.setText(R.id.tv_middle_des, "起投金额");
                viewHolder.setText(R.id.tv_right, data.getTerm());
                viewHolder.setText(R.id.tv_right_des, "存续期");
            } else if (ProductType.SECURITY_PRIVATE_FUND.getType() == data.getCategoryProperty()) {   // 证券私募基金
                // SECURITY_PRIVATE_FUND and PUBLIC_FUND move the minimum amount to the left column
                // and put the net value in the middle, with the net-value date appended in
                // parentheses when present. Example: net value 1.0523 with date text D shows
                // 1.0523(D). With an empty date it shows 1.0523.
                viewHolder.setText(R.id.tv_left, DateUtils.formatAmount(data.getMinAmount()) + data.getCurrencyUnit());
                viewHolder.setText(R.id.tv_left_des, "起投金额");
                viewHolder.setText(R.id.tv_middle, data.getNetValue() + (StringUtils.isEmpty(data.getNetValueDate()) ? "" : ("(" + data.getNetValueDate() + ")")));
                viewHolder.setText(R.id.tv_middle_des, "净值");
                viewHolder.setText(R.id.tv_right, data.getTerm());
                viewHolder.setText(R.id.tv_right_des, "封闭期");
            } else if (ProductType.PUBLIC_FUND.getType() == data.getCategoryProperty()) { // 公募基金
                viewHolder.setText(R.id.tv_left, DateUtils.formatAmount(data.getMinAmount()) + data.getCurrencyUnit());
                viewHolder.setText(R.id.tv_left_des, "起投金额");
                viewHolder.setText(R.id.tv_middle, data.getNetValue() + (StringUtils.isEmpty(data.getNetValueDate()) ? "" : ("(" + data.getNetValueDate() + ")")));
                viewHolder.setText(R.id.tv_middle_des, "净值");
                viewHolder.setText(R.id.tv_right, data.getTerm());
                viewHolder.setText(R.id.tv_right_des, "封闭期");
            }
        }

        // 产品状态
        TextView productStatusTextView = (TextView) viewHolder.getView(R.id.tv_product_status);
        // Categories 1 and 9 hide the status label. The grey text colours below apply only to
        // other categories.
        if (data.getCategoryProperty() == 1 || data.getCategoryProperty() == 9) {        // 类别 1 和 9 不显示产品状态
            // Categories 1 and 9 are compared as raw numbers here rather than through ProductType.
            // For them, setStatusStyle is not called.
            productStatusTextView.setVisibility(View.GONE);
        } else {
            productStatusTextView.setVisibility(View.VISIBLE);
            setStatusStyle(productStatusTextView, data.getStatus());
        }
            // 当状态为募集结束时，统一使用 c10 字体颜色
            if (2 == data.getStatus() && data.getCategoryProperty() != 1 && data.getCategoryProperty() != 9) {
                // This step also runs for insurance rows, so it recolours the views of the hidden
                // three-column block as well.
                int color = ContextCompat.getColor(mContext, R.color.c10);
                viewHolder.setTextColor(R.id.tv_product_name, color).setTextColor(R.id.tv_left, color)
                        .setTextColor(R.id.tv_left_des, color).setTextColor(R.id.tv_middle, color)
                        .setTextColor(R.id.tv_middle_des, color).setTextColor(R.id.tv_right, color).setTextColor(R.id.tv_right_des, color)
                        .setTextColor(R.id.tv_comment, color);
            } else {
                // Rows that are not status 2, and rows in categories 1 and 9, reset the name,
                // middle and right values to c3, the left value to c30, and the captions and
                // review to c18. This clears any c10 a recycled row kept from a status-2 product.
                int color1 = ContextCompat.getColor(mContext, R.color.c3);
                int color2 = ContextCompat.getColor(mContext, R.color.c30);
                int color3 = ContextCompat.getColor(mContext, R.color.c18);
                viewHolder.setTextColor(R.id.tv_product_name, color1).setTextColor(R.id.tv_left, color2)
                        .setTextColor(R.id.tv_left_des, color3).setTextColor(R.id.tv_middle, color1)
                        .setTextColor(R.id.tv_middle_des, color3).setTextColor(R.id.tv_right, color1).setTextColor(R.id.tv_right_des, color3)
                        .setTextColor(R.id.tv_comment, color3);
            }
    }

    /**
     * 设置显示产品状态样式
     */
    private void setStatusStyle(TextView product_status, int status) {
        // Maps the status to a text, a colour and a background. Status 0 uses c30 with
        // shape_product_preheating, 1 uses colorPrimary with shape_product_raising, and 2 uses c10
        // with shape_product_raised. Any other status leaves the label's previous text, colour and
        // background in place.
        if (status == 0) {
            product_status.setTextColor(ContextCompat.getColor(mContext, R.color.c30));
            product_status.setText("预热中");
            product_status.setBackgroundResource(R.drawable.shape_product_preheating);
        } else if (1 == status) {
            product_status.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            product_status.setText("募集中");
            product_status.setBackgroundResource(R.drawable.shape_product_raising);
        } else if (2 == status) {
            product_status.setTextColor(ContextCompat.getColor(mContext, R.color.c10));
            product_status.setText("募集结束");
            product_status.setBackgroundResource(R.drawable.shape_product_raised);
        }
    }

}
