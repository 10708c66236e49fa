/*
 * Binds each invested person's name to the tv_name view of the row layout.
 */
package unnamed;

import android.support.annotation.Nullable;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.IncastConsumerModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 被投人名称
 */

public class InvestedNameAdapter extends BaseQuickAdapter<IncastConsumerModel.SearchInvestedVo, BaseViewHolder> {

    /**
     * The layout given here must contain a tv_name view for bindInvestedName to fill.
     */
    public InvestedNameAdapter(int layoutResId,
                         @Nullable List<IncastConsumerModel.SearchInvestedVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncastConsumerModel.SearchInvestedVo item) {
        bindInvestedName(helper, item);
    }

    /**
     * 展示被投人名称
     * @param helper
     * @param model
     */
    protected void bindInvestedName(BaseViewHolder helper, IncastConsumerModel.SearchInvestedVo model) {

        helper.setText(R.id.tv_name, model.getName());
    }
}
