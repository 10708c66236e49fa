/*
 * Eager singleton that announces a login by posting a new LoginEvent to the default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录状态变化的通知：通过 EventBus 发出 LoginEvent，需要刷新用户相关数据的页面订阅它
 */
public class LoginStateManager {

    private static final LoginStateManager INSTANCE = new LoginStateManager();

    /**
     * 用户刚登录(注册成功即登录)
     */
    public static class LoginEvent {
    }

    private LoginStateManager() {
    }

    public static LoginStateManager getInstance() {
        return INSTANCE;
    }

    public void notifyLogin() {
        // Delivered only to subscribers registered at the time of posting; nothing is kept for
        // later subscribers.
        EventBus.getDefault().post(new LoginEvent());
    }
}
