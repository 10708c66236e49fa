/*
 * Lets the signed-in user change the login password. initPage shows a read-only phone number from
 * the session profile and listens for edit-finish on the three password boxes. onEditFinish
 * enables confirm only while all three hold text. The bound click passes the trimmed values to
 * changePassword, which validates, hashes and sends them, then returns RESULT_OK to the caller on
 * success.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.widget.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ActionResponse;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ChangePasswordRequest;
import unnamed.Md5Util;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.UserSession;

public class ChangeLoginPwdActivity extends BaseFragmentActivity implements ClearEditText.OnEditFinishListener {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_oldpwd)
    ClearEditText mEtOldpwd;
    @BindView(R.id.et_newpwd)
    ClearEditText mEtNewpwd;
    @BindView(R.id.et_confirmpwd)
    ClearEditText mEtConfirmpwd;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Raw mobile number from the session profile; the box shows only maskMobile's form, so the
     * request uses this value. It stays null when no profile is loaded.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changeloginpwd;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_myuserinfo_changeloginpwd));
        UserProfile userProfile = UserSession.getInstance().getUserProfile();
        if (userProfile != null) {
            phone = userProfile.getMobile();
            mEtPhone.setText(StringUtils.maskMobile(phone));
            mEtPhone.setEnabled(false);
        }
        mEtOldpwd.setOnEditFinishListener(this);
        mEtNewpwd.setOnEditFinishListener(this);
        mEtConfirmpwd.setOnEditFinishListener(this);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        String newPwd = mEtNewpwd.getText().toString().trim();
        String oldPwd = mEtOldpwd.getText().toString().trim();
        String confirmPwd = mEtConfirmpwd.getText().toString().trim();
        // Values are trimmed, so " abc123 " is checked and sent as "abc123". Blank input is not
        // re-checked here because onEditFinish keeps the button disabled until every box has text.
        changePassword(phone, newPwd, oldPwd, confirmPwd);
    }

    private void changePassword(String phone, String newPwd, String oldPwd, String confirmPwd) {
        // The new-password rule is checked before the match, so a weak new password gets the rule
        // toast even if confirm differs; the old password has no local check.
        if (!StringUtils.isValidPassword(newPwd)) {
            ToastUtils2.show(getApplicationContext(), getString(R.string.regist_pwd_tip));
        } else if (!newPwd.equals(confirmPwd)) {
            ToastUtils2.show(getApplicationContext(), getString(R.string.regist_repwd_tip));
        } else {
            // Both passwords go through Md5Util.md5, and only those results enter the request
            // body.
            newPwd = Md5Util.md5(newPwd);
            String password = Md5Util.md5(oldPwd);
            String body = new ChangePasswordRequest(phone, newPwd, password).buildRequestBody();
            // bindToLifecycle ties the call to this activity, and observeOn keeps onNext on the
            // main thread for setResult and navigation; errors go to BaseObserver.
            ApiManager.getInstance().getApiService().changePassword(body).compose(this.<ActionResponse>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ActionResponse>(this) {
                        @Override
                        public void onNext(ActionResponse response) {
                            setResult(RESULT_OK);
                            onBackPressed();
                        }
                    });
        }
    }

    @Override
    public void onEditFinish(Editable editable) {
        // Example: old "a", new "b" and a blank confirm keep the button disabled; typing into
        // confirm enables it.
        if (!mEtOldpwd.getText().toString().trim().isEmpty() && !mEtNewpwd.getText().toString().trim().isEmpty() && !mEtConfirmpwd.getText().toString().trim().isEmpty()) {
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }
}
