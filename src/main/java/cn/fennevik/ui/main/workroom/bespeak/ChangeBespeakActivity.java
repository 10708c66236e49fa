/*
 * Shows one reservation's details read-only and lets the user change its amount, date and memo
 * before sending them. initPage reads the bean and fills the views from it, then builds the date
 * picker. Those steps set selectedDate and bespeakId, which the commit path reads later. Commit
 * checks only that the amount is not blank, sends updateReservation, and on success chains into
 * confirmBespeak, which closes the screen.
 */
package cn.fennevik.ui.main.workroom.bespeak;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.BespeakModel;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ActionResponse;
import unnamed.DateUtils;
import unnamed.ToastUtils2;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ReservationRequest;
import unnamed.LongValueRequest;
import unnamed.StringUtils;

/**
 * Edits one reservation passed in through KEY_PRODUCT_INFO, then submits the update followed by
 * acceptReservation. The caller gets RESULT_OK only when both calls succeed.
 */
public class ChangeBespeakActivity extends BaseFragmentActivity {


    /**
     * Intent key for the Serializable reservation bean.
     */
    public static final String KEY_PRODUCT_INFO = "product_info";
    /**
     * Request code the list fragment uses when it starts this screen.
     */
    public static final int REQUEST_CODE = 1;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.edit_tv_invest_amount)
    EditText mEditTvInvestAmount;
    @BindView(R.id.tv_select_purchase_time)
    TextView mTvSelectPurchaseTime;
    @BindView(R.id.edit_tv_beizhu)
    EditText mEditTvBeizhu;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;

    private TimePickerView timePicker;

    /**
     * The bean received from the caller. Its id, customer, status and product are sent back
     * unchanged on commit.
     */
    private BespeakModel.BespeakBeanList bespeakBean;
    private long bespeakId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changebespeak;
    }

    @Override
    protected void initPage(Bundle saveInstance) {
        setTitleText(getString(R.string.workroom_item_bespeak_changebespeak));
        // The bean must be read before initPush, which fills the views from it. The picker is
        // built after that.
        bespeakBean = (BespeakModel.BespeakBeanList) getIntent().getSerializableExtra(KEY_PRODUCT_INFO);
        initPush();
        registerNetworkReceiver();
    }

    private void initPush() {
        // Without a bean the views stay empty and bespeakId stays 0.
        if (bespeakBean == null)
            return;
        mTvProductName.setText(bespeakBean.getProductName());
        mTvNumber.setText(bespeakBean.getNo());
        mTvRealName.setText(bespeakBean.getCustomerName());
        // The mobile number is shown masked through StringUtils.maskMobile.
        mTvMobile.setText(StringUtils.maskMobile(bespeakBean.getMobile()));
        if (bespeakBean.getReservationDate() != null) {
            // A stored reservation date seeds selectedDate, so committing without opening the
            // picker resends that date. With no stored date, selectedDate stays empty.
            selectedDate = DateUtils.formatDate(bespeakBean.getReservationDate());
            mTvSelectPurchaseTime.setText(selectedDate);
        }
        mEditTvBeizhu.setText(bespeakBean.getMemo()); // 备注
        bespeakId = bespeakBean.getId();
        // 币种
        mTvUnit.setText(bespeakBean.getCurrentUnit());
        // 预约投资金额
        mEditTvInvestAmount.setText(bespeakBean.getReservationAmount() + "");
    }

    private void registerNetworkReceiver() {
        // timePicker is assigned when build returns. The finish and cancel handlers below read it
        // only on click, and by then the field is set.
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the date as a four-digit year, month and day joined by hyphens. This is
                // the value sent as the reservation date.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                selectedDate = simpleDateFormat.format(date);
                mTvSelectPurchaseTime.setText(selectedDate);
            }

        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the picker's current selection to onTimeSelect
                                // above.
                                timePicker.returnData(finish);
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker and leaves selectedDate unchanged.
                                timePicker.dismiss();
                            }
                        });

                    }
                }).build();
    }

    //选中的日期
    String selectedDate = "";

    @OnClick({R.id.tv_select_purchase_time, R.id.btn_commit})
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.tv_select_purchase_time:
                timePicker.show();
                break;
            case R.id.btn_commit:
                // Only a blank amount is rejected here: a toast is shown and no request is sent.
                if (StringUtils.isEmpty(mEditTvInvestAmount.getText().toString().trim())) {
                    ToastUtils2.show(getApplicationContext(), "预约金额不能为空");
                    break;
                }
                onRightClick();
                break;
            default:
        }
    }


    private void onRightClick() {
        // Amount and memo are trimmed. selectedDate is sent as it is, which is an empty string if
        // no date was ever set.
        ReservationRequest request = new ReservationRequest(bespeakBean.getId(),
                mEditTvInvestAmount.getText().toString().trim(), selectedDate,
                mEditTvBeizhu.getText().toString().trim(),
                bespeakBean.getCustomerId(), bespeakBean.getStatus(), bespeakBean.getProductId());
        ApiManager.getInstance()
                .getApiService()
                .updateReservation(request.buildRequestBody())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActionResponse>(this) {
                    @Override
                    public void onNext(ActionResponse response) {
                        // acceptReservation runs only after the update call succeeds. If it then
                        // fails, the update has already gone through but no result is set.
                        confirmBespeak(ChangeBespeakActivity.this.bespeakId);
                    }
                });
    }

    /**
     * Called with the bespeakId field filled in initPush.
     */
    private void confirmBespeak(long bespeakId) {
        LongValueRequest request = new LongValueRequest(bespeakId);
        ApiManager.getInstance()
                .getApiService()
                .acceptReservation(request.buildRequestBody())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActionResponse>(this) {
                    @Override
                    public void onNext(ActionResponse response) {
                        // The result is set before onBackPressed so that it reaches the calling
                        // fragment, which then reloads its list.
                        ChangeBespeakActivity.this.setResult(RESULT_OK);
                        ChangeBespeakActivity.this.onBackPressed();
                    }
                });
    }
}
