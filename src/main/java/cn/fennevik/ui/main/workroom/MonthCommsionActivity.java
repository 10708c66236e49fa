/*
 * Loads the user's commission summary once and shows it when the page opens. The `independent`
 * flag in the session profile picks which total block is visible, the performance block or the
 * sign-amount block. The same flag hides or shows the performance cell in every month row. Month
 * rows are inflated from a separate layout and appended to `mLL` in the order the server returns
 * them.
 */
package cn.fennevik.ui.main.workroom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.CommsionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.UserSession;
import unnamed.DateUtils;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.EmptyRequest;

/**
 * Shows commission totals and then one row per entry returned by getCommission.
 */
public class MonthCommsionActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_total_commsion)
    TextView mTvTotalCommsion;
    @BindView(R.id.tv_total_performce)
    TextView mTvTotalPerformce;
    @BindView(R.id.tv_salesamount)
    TextView mTvSalesamount;
    @BindView(R.id.ll_content)
    LinearLayout mLL;
    @BindView(R.id.ll_yj)
    LinearLayout mLLyj;
    @BindView(R.id.ll_qy)
    LinearLayout mLLQy;
    @BindView(R.id.tv_total_qy)
    TextView mTvTotalQy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commsion;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // Loading is shown before the request starts; this class never hides it.
        showLoading();
        setTitleText(getString(R.string.workroom_item_monthcommsion));
        initPush();
    }

    private void initPush() {
        EmptyRequest contentRequest = new EmptyRequest();
        String contentParam = contentRequest.buildRequestBody();
        // Sends an empty request body. `observeOn` moves delivery to the main thread because
        // `bindCommissionModel` touches views.
        ApiManager.getInstance().getApiService()
                .getCommission(contentParam)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommsionModel>(this) {
                    @Override
                    public void onNext(CommsionModel result) {
                        bindResult(result);
                    }

                    public void bindResult(CommsionModel model) {
                        bindCommissionModel(model);
                    }
                });
    }

    private void bindCommissionModel(CommsionModel model) {
        // A null model leaves every view as laid out, with no totals and no rows.
        if (model != null) {
            int independent = UserSession.getInstance().getUserProfile().getIndependent();
            // Only the value 1 counts as independent: it shows the sign-amount block instead of
            // the performance block. Any other value shows performance.
            if (independent == 1) {
                mLLyj.setVisibility(View.GONE);
                mLLQy.setVisibility(View.VISIBLE);
            } else {
                mLLyj.setVisibility(View.VISIBLE);
                mLLQy.setVisibility(View.GONE);
            }
            Double salesAmount = model.getSalesAmount();
            Double totalCommission = model.getTotalCommission();
            Double totalPerformance = model.getTotalPerformance();
            // A missing amount shows as "0.00" rather than an empty or null text.
            mTvSalesamount.setText(salesAmount != null ? DateUtils.formatAmount(salesAmount) : "0.00");
            mTvTotalCommsion.setText(totalCommission != null ? DateUtils.formatAmount(totalCommission) : "0.00");
            mTvTotalPerformce.setText(totalPerformance != null ? DateUtils.formatAmount(totalPerformance) : "0.00");
            // The sign-amount total shows the same `salesAmount` value as the sales field above.
            mTvTotalQy.setText(salesAmount != null ? DateUtils.formatAmount(salesAmount) : "0.00");
            List<CommsionModel.MonthCommissionsBean> monthCommissions = model.getMonthCommissions();
            // A null list adds no rows, while the totals above stay filled.
            if (monthCommissions != null) {
                for (int i = 0; i < monthCommissions.size(); i++) {
                    // Each row is inflated with no parent, so it is sized only when `addView`
                    // below attaches it to `mLL`.
                    View item = View.inflate(getApplicationContext(), R.layout.item_month_commsion, null);
                    TextView mTvDate = (TextView) item.findViewById(R.id.tv_date);
                    TextView mTvCommsion = (TextView) item.findViewById(R.id.tv_commsion);
                    TextView mTvYJ = (TextView) item.findViewById(R.id.tv_yj);
                    TextView mTvQy = (TextView) item.findViewById(R.id.tv_qy);
                    View mTvYjView = item.findViewById(R.id.rl_yj);
                    // Rows follow the same `independent` rule as the totals, so an independent
                    // user sees no performance cell in any row.
                    if (independent == 1) {
                        mTvYjView.setVisibility(View.GONE);
                    } else {
                        mTvYjView.setVisibility(View.VISIBLE);
                    }
                    CommsionModel.MonthCommissionsBean bean = monthCommissions.get(i);
                    mTvCommsion.setText(bean.getCommission() != null ? DateUtils.formatAmount(bean.getCommission()) : "0.00");
                    mTvQy.setText(bean.getSignAmount() != null ? DateUtils.formatAmount(bean.getSignAmount()) : "0.00");
                    mTvYJ.setText(bean.getPerformance() != null ? DateUtils.formatAmount(bean.getPerformance()) : "0.00");
                    String ym = bean.getYm();
                    // `ym` must hold at least four characters: the first four become the year and
                    // the rest the month, so "YYYYMM" is shown as "YYYY年MM月". A null or shorter
                    // value throws.
                    mTvDate.setText(ym.substring(0, 4) + "年" + ym.substring(4) + "月");
                    // Rows are appended without clearing `mLL`, so each call to this method adds a
                    // full new set of rows.
                    mLL.addView(item);
                }
            }
        }
    }
}
