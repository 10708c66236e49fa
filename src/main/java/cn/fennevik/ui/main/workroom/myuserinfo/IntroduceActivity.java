/*
 * Edits the user's profile introduction. initPage pre-fills the box from UserSession's profile,
 * and the activity acts as its own TextWatcher, updating a character counter and enabling the
 * submit button only for non-blank text. A button click sends the trimmed text through
 * updateIntroduction. On a response the screen shows a toast and goes back, and errors fall to
 * BaseObserver because no onError is overridden.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import unnamed.BaseObserver;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.UpdateIntroductionRequest;
import unnamed.UserSession;

/**
 * Description:修改个人介绍
 */

public class IntroduceActivity extends BaseFragmentActivity implements TextWatcher {

    @BindView(R.id.edittext)
    EditText mEdittext;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_note)
    TextView mTvNote;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_myuserinfo_introduce));
        // The watcher is added before setText so that pre-filled text fires afterTextChanged and
        // sets the counter and button at once. An empty introduction skips setText, so the
        // layout's initial state stays.
        mEdittext.addTextChangedListener(this);
        String introduction = UserSession.getInstance().getUserProfile().getIntroduction();
        if (!StringUtils.isEmpty(introduction))
            mEdittext.setText(introduction);
    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        initPush();
    }

    /**
     * bindToLifecycle ties the request to the activity's lifecycle. observeOn moves the callback
     * to the main thread, where the toast and navigation must run.
     */
    private void initPush() {
        String introduction = mEdittext.getText().toString().trim();
        String push = new UpdateIntroductionRequest(introduction).buildRequestBody();
        ApiManager.getInstance().getApiService().updateIntroduction(push)
                .compose(this.<ActionResponse>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActionResponse>(this) {
                    @Override
                    public void onNext(ActionResponse s) {
                        handleSaveResult(s);
                    }

                    // The response content is never inspected, so any onNext counts as a
                    // successful save.
                    public void handleSaveResult(ActionResponse response) {
                        ToastUtils2.show(IntroduceActivity.this.getApplicationContext(), "修改成功");
                        IntroduceActivity.this.onBackPressed();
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
        // The counter uses the untrimmed length while the button check trims. For example, three
        // spaces show "3/200" but leave the button disabled. The 200 is only displayed and no
        // limit is set in this code.
        int length = s.length();
        mTvNote.setText(length + "/200");
        if (!mEdittext.getText().toString().trim().isEmpty()) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

}
