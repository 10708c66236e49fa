/*
 * Binds each asset allocation model to a row with its name and introduction. The owner value picks
 * one of two layouts for the row. A negative owner shows risk tags and hides the amount. Any other
 * owner hides the tags and shows the total amount, but only when that amount is non-null and
 * non-zero.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.AssetAllocationModel;
import cn.fennevik.widget.tagview.TagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 组合适配器
 */

public class AssetAllocationAdapter extends BaseQuickAdapter<AssetAllocationModel, BaseViewHolder> {

    public AssetAllocationAdapter(int layoutResId,
                            @Nullable List<AssetAllocationModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetAllocationModel item) {
        bindAsset(helper, item);
    }

    /**
     * 展示组合
     * @param helper
     * @param model
     */
    protected void bindAsset(BaseViewHolder helper, AssetAllocationModel model) {

        TagView tagView = helper.getView(R.id.tagview);
        TextView tvMoney = helper.getView(R.id.tv_asset_money);

        helper.setText(R.id.tv_name, model.getName())
                .setText(R.id.tv_introduce, model.getIntroduction());
        if (model.getOwner() < 0) {
            // Rows are recycled, so tags from a previously bound model are cleared before any new
            // ones are added.
            tagView.clearTags();
            tagView.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.GONE);

            //风险标签不为空则展示
            String label = model.getRiskName();
            if (!StringUtils.isEmpty(label)) {
                // The risk name is a comma-separated list, and each part becomes its own tag, so
                // "a,b" gives two tags.
                tagView.addTags(label.split(","));
            }
        } else {

            //隐藏标签
            tagView.setVisibility(View.GONE);

            //资产规模
            Double totalAmount = model.getTotalAmount();
            // A null or zero total hides the amount. The text is still set, with "0.00" standing
            // in for null.
            tvMoney.setVisibility((totalAmount == null || totalAmount == 0)
                    ? View.GONE : View.VISIBLE);
            tvMoney.setText(
                    mContext.getString(
                    R.string.asset_assets_money,
                            totalAmount == null ? "0.00" : DateUtils.formatAmount(totalAmount)));
        }
    }
}
