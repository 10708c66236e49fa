/*
 * Drives an SMS-code login screen. The user loads a captcha image, types the phone number and
 * captcha to request a code, then submits the phone number and the received code. loadCaptcha
 * stores the captcha uuid in a field, and sendCode later sends it with the typed captcha text.
 * sendCode also sets a busy flag and relies on a countdown timer that the click handler creates.
 * Each request is bound to the fragment lifecycle and delivers its result on the main thread.
 */
package cn.fennevik.ui.loginandregist.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.net.api2.content.CaptchaModel;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.loginandregist.LoginActivity;
import cn.fennevik.widget.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ActionResponse;
import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.StringHelper;
import unnamed.DeviceInfo;
import unnamed.CodeCountDownTimer;
import unnamed.ToastUtils2;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.RegisterRequest;
import unnamed.EmptyRequest;
import unnamed.SendCheckCodeRequest;

public class SMSCodeLoginFragment extends BaseFragment implements ClearEditText.OnEditFinishListener {

    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetcode;
    @BindView(R.id.et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.iv_captcha)
    ImageView mIvCaptcha;

    @BindView(R.id.et_captcha)
    ClearEditText mEtCaptcha;

    /**
     * Uuid of the most recently loaded captcha image, or null until the first load succeeds. Each
     * later load replaces it, so a code request carries the uuid of the latest image.
     */
    private String captchaUuid = null;

    private CodeCountDownTimer countDownTimer;

