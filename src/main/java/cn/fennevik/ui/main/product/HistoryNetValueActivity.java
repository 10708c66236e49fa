package cn.fennevik.ui.main.product;

import android.os.Bundle;

import cn.fennevik.R;

import unnamed.FragmentHelper;

/**
 * Hosts HistoryNetValueFragment for the product id it receives.
 */
public class HistoryNetValueActivity extends BaseProductActivity {
    private long productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_net_value;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText("历史净值");
        initPush();
        // 产品id
        productId = getIntent().getLongExtra("extra_product_id", -1);
        FragmentHelper.addFragment(getSupportFragmentManager(),
                HistoryNetValueFragment.newInstance(productId),
                R.id.frame_history_container);
    }
}
