/*
 * Sends a new password, MD5-hashed, together with a value passed in by the launching intent, to
 * findPassword. On success it reports RESULT_OK to the caller and closes. The confirm button is
 * enabled only while both password fields hold non-blank text, and this is rechecked whenever
 * either ClearEditText reports an edit finish.
 */
package cn.fennevik.ui.loginandregist;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.widget.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ActionResponse;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.FindPasswordRequest;
import unnamed.Md5Util;
import unnamed.StringUtils;
import unnamed.ToastUtils2;

/**
 *
 * 设置密码
 */

public class SetPwdActivity extends BaseFragmentActivity implements ClearEditText.OnEditFinishListener {
    @BindView(R.id.et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.et_repwd)
    ClearEditText mEtRepwd;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Read from the extra_forgetpwd intent extra in initPage; null when the extra is absent.
     */
    private String forgetPwdValue;


    @OnClick(R.id.btn_confirm)
    public void onClick() {
        String pwd = mEtPwd.getText().toString().trim();
        String repwd = mEtRepwd.getText().toString().trim();
        // Checks run in order, password format and then match, and the first failing check shows
        // its toast and stops.
        if (!StringUtils.isValidPassword(pwd)) {
            ToastUtils2.show(getApplicationContext(), getString(R.string.regist_pwd_tip));
        } else if (!pwd.equals(repwd)) {
            ToastUtils2.show(getApplicationContext(), getString(R.string.regist_repwd_tip));
        } else if (forgetPwdValue != null) {
            String mdpwd = Md5Util.md5(pwd);
            String params = new FindPasswordRequest(forgetPwdValue, mdpwd).buildRequestBody();
            ApiManager.getInstance().getApiService().findPassword(params)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ActionResponse>(this) {
                        @Override
                        public void onNext(ActionResponse actionResponse) {
                            handleResponse(actionResponse);
                        }

                        public void handleResponse(ActionResponse responses) {
                            ToastUtils2.show(getApplicationContext(), getString(R.string.setpwd_success_tip));
                            // The result is set before onBackPressed, so the caller receives
                            // RESULT_OK when this screen finishes.
                            setResult(RESULT_OK);
                            onBackPressed();
                        }
                    });

        }
    }

    @Override
    public void onEditFinish(Editable s) {
        // Because of trim, a field holding only spaces counts as empty and keeps the button
        // disabled.
        if (mEtPwd.getText().toString().trim().isEmpty() || mEtRepwd.getText().toString().trim().isEmpty()) {
            mBtnConfirm.setEnabled(false);
        } else {
            mBtnConfirm.setEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpwd;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        mEtPwd.setOnEditFinishListener(this);
        mEtRepwd.setOnEditFinishListener(this);
        forgetPwdValue = getIntent().getStringExtra("extra_forgetpwd");
        setTitleText(getString(R.string.activity_setpwd_title));
    }
}