    /**
     * True while a send-code request is in flight. It blocks repeat taps on the get-code label
     * until the request succeeds or fails.
     */
    private boolean sendingCode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sms_code_login;
    }

    /**
     * Listeners on all three inputs let onEditFinish recheck the login button after any of them
     * changes. A captcha is fetched at once because requesting a code needs both its uuid and its
     * text.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtPhone.setOnEditFinishListener(this);
        mEtPwd.setOnEditFinishListener(this);
        mEtCaptcha.setOnEditFinishListener(this);
        mEtPwd.setClearIconHide(true);
        mEtCaptcha.setClearIconHide(true);
        loadCaptcha();
    }

    @OnClick({R.id.iv_captcha, R.id.btn_login, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_captcha: {
                loadCaptcha();
                break;
            }

            case R.id.btn_login:
                // Only emptiness is checked here, and the text is not trimmed, unlike the get-code
                // branch. The phone format is checked only before a code is sent.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils2.show(getActivity(),getString(R.string.login_phone_empty_tip));
                } else if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
                    ToastUtils2.show(getActivity(),getString(R.string.login_sms_empty_tip));
                } else {
                    login(mEtPhone.getText().toString(), mEtPwd.getText().toString());
                }
                break;
            case R.id.tv_get_code:
                // A tap while a request is in flight is ignored. The checks run in order: phone
                // empty, phone format, captcha empty. The first failure shows its toast and
                // returns without sending a request or starting the timer.
                if (!sendingCode) {
                    String phone = mEtPhone.getText().toString().trim();
                    String codeCaptcha = mEtCaptcha.getText().toString().trim();
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils2.show(getActivity(),getString(R.string.login_phone_empty_tip));
                        return;
                    }
                    if (!AppUtils.isPhoneNumber(phone)) {
                        ToastUtils2.show(getActivity(),getString(R.string.regist_phone_err_tip));
                        return;
                    }
                    if (StringUtils.isEmpty(codeCaptcha)) {
                        ToastUtils2.show(getActivity(),getString(R.string.captcha_empty));
                        return;
                    }

                    sendCode(phone,codeCaptcha);
                    // The timer is assigned after sendCode returns, which is still before any
                    // response callback. Callbacks are delivered through the main-thread scheduler
                    // and cannot run until this click handler finishes, so onError finds the timer
                    // set.
                    countDownTimer = new CodeCountDownTimer(60000L, 1000L, mTvGetcode);
                    countDownTimer.start();
                }
                break;
        }
    }

    /**
     * Logs in with the phone number and the SMS code, which goes in the request's password slot
     * alongside the session key, device id and sign key. The host is cast to LoginActivity up
     * front, so this fragment must live inside a LoginActivity or the cast fails.
     */
    public void login(String phone, String password) {
        final LoginActivity loginActivity = (LoginActivity) getActivity();
        String appSign = UserSession.getInstance().getSignKey();
        String appKey = UserSession.getInstance().getSessionKey();
        String deviceId = DeviceInfo.getDeviceId2(getActivity());
        RegisterRequest registerRequest = new RegisterRequest(phone, password, appKey, deviceId, appSign);
        String content = registerRequest.buildRequestBody();
        ApiManager.getInstance().getApiService().authCodeLogin(content)
                .compose(this.<UserProfile>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onNext(Object object) {
                        handleLoginResult((UserProfile) object);
                    }

                    private void handleLoginResult(UserProfile result) {
                        // The profile is saved before the activity handles it.
                        loginActivity.saveUserProfile(result);
                        loginActivity.handleUserProfile(result);
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendCode(String phone,String codeCaptcha) {

        // Set before the request is built, so a second tap during the request is ignored.
        sendingCode = true;

        // 6 is the code type sent for SMS login
        SendCheckCodeRequest sendCheckCodeRequest = new SendCheckCodeRequest(phone,
                6,captchaUuid,codeCaptcha);

        String content = sendCheckCodeRequest.buildRequestBody();

        ApiManager.getInstance().getApiService().sendCheckCode(content)
                .compose(this.<ActionResponse>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The flag is reset on failure so the user can retry. onFinish is called
                        // directly after cancel so the timer's finishing behaviour runs now rather
                        // than after the full countdown.
                        sendingCode = false;

                        countDownTimer.cancel();
                        countDownTimer.onFinish();

                        // A new captcha is fetched after a failure, replacing both the uuid and
                        // the image, so the next attempt uses a fresh pair.
                        loadCaptcha();
                    }

                    @Override
                    public void onNext(Object object) {
                        onSendCodeSuccess((ActionResponse) object);
                    }

                    private void onSendCodeSuccess(ActionResponse response) {
                        // Only the flag is reset on success; the countdown keeps running.
                        sendingCode = false;
                        ToastUtils2.show(getBaseActivity(),getString(R.string.send_code_success));
                    }
                });
    }

    /**
     * 加载验证码图片
     */
    public void loadCaptcha() {

        String content = new EmptyRequest().buildRequestBody();
        ApiManager.getInstance().getApiService().getCaptchaByUuid(content)
                .compose(this.<CaptchaModel>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onNext(Object object) {
                        onCaptchaLoaded((CaptchaModel) object);
                    }

                    private void onCaptchaLoaded(CaptchaModel response) {
                        // The uuid and image are updated together so the stored uuid matches the
                        // image the user sees.
                        captchaUuid = response.getUuid();
                        showCaptcha(response.getCaptcha());
                    }
                });
    }

    /**
     * 显示验证码
     */
    public void showCaptcha(String captchaString) {
        // A null payload leaves the previous image in place.
        if (captchaString != null) {
            Bitmap bitmap = StringHelper.base64ToBitmap(captchaString);
            mIvCaptcha.setImageBitmap(bitmap);
        }
    }


    /**
     * Enables login only when phone, code and captcha are all non-blank after trimming. For
     * example, if phone and code are filled but the captcha holds only spaces, the captcha trims
     * to empty and the button stays disabled.
     */
    @Override
    public void onEditFinish(Editable editable) {
        if (mEtPhone.getText().toString().trim().isEmpty()) {
            mBtnLogin.setEnabled(false);
            return;
        }
        if (mEtPwd.getText().toString().trim().isEmpty()) {
            mBtnLogin.setEnabled(false);
            return;
        }
        if (mEtCaptcha.getText().toString().trim().isEmpty()) {
            mBtnLogin.setEnabled(false);
            return;
        }
        mBtnLogin.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever requested. Cancelling it stops the timer from
        // updating the label after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
