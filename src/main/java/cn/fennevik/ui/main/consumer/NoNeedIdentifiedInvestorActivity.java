/*
 * Lets the user pick an investor and returns the choice to the caller as a RESULT_OK intent with
 * id, name and mobile extras. A selection can come from the embedded
 * NoNeedIdentifiedInvestorFragment through the listener method, or from the search screen opened
 * by the title's right button. Both paths end in onInvestorSelected, which sets the result and
 * closes the screen.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.main.product.NoNeedIdentifiedInvestorFragment;
import cn.fennevik.ui.main.product.NoNeedIdentifiedInvestorSearchActivity;

public class NoNeedIdentifiedInvestorActivity extends BaseFragmentActivity implements NoNeedIdentifiedInvestorFragment.InvestorSelectListener {
    public static final String EXTRA_INVESTOR_ID = "extra_investor_id";
    public static final String EXTRA_INVESTOR_NAME = "extra_investor_name";
    public static final String EXTRA_INVESTOR_MOBILE = "extra_investor_mobile";

    /**
     * Request code that marks the search screen's result in onActivityResult.
     */
    public static final int REQUEST_SELECT_INVESTOR = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_need_identified_investor;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.consumer_select_investor);
        // Only an icon is shown on the right of the title, which opens the search screen.
        setRightTitle(null, R.drawable.icon_search, 0, 0, 0);
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                Intent intent = new Intent(NoNeedIdentifiedInvestorActivity.this, NoNeedIdentifiedInvestorSearchActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_INVESTOR);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unmatched results fall through to super without selecting anything.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_INVESTOR:
                    // The search screen's extras are relayed under the same keys, and a missing id
                    // becomes -1.
                    onInvestorSelected(
                            data.getLongExtra(EXTRA_INVESTOR_ID, -1),
                            data.getStringExtra(EXTRA_INVESTOR_NAME),
                            data.getStringExtra(EXTRA_INVESTOR_MOBILE));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onInvestorSelected(long investorId, String investorName, String investorMobile) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_INVESTOR_ID, investorId);
        intent.putExtra(EXTRA_INVESTOR_NAME, investorName);
        intent.putExtra(EXTRA_INVESTOR_MOBILE, investorMobile);
        // The result must be set before the screen closes, because the caller receives it when the
        // activity finishes.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

}
