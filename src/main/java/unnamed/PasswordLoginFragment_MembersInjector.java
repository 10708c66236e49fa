/*
 * Injects the password login fragment: it takes a presenter from the provider and hands it to the
 * base fragment's injector.
 */
package unnamed;

import cn.fennevik.base.BaseFragment_MembersInjector;
import cn.fennevik.ui.loginandregist.login.PasswordLoginFragment;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PasswordLoginFragment_MembersInjector implements MembersInjector<PasswordLoginFragment> {
  private final Provider<PasswordLoginPresenter> presenterProvider;

  public PasswordLoginFragment_MembersInjector(
      Provider<PasswordLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PasswordLoginFragment instance) {
    // The provider is asked on every injection, so whether fragments share one presenter depends
    // on how the provider is scoped.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PasswordLoginFragment> create(
      Provider<PasswordLoginPresenter> presenterProvider) {
    return new PasswordLoginFragment_MembersInjector(presenterProvider);
  }
}
