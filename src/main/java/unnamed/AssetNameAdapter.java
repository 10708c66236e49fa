/*
 * Binds each asset allocation model's name to the tv_name view of the row layout.
 */
package unnamed;

import android.support.annotation.Nullable;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.AssetAllocationModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 资产配置名称
 */

public class AssetNameAdapter extends BaseQuickAdapter<AssetAllocationModel, BaseViewHolder> {

    /**
     * The layout given here must contain a tv_name view for bindAssetName to fill.
     */
    public AssetNameAdapter(int layoutResId,
                         @Nullable List<AssetAllocationModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetAllocationModel item) {
        bindAssetName(helper, item);
    }

    /**
     * 展示资产配置名称
     * @param helper
     * @param model
     */
    protected void bindAssetName(BaseViewHolder helper, AssetAllocationModel model) {

        helper.setText(R.id.tv_name, model.getName());
    }
}
