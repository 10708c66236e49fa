/*
 * Titles the screen and adds the watermark. It then places a HistoryNetValueFragment for the
 * product id from the intent into the container frame, and that fragment does all loading.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;

import cn.fennevik.R;

import unnamed.FragmentUtils;

public class HistoryNetValueActivity extends BaseProductActivity {
    private long productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_net_value;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText("历史净值");
        addWaterMark();
        // 产品id
        productId = getIntent().getLongExtra("extra_product_id", -1);
        // A missing product id extra arrives here as -1 and is passed on unchanged to the
        // fragment.
        FragmentUtils.addFragment(getSupportFragmentManager(),
                HistoryNetValueFragment.newInstance(productId),
                R.id.frame_history_container);
    }
}
