/*
 * Decides which page the app opens at launch, in a fixed order of checks: a stored flag in
 * SpUtils, then gesture lock, then the locally cached user profile, and last a server lookup of
 * the user's status. Each branch ends by starting exactly one destination page. The server branch
 * stores the fresh profile in UserSession before routing on its status.
 */
package cn.fennevik.ui.main;

import android.content.Intent;
import android.os.Bundle;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.gesturelock.UnlockGesturePwdActivity;
import cn.fennevik.ui.loginandregist.IdAuthActivity;
import cn.fennevik.ui.loginandregist.IdAuthResultActivity;
import cn.fennevik.ui.loginandregist.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.EmptyRequest2;
import unnamed.GestureLockHelper;
import unnamed.PageNavigator;
import unnamed.SpUtils;
import unnamed.UserSession;

public class WelcomeActivity extends BaseFragmentActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        hideNavBar();
        // An absent key reads as false. Only a stored true goes on to the gesture and login
        // checks; otherwise the introduction page opens.
        Boolean showIntro = (Boolean) SpUtils.get("show_introduction_page", false);
        if (showIntro) {
            checkGestureLock();
        } else {
            PageNavigator.startPage(this, IntroductionActivity.class);
        }
    }

    private void checkGestureLock() {

        // With gesture lock on, the unlock page opens and this page closes at once, skipping the
        // login and status checks here.
        if (GestureLockHelper.isGestureEnabled()) {
            PageNavigator.startPage(this, UnlockGesturePwdActivity.class);
            onBackPressed();
        } else {
            checkLoginState();
        }
    }

    /**
     * 检查用户登录态
     */
    private void checkLoginState() {
        UserProfile userProfile = UserSession.getInstance().getUserProfile();
        // No cached profile means no local session, so the user is sent to log in.
        if (userProfile != null) {
            // Any value other than 1 routes straight to identity authentication, without a server
            // call.
            if (userProfile.getIdentifiedAuth() != 1) {
                PageNavigator.startPage(this, IdAuthActivity.class);
            } else {
                fetchUserStatus();
            }
        } else {
            PageNavigator.startPage(this, LoginActivity.class);
        }
    }

    private void fetchUserStatus() {
        String body = new EmptyRequest2().buildRequestBody();

        BaseObserver obServer = new BaseObserver<UserProfile>(this, false) {
            @Override
            public void onNext(UserProfile userProfile) {
                handleProfile(userProfile);
            }

            public void handleProfile(UserProfile p) {
                // The session gets the fresh profile before navigating, so the next page reads the
                // updated data.
                UserSession.getInstance().setUserProfile(p);

                Intent intent = new Intent(getApplicationContext(), IdAuthResultActivity.class);
                // Statuses 0 and 99 both open the result page and differ only in the
                // Result_loading extra (true or false), then close this page; 1 goes home; any
                // other value goes to login.
                switch (p.getStatus()) {
                    case 0:  // 审核中
                        intent.putExtra("Result_loading", true);
                        startActivity(intent);
                        onBackPressed();
                        break;
                    case 1: // 审核通过
                        PageNavigator.startHome(WelcomeActivity.this);
                        break;
                    case 99:  // 审核失败
                        intent.putExtra("Result_loading", false);
                        startActivity(intent);
                        onBackPressed();
                        break;
                    default: // 其他状态
                        PageNavigator.startPage(WelcomeActivity.this, LoginActivity.class);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any request failure falls back to the login page rather than leaving the user on
                // the welcome screen.
                PageNavigator.startPage(WelcomeActivity.this, LoginActivity.class);
            }
        };
        // bindToLifecycle ties the request to this activity's lifecycle, and results arrive on the
        // main thread so handleProfile can start activities directly.
        ApiManager.getInstance().getApiService().getMyInfo(body)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obServer);
    }


}
