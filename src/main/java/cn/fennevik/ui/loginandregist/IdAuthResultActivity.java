/*
 * Shows either the pending or the failed identity-check panel and keeps it in step with the
 * server. On entry and on each right-title tap, registerNetworkReceiver fetches the user profile,
 * saves it in UserSession and switches on its status: 0 shows pending, 99 shows failure and 1
 * opens the home page. Any other status leaves the screen as it was. Back goes to LoginActivity.
 */
package cn.fennevik.ui.loginandregist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.EmptyRequest2;
import unnamed.PageNavigator;
import unnamed.UserSession;

//身份验证结果
public class IdAuthResultActivity extends BaseFragmentActivity {
    @BindView(R.id.ll_result_loading)
    LinearLayout mLlResultLoading;
    @BindView(R.id.ll_result_fail)
    LinearLayout mLlResultFail;
    /**
     * Taken from EXTRA_RESULT_LOADING on entry (true when absent), then from the server status.
     */
    boolean isResultLoading = true;//判断当前验证是加载中还是失败

    public static final String EXTRA_RESULT_LOADING = "Result_loading";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idauth_result;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setRightTitle(getString(R.string.id_auth_result_title_right), 0, 0, 0, 0);
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                // The right title button refetches the status, acting as a retry from either
                // panel.
                registerNetworkReceiver();//失败重试
            }
        });
        // The state the opener passed is shown at once; the status is then fetched on entry.
        isResultLoading = getIntent().getBooleanExtra(EXTRA_RESULT_LOADING, true);
        initPush();
        registerNetworkReceiver();//进入身份验证结果页面先对身份验证结果判断
    }

    /**
     * Exactly one of the two panels is visible afterwards, with the title to match.
     */
    private void initPush() {
        if (isResultLoading) {//身份验证加载中
            setTitleText(getString(R.string.activity_idauthresult_title));
            mLlResultLoading.setVisibility(View.VISIBLE);
            mLlResultFail.setVisibility(View.GONE);
        } else {//验证失败
            setTitleText(getString(R.string.activity_idauthresult_fail_title));
            mLlResultLoading.setVisibility(View.GONE);
            mLlResultFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {//使点击系统返回按钮时 返回到登录界面
        // super is not called, so this method does not finish the screen; it only starts
        // LoginActivity.
        PageNavigator.startPage(this, LoginActivity.class);
    }

    private void registerNetworkReceiver() {
        String empty = new EmptyRequest2().buildRequestBody();
        BaseObserver observer = new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                UserProfile profile = (UserProfile) o;
                // The profile is saved before the switch, whatever status it carries.
                UserSession.getInstance().setUserProfile(profile);//得到用户信息并保存数据
                // Only the three listed codes change anything; an unlisted status leaves
                // isResultLoading and the panels unchanged.
                switch (profile.getStatus()) {
                    case 0://身份验证加载中
                        isResultLoading = true;
                        initPush();
                        break;
                    case 99://身份验证失败
                        isResultLoading = false;
                        initPush();
                        break;
                    case 1://身份验证成功
                        PageNavigator.startHome(IdAuthResultActivity.this);
                        break;
                }
            }
        };

        ApiManager.getInstance().getApiService().getMyInfo(empty)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
