/*
 * Dagger component that injects PasswordLoginFragment using ApplicationComponent and
 * ActivityModule bindings.
 */
package unnamed;

import cn.fennevik.ui.loginandregist.login.PasswordLoginFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface LoginComponent {
    void inject(PasswordLoginFragment fragment);
}
