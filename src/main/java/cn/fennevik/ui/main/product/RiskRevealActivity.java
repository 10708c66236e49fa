/*
 * Displays a titled risk disclosure screen whose text comes only from the launching intent.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import unnamed.StringUtils;

public class RiskRevealActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_risk_reveal)
    TextView tv_risk_reveal;
    public static final String EXTRA_RISK_INFO = "extra_risk_info";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_reveal;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText("风险揭示");
        // Callers must put the text under EXTRA_RISK_INFO; it goes through
        // StringUtils.toStyledText before it is set on the view.
        String riskInfo = getIntent().getStringExtra(EXTRA_RISK_INFO);
        tv_risk_reveal.setText(StringUtils.toStyledText(riskInfo));


    }

}
