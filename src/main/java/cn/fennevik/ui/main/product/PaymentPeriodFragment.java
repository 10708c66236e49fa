/*
 * Shows a list of repayment periods for one product, using the list plumbing from
 * BaseStatusFragment. newInstance packs the product id, sign amount and pay date into the
 * arguments. initAdapter reads them back and installs the adapter with a header. requestData sends
 * them to the repayment-plan call and passes the result to onDataLoaded.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.net.api2.content.PeriodPayModel;

import java.util.List;

import unnamed.BaseObserver;
import unnamed.LegacyApiManager;
import unnamed.PeriodPayAdapter;
import unnamed.ProductSignRequest;
import unnamed.RxHelper;

/**
 * 缴费周期
 */
public class PaymentPeriodFragment extends BaseStatusFragment {

    private long productId;
    private String signAmount;
    private String payDate;

    /**
     * The argument keys here must match the ones read in initAdapter. A fragment built without
     * this factory has no arguments, so getArguments() returns null there.
     */
    public static PaymentPeriodFragment newInstance(long productId, String signAmount, String payDate) {
        PaymentPeriodFragment fragment = new PaymentPeriodFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_product_id", productId);
        bundle.putString("extra_sign_amount", signAmount);
        bundle.putString("extra_pay_date", payDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initAdapter() {
        productId = getArguments().getLong("extra_product_id");
        signAmount = getArguments().getString("extra_sign_amount");
        payDate = getArguments().getString("extra_pay_date");

        adapter = new PeriodPayAdapter(R.layout.item_payment_period, dataList);
        base_recycler_view.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.header_payment_period, (ViewGroup) base_recycler_view.getParent(), false);
        adapter.addHeaderView(view);
    }

    @Override
    public void requestData() {
        // The three fields are set only in initAdapter. Until that has run, they are still null or
        // 0.
        String body = new ProductSignRequest(payDate,productId, signAmount).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().calculateRepayPlan(body)
                .compose(RxHelper.<List<PeriodPayModel>>unwrapResponse())
                .compose(this.<List<PeriodPayModel>>bindToLifecycle())
                .subscribe(new BaseObserver<List<PeriodPayModel>>(getContext()) {
                    @Override
                    public void onNext(List<PeriodPayModel> list) {
                        // The response list replaces dataList instead of being appended to it.
                        dataList = list;
                        onDataLoaded(dataList);
                    }
                });
    }
}
