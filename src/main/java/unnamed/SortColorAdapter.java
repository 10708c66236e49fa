/*
 * Binds sort options into a list. Each option's type text is coloured with the primary colour when
 * the option is checked and with c3 otherwise.
 */
package unnamed;

import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.SortModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 排序弹窗的选项列表，选中的一项以主题色显示
 */
public class SortColorAdapter extends BaseQuickAdapter<SortModel, BaseViewHolder> {

    public SortColorAdapter(int layoutResId, List<SortModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortModel item) {
        TextView tvSortType = (TextView) helper.getView(R.id.tv_sort_type);
        tvSortType.setText(item.getType());
        // The colour is set on every bind because a recycled row would otherwise keep the colour
        // of the option it showed before.
        tvSortType.setTextColor(mContext.getResources().getColor(item.isChecked() ? R.color.colorPrimary : R.color.c3));
    }
}
