/*
 * Lets the user search investors by keyword and sends the tapped investor back to the calling
 * screen, but only if that investor passes the product's risk check. The keyboard's search action
 * calls search() on the embedded IdentifiedInvestorSearchFragment. That fragment calls back
 * onInvestorSelected. An accepted bean is returned under EXTRA_INVESTOR with RESULT_OK and the
 * page closes. A rejected one gets one of two confirm dialogs and the page stays open.
 */
package cn.fennevik.ui.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.IdentifiedInvestorModel;
import cn.fennevik.ui.contacts.ClearEditText;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;

/**
 * 投资人信息-搜索页
 */

public class IdentifiedInvestorSearchActivity extends BaseFragmentActivity implements IdentifiedInvestorSearchFragment.InvestorSelectListener {

    public static final String EXTRA_INVESTOR_ID = "extra_investor_id";
    public static final String EXTRA_INVESTOR = "extra_investor";

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.filter_edit)
    ClearEditText filter_edit;

    private IdentifiedInvestorSearchFragment searchFragment;

    private int productRiskValue;
    private int productProperty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identified_investor_search;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        hideNavBar();

        searchFragment = (IdentifiedInvestorSearchFragment) getFragmentById(R.id.fragment_identified_investor_search);

        // Both extras default to -1 when the caller omits them. -1 has every bit set, so the mask
        // test in onInvestorSelected then passes for any non-zero investor risk value.
        productRiskValue = getIntent().getIntExtra("extra_product_risk_value", -1);
        productProperty = getIntent().getIntExtra("extra_product_property", -1);

        filter_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; other actions return false so their default
                // handling still runs. An empty keyword hides the keyboard but starts no search
                // and leaves the current results in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard(getApplicationContext(), filter_edit);

                    String keyword = filter_edit.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        if (searchFragment != null) {
                            searchFragment.search(keyword);
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void OnClick(View v) {
        onBackPressed();
    }

    @Override
    public void onInvestorSelected(IdentifiedInvestorModel.IdentifiedInvestorBean investor) {

        int riskValue = investor.getRiskValue();
        Integer type = investor.getType();
        Integer status = investor.getStatus();
        // An investor is accepted when any one of four tests holds. The risk test is a bit mask:
        // with productRiskValue 6 and riskValue 4, 6 & 4 = 4, so it passes; with riskValue 1, 6 &
        // 1 = 0, so it fails. A productRiskValue of 0 accepts everyone.
        if ((type == 2 && status == 1) || (productProperty == 9) || (productRiskValue == 0) ||
                (productRiskValue & riskValue) != 0) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_INVESTOR, investor);
            setResult(RESULT_OK, intent);
            // 结束当前页面
            onBackPressed();
        } else {
            // A rejected riskValue of 0 has no bits that could match, so it gets the not-evaluated
            // prompt; any other rejected value gets the mismatch prompt.
            if (riskValue == 0)
                showUnEvaluationPrompt();
            else
                showEvaluationUnmatched();
        }
    }

    /**
     * 显示未评估提示
     */
    private void showUnEvaluationPrompt() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(true);
        dialog.setTitle(R.string.un_evaluation_prompt);
        dialog.setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is not shown while the activity is finishing, so no window is attached to an
        // activity that is going away.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 显示风险评估不匹配提示
     */
    private void showEvaluationUnmatched() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelable(true);
        dialog.setTitle(R.string.evaluation_un_match);
        dialog.setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
