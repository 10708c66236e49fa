/*
 * Collects a name and an ID number, checks the ID format and submits both for identity
 * verification. onEditFinish enables confirm only while both fields hold text. A successful submit
 * opens the result screen in its loading state and finishes this one, and Back goes to
 * LoginActivity rather than to the previous screen.
 */
package cn.fennevik.ui.loginandregist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.widget.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.NameDocumentRequest;
import unnamed.PageNavigator;
import unnamed.StringUtils;
import unnamed.ToastUtils2;

//输入姓名和身份证号进行身份验证
public class IdAuthActivity extends BaseFragmentActivity implements ClearEditText.OnEditFinishListener {
    @BindView(R.id.et_name)
    ClearEditText mEtName;
    @BindView(R.id.et_idnumber)
    ClearEditText mEtIdnumber;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // Both values are trimmed before they are checked and sent.
        String name = mEtName.getText().toString().trim();
        String idnumber = mEtIdnumber.getText().toString().trim();
        // Only the ID number's format is checked. The name is only required to be non-empty, which
        // onEditFinish enforces by disabling the button.
        if (!StringUtils.isIdCard(idnumber)) {
            ToastUtils2.show(getApplicationContext(), getString(R.string.id_auth_fail));
        } else {
            submitIdAuth(name, idnumber);
        }

    }

    private void submitIdAuth(String name, String idnumber) {
        String requestBody = new NameDocumentRequest(name, idnumber).buildRequestBody();
        ApiManager.getInstance().getApiService().submitIdAuth(requestBody)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object actionResponse) {
                        ToastUtils2.show(getApplicationContext(), getString(R.string.id_auth_success));
                        Intent intent = new Intent(getApplicationContext(), IdAuthResultActivity.class);
                        // The result page is told to start in its loading state; finish keeps this
                        // screen from being returned to.
                        intent.putExtra(IdAuthResultActivity.EXTRA_RESULT_LOADING, true);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    public void onEditFinish(Editable editable) {
        // Registered on both fields, so each call re-reads both, and finishing one field alone
        // cannot enable the button.
        if (!mEtIdnumber.getText().toString().trim().isEmpty() && !mEtName.getText().toString().trim().isEmpty()) {//姓名和身份证号都填写后才可点击确认
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idauth;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.id_auth_title));
        mEtIdnumber.setOnEditFinishListener(this);
        mEtName.setOnEditFinishListener(this);
    }

    @Override
    public void onBackPressed() {//使点击系统返回按钮时 返回到登录界面
        // super.onBackPressed is not called, so this method does not finish the screen; it only
        // starts LoginActivity.
        PageNavigator.startPage(this, LoginActivity.class);
    }

}
