/*
 * Runs sign-up in three network steps: fetch an image captcha, send an SMS code guarded by that
 * captcha, then verify the code and register. captchaUuid ties the steps together: initPush stores
 * it with each new captcha, and sendSmsCode sends it back with the typed answer. isSendingCode and
 * countDownTimer track an SMS request in flight and the resend countdown, and the send error path
 * resets both. The register button is enabled only while all five fields are filled and the
 * agreement box is checked, and this is rechecked on every edit.
 */
package cn.fennevik.ui.loginandregist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.CaptchaModel;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.widget.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ActionResponse;
import unnamed.ApiManager;
import unnamed.AppUtils;
import unnamed.BaseObserver;
import unnamed.CodeCountDownTimer;
import unnamed.DeviceInfo;
import unnamed.EmptyRequest;
import unnamed.LegacyApiManager;
import unnamed.LoginStateManager;
import unnamed.Md5Util;
import unnamed.RegisterRequest2;
import unnamed.ResetPasswordRequest;
import unnamed.RxHelper;
import unnamed.SendCheckCodeRequest;
import unnamed.StringHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.UserSession;

/**
 *
 * 注册
 */

public class RegistActivity extends BaseFragmentActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.et_re_pwd)
    ClearEditText mEtRePwd;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.et_captcha)
    EditText mEtCaptcha;
    @BindView(R.id.iv_captcha)
    ImageView mIvCaptcha;
    /**
     * Created anew on each accepted get-code tap. It is cancelled on a failed send and in
     * onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * True from the moment a code request is sent until it succeeds or fails; while true, taps on
     * tv_getcode are ignored.
     */
    private boolean isSendingCode = false;
    /**
     * Null until the first captcha reply arrives, so a code requested before then carries a null
     * uuid.
     */
    private String captchaUuid = null;

    @OnClick({R.id.tv_getcode, R.id.iv_captcha, R.id.tv_protocol, R.id.btn_regist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                // Checks run in order and stop at the first failure, each with its own toast:
                // empty phone, then phone format, then empty captcha.
                if (!isSendingCode) {
                    String phone = mEtPhone.getText().toString().trim();
                    String captcha = mEtCaptcha.getText().toString().trim();
                    if (phone.isEmpty()) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.login_phone_empty_tip));
                    } else if (!AppUtils.isPhoneNumber(phone)) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.regist_phone_err_tip));
                    } else if (StringUtils.isEmpty(captcha)) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.captcha_empty));
                    } else {
                        sendSmsCode(phone, captcha);
                        // 60000 ms at 1000 ms ticks gives a 60-second countdown shown on
                        // mTvGetcode. It starts right after the request is sent, without waiting
                        // for the reply.
                        countDownTimer = new CodeCountDownTimer(60000, 1000, mTvGetcode);
                        countDownTimer.start();
                    }
                }
                break;
            case R.id.iv_captcha:
                // Tapping the captcha image fetches a new image and a new uuid.
                initPush();
                break;
            case R.id.tv_protocol:
                registerNetworkReceiver();
                break;
            case R.id.btn_regist:
                onRightClick();
                break;
            default:
                break;
        }
    }

    private void registerNetworkReceiver() {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    /**
     * Validates the passwords, then verifies the SMS code with the server, and registers only if
     * that succeeds. Phone and code are not checked here; the button is enabled only while they
     * are non-blank.
     */
    private void onRightClick() {
        final String phone = mEtPhone.getText().toString().trim();
        // Both passwords are trimmed, so leading and trailing spaces never reach the hash.
        String pwd = mEtPwd.getText().toString().trim();
        String repwd = mEtRePwd.getText().toString().trim();
        final String code = mEtCode.getText().toString().trim();
        if (!StringUtils.isValidPassword(pwd)) {
            ToastUtils2.show(getApplicationContext(), getString(R.string.regist_pwd_tip));
        } else if (!pwd.equals(repwd)) {
            ToastUtils2.show(getApplicationContext(), getString(R.string.regist_repwd_tip));
        } else {
            // Only the MD5 hash of the password is sent, both in the verify request and in the
            // register request.
            final String enPwd = Md5Util.md5(pwd);
            // The code check is built with ResetPasswordRequest from the phone, the hashed
            // password and the SMS code.
            String params = new ResetPasswordRequest(phone, enPwd, code).buildRequestBody();
            ApiManager.getInstance().getApiService().checkAuthCode(params)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ActionResponse>(this) {
                        @Override
                        public void onNext(ActionResponse actionResponse) {
                            onVerifySuccess(actionResponse);
                        }

                        public void onVerifySuccess(ActionResponse data) {
                            registerUser(phone, enPwd);
                        }
                    });
        }
    }

    /**
     * Combines the session's sign key and session key and a device id with the phone and hashed
     * password; the third field is sent as an empty string. The legacy service's reply is
     * unwrapped to a UserProfile. On success the token and profile are stored, LoginStateManager
     * announces the login, and IdAuthActivity opens.
     */
    private void registerUser(String phone, String pwd) {
        String signkey = UserSession.getInstance().getSignKey();
        String sToken = UserSession.getInstance().getSessionKey();
        String deviceId = DeviceInfo.getDeviceId2(getApplicationContext());
        String params = new RegisterRequest2(phone, pwd, "", sToken, deviceId, signkey).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().register(params).compose(RxHelper.unwrapResponse()).compose(bindToLifecycle())
                .subscribe(new BaseObserver<UserProfile>(this) {
                    public void onRegisterSuccess(UserProfile userProfile) {
                        UserSession.getInstance().setToken(userProfile.getToken());
                        UserSession.getInstance().setUserProfile(userProfile);
                        LoginStateManager.getInstance().notifyLogin();
                        startPage(IdAuthActivity.class);
                    }

                    @Override
                    public void onNext(UserProfile profile) {
                        onRegisterSuccess(profile);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateRegisterButton();
    }

    /**
     * A field holding only spaces counts as empty because of trim. For example, all five fields
     * filled with the checkbox unchecked still leaves the button disabled.
     */
    private void updateRegisterButton() {
        if (mEtPhone.getText().toString().trim().isEmpty() || mEtPwd.getText().toString().trim().isEmpty()
                || mEtCode.getText().toString().trim().isEmpty() || mEtRePwd.getText().toString().trim().isEmpty()
                || mEtCaptcha.getText().toString().trim().isEmpty() || !mCheckbox.isChecked()) {
            mBtnRegist.setEnabled(false);
        } else {
            mBtnRegist.setEnabled(true);
        }
    }

    public void sendSmsCode(String phone, String captcha) {
        isSendingCode = true;
        String params = new SendCheckCodeRequest(phone, 1, captchaUuid, captcha).buildRequestBody();
        ApiManager.getInstance().getApiService().sendCheckCode(params)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new BaseObserver<ActionResponse>(this) {
                    public void onSendCodeSuccess(ActionResponse data) {
                        // Clearing the flag on success lets a new code request start even while
                        // the countdown is still running.
                        isSendingCode = false;
                        ToastUtils2.show(getApplicationContext(), getString(R.string.send_code_success));
                    }

                    @Override
                    public void onNext(ActionResponse actionResponse) {
                        onSendCodeSuccess(actionResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent observer handles the error first. Then the flag clears, the
                        // countdown is cancelled and its finish step runs at once, and a fresh
                        // captcha is fetched.
                        super.onError(e);
                        isSendingCode = false;
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        initPush();
                    }
                }));
    }

    /**
     * Requests a new captcha with an empty body. onNext stores the uuid before drawing the image,
     * so the next code request pairs the typed answer with this uuid.
     */
    public void initPush() {
        String params = new EmptyRequest().buildRequestBody();
        ApiManager.getInstance().getApiService().getCaptchaByUuid(params)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CaptchaModel>(this) {
                    @Override
                    public void onNext(CaptchaModel captchaResponse) {
                        showCaptcha(captchaResponse);
                    }

                    public void showCaptcha(CaptchaModel data) {
                        captchaUuid = data.getUuid();
                        getLoadingDialog(data.getCaptcha());
                    }
                });
    }

    public void getLoadingDialog(String captcha) {
        // A null captcha string leaves the current image in place; otherwise the string is decoded
        // from base64 into a bitmap.
        if (captcha != null) {
            Bitmap bitmap = StringHelper.base64ToBitmap(captcha);
            mIvCaptcha.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateRegisterButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    /**
     * The five text fields and the checkbox all report to this activity, so any change
     * re-evaluates the register button. The first captcha is fetched here.
     */
    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.regist_title));
        mEtPhone.addTextChangedListener(this);
        mEtPwd.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        mEtRePwd.addTextChangedListener(this);
        mEtCaptcha.addTextChangedListener(this);
        mCheckbox.setOnCheckedChangeListener(this);
        initPush();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops it from ticking on mTvGetcode after the screen is destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
