/*
 * Lists the answer options of one evaluation question. Any option whose id is in the selected-id
 * list given at construction is highlighted in colorPrimary. The list is kept by reference and
 * read on every bind, so changes made to it later show up when rows are rebound.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.EvaluationResultModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluationOptionAdapter extends BaseQuickAdapter<EvaluationResultModel.InvestorQuestionListBean.OptionsBean, BaseViewHolder> {

    private List<Integer> selectedIds;

    public EvaluationOptionAdapter(int layoutResId, List<EvaluationResultModel.InvestorQuestionListBean.OptionsBean> data, List<Integer> selectedIds) {
        super(layoutResId, data);
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationResultModel.InvestorQuestionListBean.OptionsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder viewHolder, EvaluationResultModel.InvestorQuestionListBean.OptionsBean data) {
        if (null != data) {
            viewHolder.setText(R.id.tv_option, data.getDescription());
            // 设置选中状态
            TextView tvOption = (TextView) viewHolder.getView(R.id.tv_option);
            // On the first bind of a view, its layout text colours are saved in a tag. Each later
            // bind restores them before highlighting, so a recycled row that showed a selected
            // option does not stay highlighted.
            if (tvOption.getTag(R.id.tv_option) == null) {
                tvOption.setTag(R.id.tv_option, tvOption.getTextColors());
            }
            tvOption.setTextColor((ColorStateList) tvOption.getTag(R.id.tv_option));
            // A null list counts as empty, so no option is highlighted. Example: with ids [3, 7],
            // an option with id 7 has its text turned colorPrimary.
            int size = selectedIds == null ? 0 : selectedIds.size();
            for (int i = 0; i < size; i++) {
                if (data.getId() == selectedIds.get(i).intValue()) {
                    ((TextView) viewHolder.getView(R.id.tv_option)).setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                }
            }
        }
    }

}
