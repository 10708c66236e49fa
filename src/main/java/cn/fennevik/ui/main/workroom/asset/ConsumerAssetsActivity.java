/*
 * Hosts an AssetAllocationFragment in consumer mode for the investor id taken from the launching
 * intent, so the fragment loads reservation assets for that investor.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

/**
 * 消费者资产配置界面
 */
public class ConsumerAssetsActivity extends BaseFragmentActivity {
    private long investorId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_asset;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.consumer_assets));
        // A missing extra yields INVALID_ID, which is then passed to the fragment as its id.
        investorId = getIntent().getLongExtra("extra_investor_id", AssetAllocationFragment.INVALID_ID);
        initPush();
    }

    public void initPush() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        AssetAllocationFragment fragment = AssetAllocationFragment.newInstance(AssetAllocationFragment.TYPE_CONSUMER, investorId);
        transaction.replace(R.id.fragment_consumer_asset, fragment);
        // replace swaps out any fragment already in the container rather than stacking a new one.
        // commitAllowingStateLoss still commits after state has been saved, but the change can be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
