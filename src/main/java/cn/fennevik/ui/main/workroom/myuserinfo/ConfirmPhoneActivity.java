/*
 * First step of changing the account phone: it proves control of the current number before
 * ConfirmNewPhoneActivity opens. initPage shows the profile number read-only and keeps the raw
 * value in phone. The get-code label sends a SendCheckCodeRequest and starts a countdown, guarded
 * by sendingCode. Next sends the typed code in an SmsCodeRequest to checkAuthCode; on success it
 * opens the new-phone screen with request code 1. When that screen returns RESULT_OK,
 * onActivityResult closes this one too.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.content.Intent;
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
import cn.fennevik.net.api2.content.UserProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ActionResponse;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.SendCheckCodeRequest;
import unnamed.SmsCodeRequest;
import unnamed.CodeCountDownTimer;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.UserSession;

public class ConfirmPhoneActivity extends BaseFragmentActivity implements TextWatcher {
    public static final String EXTRA_FORGET_PWD = "extra_forgetpwd";
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    int countdownSeconds = 60;
    private CodeCountDownTimer countDownTimer;
    private boolean sendingCode = false;
    /**
     * The number used by both requests: the profile mobile, or, when no profile filled the box,
     * whatever was typed at the last get-code click.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_phone;
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_myuserinfo_confrimphone));
        UserProfile userProfile = UserSession.getInstance().getUserProfile();
        if (userProfile != null) {
            phone = userProfile.getMobile();
            mEtPhone.setText(StringUtils.maskMobile(phone));
            // The disabled state marks the number as coming from the profile; onClick checks
            // isEnabled to decide whether typed text may replace phone.
            mEtPhone.setEnabled(false);
        }
        // With a filled, disabled phone box, only edits to the code box toggle next; the phone
        // watcher matters when the box stays editable.
        mEtPhone.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_getcode, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                if (!sendingCode) {
                    // Only emptiness is checked here, with no isPhoneNumber test. With a profile
                    // the box holds the masked text, so phone keeps the raw value instead.
                    String _phone = mEtPhone.getText().toString().trim();
                    if (_phone.isEmpty()) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.login_phone_empty_tip));
                    } else {
                        if (mEtPhone.isEnabled()) {
                            phone = _phone;
                        }
                        getLoadingDialog(phone);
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
        String code = mEtCode.getText().toString().trim();
        // The type argument 2 matches the one used when the code was sent in getLoadingDialog.
        String data = new SmsCodeRequest(phone, 2, code).buildRequestBody();
        ApiManager.getInstance().getApiService().checkAuthCode(data).compose(this.<ActionResponse>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ActionResponse>(this) {
            @Override
            public void onNext(ActionResponse response) {
                Intent intent = new Intent(getApplicationContext(), ConfirmNewPhoneActivity.class);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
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
        if (!mEtPhone.getText().toString().trim().isEmpty() && !mEtCode.getText().toString().trim().isEmpty()) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as backing out of the new-phone screen, leaves this screen open
        // for another try.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onBackPressed();
        }
    }

    public void getLoadingDialog(String phone) {
        sendingCode = true;
        String data = new SendCheckCodeRequest(phone, 2).buildRequestBody();
        ApiManager.getInstance().getApiService().sendCheckCode(data).compose(this.<ActionResponse>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActionResponse>(this) {
                    @Override
                    public void onNext(ActionResponse response) {
                        sendingCode = false;
                        ToastUtils2.show(getApplicationContext(), getString(R.string.send_code_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sendingCode = false;
                        // On failure the countdown is cut short and onFinish runs at once;
                        // sendingCode is already false, so the label accepts a new tap.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                });
    }
}
