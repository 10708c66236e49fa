/*
 * Binds a list of SelectItem options into rows of the given layout. Each row shows the option text
 * and a check mark that is visible only for checked items.
 */
package unnamed;

import cn.fennevik.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 可选值列表：每行显示选项文字，选中的行显示勾选标记
 */
public class SelectTypeAdapter2 extends BaseQuickAdapter<SelectItem, BaseViewHolder> {

    public SelectTypeAdapter2(int layoutResId, List<SelectItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectItem item) {
        helper.setText(R.id.tv_select_type, item.getText());
        // Rows are recycled, so visibility is set on every bind, for unchecked items too.
        helper.setVisible(R.id.iv_check, item.isChecked());
    }
}
