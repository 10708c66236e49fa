/*
 * Holds the view interface and the presenter interface for the password login screen. After
 * attachView through BasePresenter, the presenter drives the view through View2.
 */
package unnamed;

import cn.fennevik.net.api2.content.UserProfile;

public class LoginContract {
    public interface View2 extends BaseView {

        void finishActivity();

        void showLoading();

        void dismissLoading();

        /**
         * Called both with a captcha fetched on request and with one returned in a failed login
         * response.
         */
        void showCaptcha(String captcha);

        void setInsureTabVisible(boolean visible);

        void onLoginSuccess(UserProfile profile);

        void showRegisterEntrance(boolean show,String buttonText);

        void setLoginEnabled(boolean enabled);
    }

    public interface Presenter extends BasePresenter<View2> {
        void login(String cellphone, String password, String captcha);

        void requestCaptcha(String cellphone);

        void loadInsureTab(long categoryId);

        void validateInput(String cellphone, String captcha);

        void loadRegisterConfig();
    }
}
