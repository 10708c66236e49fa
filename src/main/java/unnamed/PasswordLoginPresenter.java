/*
 * Runs the network calls for the password login screen and pushes the results to the attached
 * view. Each request builds a string body from a request object, calls AdvisorApi and unwraps the
 * response with RxHelper. It ties the subscription to the view's lifecycle, so the attached view
 * must be a BaseFragment. attachView must come before any request; detachView clears both the view
 * and the context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.net.api2.content.AdvistorAppConfigModel;
import cn.fennevik.net.api2.content.InsureTabModel;
import cn.fennevik.net.api2.content.UserProfile;
import cn.retrofit.exception.CommonException;

import javax.inject.Inject;

public class PasswordLoginPresenter implements LoginContract.Presenter {

    private LoginContract.View2 view;
    private AdvisorApi apiService;

    private Context context;

    @Inject
    public PasswordLoginPresenter(Activity activity, AdvisorApi apiService) {
        this.context = activity;
        this.apiService = apiService;
    }


    @Override
    public void login(String cellphone, String password, String captcha) {
        // The password is sent as its MD5 hash, together with the current session's sign and
        // session keys and the device id.
        String encoded = Md5Util.md5(password);
        String signKey = UserSession.getInstance().getSignKey();
        String sessionKey = UserSession.getInstance().getSessionKey();

        String pass = encoded;
        RegisterRequest2 request = new RegisterRequest2(cellphone, pass, captcha, sessionKey, DeviceInfo.getDeviceId2(context), signKey);
        String params = request.buildRequestBody();
        apiService.login(params)
                .compose(RxHelper.unwrapResponse())
                .compose(((BaseFragment) view).bindToLifecycle())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onNext(Object payload) {
                        handleProfile((UserProfile) payload);
                    }

                    public void handleProfile(UserProfile profile) {
                        view.onLoginSuccess(profile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the error is a CommonException whose response carries a
                        // UserProfile, that profile's captcha is shown before the default error
                        // handling in BaseObserver runs.
                        if (e instanceof CommonException) {
                            CommonException ce = (CommonException) e;
                            UserProfile data = (UserProfile) ce.getResponseModel2().getData();
                            if (data != null) {
                                view.showCaptcha(data.getCaptcha());
                            }
                        }
                        super.onError(e);
                    }
                });

    }

    @Override
    public void loadInsureTab(long cityId) {
        // The request body is always built from the fixed id -1, whatever the argument.
        String params = new CategoryIdRequest(-1L).buildRequestBody();
        apiService.getInsTab(params)
                .compose(RxHelper.unwrapResponse())
                .compose(((BaseFragment) view).bindToLifecycle())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onNext(Object payload) {
                        handleInsureTab((InsureTabModel) payload);
                    }

                    public void handleInsureTab(InsureTabModel m) {
                        // The tab's visibility follows the isInsProductTab flag of the response.
                        view.setInsureTabVisible(m.isInsProductTab());
                    }
                });
    }

    @Override
    public void requestCaptcha(String cellphone) {
        String params = new StringValueRequest2(cellphone).buildRequestBody();
        // The body is built before this check; an empty number only shows a toast and sends no
        // request.
        if (cellphone.isEmpty()) {
            ToastUtils2.show(context, context.getString(R.string.login_phone_empty_tip));
        } else {
            apiService.getCaptcha(params)
                    .compose(RxHelper.unwrapResponse())
                    .compose(((BaseFragment) view).bindToLifecycle())
                    .subscribe(new BaseObserver(context, false) {
                        @Override
                        public void onNext(Object payload) {
                            handleCaptcha((String) payload);
                        }

                        public void handleCaptcha(String captcha) {
                            view.showCaptcha(captcha);
                        }
                    });

        }
    }

    @Override
    public void validateInput(String cellphone, String captcha) {
        boolean valid = true;

        // Login stays disabled until both fields are non-empty; for example, a filled number with
        // an empty captcha disables it.
        if (cellphone.isEmpty() || captcha.isEmpty()) {
            valid = false;
        }
        if (valid) {
            view.setLoginEnabled(true);
        } else {
            view.setLoginEnabled(false);
        }
    }

    @Override
    public void loadRegisterConfig() {
        String params = new EmptyRequest().buildRequestBody();
        apiService.getAdvisorAppConfig(params)
                .compose(RxHelper.unwrapResponse())
                .compose(((BaseFragment) view).bindToLifecycle())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void onNext(Object payload) {
                        handleConfig((AdvistorAppConfigModel) payload);
                    }

                    public void handleConfig(AdvistorAppConfigModel m) {
                        // The register entrance is shown only when the flag equals 1, and it uses
                        // the button text from the response.
                        view.showRegisterEntrance(m.getExRegEntrance() == 1,m.getExRegEntranceName());
                    }
                });
    }

    @Override
    public void attachView(LoginContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Both references are cleared so the presenter no longer holds the fragment or the
        // activity; attachView must run again before further requests.
        this.view = null;
        this.context = null;
    }
}
