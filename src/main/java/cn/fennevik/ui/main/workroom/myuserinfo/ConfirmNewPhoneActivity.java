/*
 * Second step of changing the account phone: the user types a new number, asks for a code, then
 * submits both. The get-code label sends a SendCheckCodeRequest and starts a CodeCountDownTimer on
 * itself, with sendingCode blocking further sends until the reply. Next is enabled by
 * afterTextChanged and posts an AuthCodeRequest to changeMobile. On success it returns RESULT_OK,
 * which ConfirmPhoneActivity uses to close as well.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ActionResponse;
import unnamed.ApiManager;
import unnamed.AppUtils;
import unnamed.AuthCodeRequest;
import unnamed.BaseObserver;
import unnamed.SendCheckCodeRequest;
import unnamed.CodeCountDownTimer;
import unnamed.ToastUtils2;

public class ConfirmNewPhoneActivity extends BaseFragmentActivity implements TextWatcher {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Replaced on each code request; onDestroy and the send-error path cancel the latest one.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * True only while a code request is in flight; getLoadingDialog sets it and either outcome
     * clears it.
     */
    private boolean sendingCode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_phone;
    }

    @Override
    public void onDestroy() {
        // Cancelled here so the countdown stops driving the label once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_myuserinfo_confirmnewphone));
        mBtnNext.setText(R.string.workroom_item_myuserinfo_btnnext);
        mEtPhone.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_getcode, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // Taps while sending are ignored. The empty check comes first, so "" shows the
                // empty tip and only non-empty text reaches AppUtils.isPhoneNumber.
                if (!sendingCode) {
                    String phone = mEtPhone.getText().toString().trim();
                    if (phone.isEmpty()) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.login_phone_empty_tip));
                    } else if (!AppUtils.isPhoneNumber(phone)) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.regist_phone_err_tip));
                    } else {
                        getLoadingDialog(phone);
                        // Created after the request is issued; its callbacks are posted to the
                        // main thread, so they run after this handler has stored the timer.
                        countDownTimer = new CodeCountDownTimer(60000L, 1000L, mTvGetcode);
                        countDownTimer.start();
                    }
                }
                break;
            case R.id.btn_next:
                initPush();
                break;
        }
    }

    private void initPush() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // Number and code are sent as typed after trimming, with no further check at this step.
        String body = new AuthCodeRequest(phone, code).buildRequestBody();
        ApiManager.getInstance().getApiService().changeMobile(body).compose(this.<ActionResponse>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ActionResponse>(this) {
            @Override
            public void onNext(ActionResponse response) {
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit in either box, so clearing either one disables next again.
        if (!mEtPhone.getText().toString().trim().isEmpty() && !mEtCode.getText().toString().trim().isEmpty()) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    public void getLoadingDialog(String mobile) {
        sendingCode = true;
        // The second argument is 3 here, while ConfirmPhoneActivity sends 2 for its code.
        String body = new SendCheckCodeRequest(mobile, 3).buildRequestBody();
        ApiManager.getInstance().getApiService().sendCheckCode(body).compose(this.<ActionResponse>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ActionResponse>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                sendingCode = false;
                // On failure the timer is cancelled and onFinish is called directly, so its
                // end-of-countdown work runs now instead of after the full countdown.
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }

            @Override
            public void onNext(ActionResponse result) {
                sendingCode = false;
                ToastUtils2.show(getApplicationContext(), getString(R.string.send_code_success));
            }
        });
    }
}
