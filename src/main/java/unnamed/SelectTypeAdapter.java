/*
 * Binds a type-choice row by writing the model's type name into its text view. No click handling,
 * selection state or styling is set here, so any reaction to taps is left to whatever listens on
 * the adapter.
 */
package unnamed;

import cn.fennevik.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectTypeAdapter extends BaseQuickAdapter<SelectTypeModel, BaseViewHolder> {

    public SelectTypeAdapter(final int layoutResId, final List<SelectTypeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SelectTypeModel item) {
        bindSelectType(helper, item);
    }

    /**
     * 绑定选择类型
     *
     * @param holder
     * @param selectTypeModel
     */
    protected void bindSelectType(final BaseViewHolder holder, final SelectTypeModel selectTypeModel) {
        holder.setText(R.id.tv_select_type, selectTypeModel.getTypeName());
    }

}
