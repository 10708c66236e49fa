/*
 * Shows an investor's survey result: the risk name as a list header, followed by the answered
 * questions. initPage reads the investor id from the launching intent and requests the detail
 * right away. The RecyclerView's divider, layout manager and adapter are set up only once the
 * response arrives on the main thread.
 */
package cn.fennevik.ui.main.consumer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.EvaluationResultModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ApiManager;
import unnamed.DividerItemDecoration2;
import unnamed.InvestorQuestionAdapter;
import unnamed.LongValueSubmitRequest;
import unnamed.BaseObserver;

public class EvaluationResultActivity extends BaseFragmentActivity {

    private long investorId;

    private InvestorQuestionAdapter evaluationAdapter;


    @BindView(R.id.rv_evaluation_result)
    RecyclerView rv_evaluation_result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_result;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.evaluation_result);

        // If the extra is missing, -1 is used, and it is still sent in the request.
        investorId = getIntent().getLongExtra("extra_investor_id", -1);

        initPush();
    }


    private void initPush() {
        String jsonStr = new LongValueSubmitRequest(investorId).buildRequestBody();
        BaseObserver<EvaluationResultModel> subscriber = new BaseObserver<EvaluationResultModel>(this) {
            @Override
            public void onNext(EvaluationResultModel resultModel) {
                showResult(resultModel);
            }

            public void showResult(EvaluationResultModel resultModel) {
                // The list is configured inside the callback, so a failed request leaves it
                // without an adapter.
                DividerItemDecoration2 divider = new DividerItemDecoration2(EvaluationResultActivity.this, 0, R.drawable.item_divider);
                rv_evaluation_result.addItemDecoration(divider);
                rv_evaluation_result.setLayoutManager(new LinearLayoutManager(EvaluationResultActivity.this));
                evaluationAdapter = new InvestorQuestionAdapter(R.layout.item_evaluation_result, resultModel.getInvestorQuestionList());
                rv_evaluation_result.setAdapter(evaluationAdapter);
                // The header is added after the adapter exists, because it is attached to that
                // adapter and not to the RecyclerView.
                evaluationAdapter.addHeaderView(getLoadingDialog(resultModel.getRiskName()));
            }
        };

        ApiManager.getInstance().getApiService().getSurveyDetail(jsonStr)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    private View getLoadingDialog(String riskName) {
        // The RecyclerView's parent is passed so the header gets layout parameters, and false
        // leaves attaching it to the adapter.
        View headView = getLayoutInflater().inflate(R.layout.head_evaluation_result, (ViewGroup) rv_evaluation_result.getParent(), false);

        TextView tv_evaluation_result = (TextView) headView.findViewById(R.id.tv_evaluation_result);
        tv_evaluation_result.setText(riskName);

        return headView;
    }

}
