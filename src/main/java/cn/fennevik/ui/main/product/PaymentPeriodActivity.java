/*
 * Opens the payment plan detail screen: it sets a fixed title, reads the product id, pay date and
 * amount from the intent, and places a PaymentPeriodFragment built from them in the frame
 * container.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import unnamed.FragmentUtils;

/**
 * 查看回款计划
 */
public class PaymentPeriodActivity extends BaseFragmentActivity {
    public static final String EXTRA_PAY_DATE = "extra_pay_date";
    public static final String EXTRA_SIGN_AMOUNT = "extra_sign_amount";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_period;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText("回款计划详情");
        // A missing product id arrives as -1.
        long id = getIntent().getLongExtra("extra_product_id", -1);
        String payDate = getIntent().getStringExtra(EXTRA_PAY_DATE);
        String amount = getIntent().getStringExtra(EXTRA_SIGN_AMOUNT);
        // newInstance takes the amount before the pay date.
        FragmentUtils.addFragment(getSupportFragmentManager(), PaymentPeriodFragment.newInstance(id, amount, payDate), R.id.frg_container);
    }
}
