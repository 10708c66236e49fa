/*
 * Binds each evaluation question as a title plus a nested list of its options, passing the
 * investor's answer id to EvaluationOptionAdapter.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.EvaluationResultModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvestorQuestionAdapter extends BaseQuickAdapter<EvaluationResultModel.InvestorQuestionListBean, BaseViewHolder> {



    @Override
    protected void convert(BaseViewHolder helper, EvaluationResultModel.InvestorQuestionListBean item) {
        bindQuestion(helper,item);
    }

    public InvestorQuestionAdapter(int layoutResId, List<EvaluationResultModel.InvestorQuestionListBean> data) {
        super(layoutResId, data);
    }

    protected void bindQuestion(BaseViewHolder helper,EvaluationResultModel.InvestorQuestionListBean mItem){
        // A null item leaves the row untouched, with no title or options set.
        if (null != mItem){
            // The question id and description are substituted into the option_title format string.
            helper.setText(R.id.tv_result_title, mContext.getResources().getString(R.string.option_title, mItem.getId(), mItem.getDescription()));
            List<EvaluationResultModel.InvestorQuestionListBean.OptionsBean> list = mItem.getOptions();
            RecyclerView rv = (RecyclerView) helper.getView(R.id.rv_options);
            // A new layout manager and option adapter are created on every bind, replacing
            // whatever the recycled nested list showed before.
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            EvaluationOptionAdapter optionAdapter = new EvaluationOptionAdapter(R.layout.item_option, list, mItem.getAnswerId());
            rv.setAdapter(optionAdapter);
        }
    }


}
