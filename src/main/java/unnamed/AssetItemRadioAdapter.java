/*
 * Shows asset items in a grid three per row. Each item shows its ratio, its name and a dot colored
 * by its level. A divider is shown under every row except the last.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.fennevik.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 展示资产的明细数据，配置比例信息（xx%）
 */

public class AssetItemRadioAdapter extends BaseQuickAdapter<AllocationItem, BaseViewHolder> {

    public AssetItemRadioAdapter(int layoutResId,
                                 @Nullable List<AllocationItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationItem item) {
        bindAssetItem(helper, item);
    }

    /**
     * 具体资产比例, 资产名称
     * @param helper
     * @param item
     */
    protected void bindAssetItem(BaseViewHolder helper, AllocationItem item) {

        // The ratio is formatted and followed by "%".
        helper.setText(R.id.tv_radio, DateUtils.formatPercent(item.getPercent()) + "%");
        helper.setText(R.id.tv_asset_name, item.getName());

        //计算当前条目所在行数
        int allColumns = mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() / 3 + 1;
        int pos = helper.getAdapterPosition() + 1;
        int line = pos % 3 == 0 ? pos / 3 : pos / 3 + 1;
        helper.setVisible(R.id.line, allColumns != line);
        ImageView imageView = helper.getView(R.id.iv_circle);
        GradientDrawable drawable = (GradientDrawable) imageView.getBackground().mutate();
        // The level value is used directly as the dot's color int.
        drawable.setColor(item.getLevel());
    }
}
