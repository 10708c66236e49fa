/*
 * Runs the forgotten-password flow in two network steps before handing off to SetPwdActivity. On
 * entry, and on each tap of the captcha image, initPush fetches a captcha, keeps its uuid in
 * captchaUuid and shows its base64 image. Tapping get-code checks the phone and captcha text,
 * sends both with that uuid to request an SMS code and starts a 60-second countdown on the
 * get-code text. Next checks the SMS code and, on success, opens SetPwdActivity for a result;
 * RESULT_OK coming back closes this screen too.
 */
package cn.fennevik.ui.loginandregist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.CaptchaModel;
import cn.fennevik.widget.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.EmptyRequest;
import unnamed.SendCheckCodeRequest;
import unnamed.CodeCountDownTimer;
import unnamed.SmsCodeRequest;
import unnamed.StringHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.AppUtils;

//忘记密码activity
public class ForgetPwdActivity extends BaseFragmentActivity implements TextWatcher {
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.iv_captcha)
    ImageView mIvCaptcha;
    @BindView(R.id.et_captcha)
    EditText mEtCaptcha;

    /**
     * Created anew on each accepted get-code tap and null until the first one, hence the null
     * check in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * True from sending a code request until its response or error arrives; get-code taps are
     * ignored meanwhile.
     */
    private boolean isSendingCode = false;
    /**
     * Set by each captcha load and sent along with the typed captcha; still null if no captcha
     * response has arrived yet.
     */
    private String captchaUuid = null;
    /**
     * Key under which the phone number is passed to SetPwdActivity.
     */
    public static final String EXTRA_FORGETPWD = "extra_forgetpwd";

    @OnClick({R.id.tv_getcode, R.id.btn_next, R.id.iv_captcha})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                if (!isSendingCode) {
                    String phone = mEtPhone.getText().toString().trim();
                    String captcha = mEtCaptcha.getText().toString().trim();
                    // Checks run in order (empty phone, phone format, empty captcha) and only the
                    // first failure is reported.
                    if (phone.isEmpty()) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.login_phone_empty_tip));
                    } else if (!AppUtils.isPhoneNumber(phone)) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.regist_phone_err_tip));
                    } else if (StringUtils.isEmpty(captcha)) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.captcha_empty));
                    } else {
                        sendVerifyCode(phone, captcha);
                        //初始化发送验证码定时器
                        countDownTimer = new CodeCountDownTimer(60000, 1000, mTvGetcode);
                        countDownTimer.start();
                    }
                }
                break;
            case R.id.btn_next:
                registerNetworkReceiver();
                break;
            case R.id.iv_captcha:
               // Tapping the captcha image fetches a new one and replaces captchaUuid.
               initPush();
               break;
        }
    }

    /**
     * Sends the typed phone and SMS code to be checked; SetPwdActivity, carrying the phone, is
     * opened only on success.
     */
    private void registerNetworkReceiver() {
        final String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String requestBody = new SmsCodeRequest(phone, 0, code).buildRequestBody();
        ApiManager.getInstance().getApiService().checkAuthCode(requestBody)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object actionResponse) {
                        Intent intent = new Intent(getApplicationContext(), SetPwdActivity.class);
                        intent.putExtra(EXTRA_FORGETPWD, phone);
                        startActivityForResult(intent,0);//使ForgetPwdActivity的onActivityResult方法接收
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.activity_forgetpwd_title));
        mEtPhone.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        mEtCaptcha.addTextChangedListener(this);
        initPush();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK closes this screen; any other result leaves the user here.
        if (resultCode == Activity.RESULT_OK) {
            onBackPressed();//返回上一级
        }
    }

    public void initPush() {
        String requestBody = new EmptyRequest().buildRequestBody();
        ApiManager.getInstance().getApiService().getCaptchaByUuid(requestBody)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // The uuid is stored before the image is shown, so the next code request
                        // pairs with the picture on screen.
                        CaptchaModel value = (CaptchaModel) o;
                        captchaUuid = value.getUuid();//记录uuid值
                        getLoadingDialog(value.getCaptcha());
                    }
                });
    }

    /**
     * Decodes the base64 captcha into a bitmap for mIvCaptcha; a null string leaves the current
     * image in place.
     */
    public void getLoadingDialog(String base64) {//获得图片
        if (base64 != null) {
            Bitmap bitmap = StringHelper.base64ToBitmap(base64);//String base64 转bitmap
            mIvCaptcha.setImageBitmap(bitmap);
        }
    }

    public void sendVerifyCode(String phone, String captcha) {
        isSendingCode = true;
        String requestBody = new SendCheckCodeRequest(phone, 0, captchaUuid, captcha).buildRequestBody();
        ApiManager.getInstance().getApiService().sendCheckCode(requestBody)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object actionResponse) {
                        isSendingCode = false;
                        ToastUtils2.show(getApplicationContext(), getString(R.string.send_code_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isSendingCode = false;
                        // On failure the countdown is cancelled and its onFinish is called at
                        // once, instead of waiting out the 60 s. A fresh captcha is then fetched.
                        countDownTimer.cancel();//取消定时器
                        countDownTimer.onFinish();//结束发送验证码
                        initPush();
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
        // Shared by all three fields and re-reads all three, so Next is enabled only while every
        // one holds non-blank text, whatever order they are filled in.
        if (!mEtPhone.getText().toString().trim().isEmpty() && !mEtCode.getText().toString().trim().isEmpty()
                && !mEtCaptcha.getText().toString().trim().isEmpty()) {//手机号、验证码和图形验证码都填写后才可点击下一步
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops the countdown so it does not go on updating the text view after the screen is
            // gone.
            countDownTimer.cancel();
        }
    }

}
