/*
 * Shows one cooperating advisor's details, fetched by advisor id, with actions to dial the phone
 * or open the reservation detail. The details are name, phone, total signed amount, source and
 * cooperation date. initPage reads the id from the launching Intent, and initPush requests the
 * detail. The response is unwrapped, stored in detailModel and bound into the views. The call
 * button does nothing until detailModel is set, while the amount row needs only the id.
 */
package cn.fennevik.ui.main.workroom.cooperate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.IFaDetailModel;
import cn.fennevik.widget.SettingsItem;

import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.DateUtils;
import unnamed.LegacyApiManager;
import unnamed.LongValueRequest;
import unnamed.RxHelper;
import unnamed.StringUtils;

public class MyIfaDetailActivity extends BaseFragmentActivity {

    /**
     * Key for the advisor id, sent as a long. MyCooperateAdvisorFragment puts it, and initPage
     * reads it with a default of -1 when absent.
     */
    public static String EXTRA_FAID = "extra_faid";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.si_money)
    SettingsItem siMoney;
    @BindView(R.id.si_from)
    SettingsItem siFrom;
    @BindView(R.id.si_time)
    SettingsItem siTime;
    private long faId;
    private IFaDetailModel detailModel;
    private ConfirmDialog callDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ifa_detail;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText("合作咨询顾问信息");
        // -1 means no id was passed; it is still sent in the request as is.
        faId = getIntent().getLongExtra(EXTRA_FAID, -1);
        initPush();

    }

    private void initPush() {
        LongValueRequest request = new LongValueRequest(faId);
        String param = request.buildRequestBody();

        LegacyApiManager
                .getInstance()
                .getApiService()
                .getIfaDetail(param)
                .compose(RxHelper.<IFaDetailModel>unwrapResponse())
                .compose(this.<IFaDetailModel>bindToLifecycle())
                .subscribe(new BaseObserver<IFaDetailModel>(this) {
                    @Override
                    public void onNext(IFaDetailModel data) {
                        detailModel = data;
                        bindDetail(data);

                    }
                });
    }

    private void bindDetail(IFaDetailModel data) {
        // An empty name falls back to a fixed placeholder label. An empty source and a zero
        // cooperation date show as blank text, so date 0 gives "" instead of a formatted epoch
        // date.
        tvName.setText(StringUtils.isEmpty(data.getName()) ? "未实名":data.getName());
        tvPhone.setText(data.getMobile());
        siMoney.setDescription(DateUtils.formatAmount(data.getTotalSignAmount()));
        siFrom.setDescription(StringUtils.isEmpty(data.getSourceStr()) ? "": data.getSourceStr());
        siTime.setDescription(data.getCooperationDate()==0?"": DateUtils.formatDate(data.getCooperationDate()));

    }


    @OnClick({R.id.iv_call, R.id.si_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                // the detail may not have loaded yet
                if (detailModel != null) {
                    showCallDialog(detailModel.getMobile());
                }
                break;
            case R.id.si_money:
                // The amount row opens the reservation detail keyed by the same advisor id under
                // the literal key extra_id, so it works even before the detail has loaded.
                Intent intent=new Intent(MyIfaDetailActivity.this,MyIfaReservationDetailActivity.class);
                intent.putExtra("extra_id",faId);
                startActivity(intent);
                break;
        }
    }

    private void showCallDialog(final String mobile) {
        callDialog=new ConfirmDialog(this);
        callDialog.setCancelable(true);
        callDialog.setTitle(mobile);
        callDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDialog.dismiss();
            }
        });
        callDialog.setPositiveButton(getResources().getString(R.string.consumer_call), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                callDialog.dismiss();
            }
        });
        // The dialog is shown only while this activity is not finishing.
        if (!isFinishing()&&!callDialog.isShowing()){
            callDialog.show();
        }
    }

}
