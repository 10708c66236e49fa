/*
 * Shows the common-problems screen. On page setup it asks the API for the problem categories and,
 * on the main thread, fills a vertical container with one heading per category followed by that
 * category's questions, with thin indented dividers between them. Tapping a question opens a web
 * view on a detail URL built from the question's id. A null or empty result shows the empty-state
 * image instead. Rows are appended to whatever the container already holds.
 */
package cn.fennevik.ui.main.workroom.supportservice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.CommonProblemModel.CommonProblemBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.DensityUtil2;
import unnamed.EmptyRequest;

/**
 * 常见问题
 *
 */

public class CommonProblemActivity extends BaseFragmentActivity {
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commonproblem;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_supportservice_commonproblem));
        initPush();
    }

    private void initPush() {
        String jsonToken = new EmptyRequest().buildRequestBody();
        // The request body carries no parameters. bindToLifecycle ends the subscription with the
        // activity, so a late response does not touch views that are gone.
        ApiManager.getInstance().getApiService().listCommonProblems(jsonToken)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object data) {
                        // The observer hands back a plain Object, so the data is cast to the list
                        // of categories this screen expects.
                        showProblemTypes((List<CommonProblemBean>) data);
                    }
                });
    }

    private void showProblemTypes(List<CommonProblemBean> list) {
        if (list != null && list.size() > 0) {
            mIvEmpty.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                CommonProblemBean bean = list.get(i);
                // The heading is inflated with no parent, so it takes the container's default
                // layout params when added.
                TextView textView = (TextView) View.inflate(getApplicationContext(), R.layout.item_commonproblem_typename, null);
                textView.setText(bean.getTypeName());
                mLlContent.addView(textView);
                addQuestionViews(bean.getCommonQuestionList());
            }
        } else {
            mIvEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void addQuestionViews(List<CommonProblemBean.CommonQuestionListBean> questions) {
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                View view = View.inflate(getApplicationContext(), R.layout.item_commonproblem, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_type_name);
                // The question is held in a final local so that each row's listener opens its own
                // question and not a later one.
                final CommonProblemBean.CommonQuestionListBean question = questions.get(i);
                textView.setText(questions.get(i).getQuestion());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = URLChooser.getProblemDetailUrl(question.getId());
                        CommonWebViewActivity.launch(CommonProblemActivity.this, new CommonWebViewActivity.Builder().setLink(url).setShowFooter(false).build());
                    }
                });
                View line = View.inflate(getApplicationContext(), R.layout.view_split, null);
                // The divider fills the width, is half a dp high and starts 18dp from the left,
                // with dp converted to pixels for the screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil2.dp2px(getApplicationContext(), 0.5));
                layoutParams.setMargins(DensityUtil2.dp2px(getApplicationContext(), 18.0), 0, 0, 0);
                line.setLayoutParams(layoutParams);
                mLlContent.addView(view);
                // Dividers go only between questions, so a category with three questions gets two
                // dividers and none after its last row.
                if (i != questions.size() - 1) {
                    mLlContent.addView(line);
                }
            }
        }
    }

}
