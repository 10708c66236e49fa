/*
 * Dagger member injector for BaseFragment: it holds a provider of the presenter type, and on each
 * injectMembers call it asks that provider for a value and writes it into the fragment's protected
 * presenter field.
 */
package cn.fennevik.base;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseFragment_MembersInjector<P> implements MembersInjector<BaseFragment<P>> {
  private final Provider<P> presenterProvider;

  public BaseFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P> MembersInjector<BaseFragment<P>> create(Provider<P> presenterProvider) {
    return new BaseFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<P> instance) {
    // The provider is asked again on every call, so whether two fragments share one presenter
    // depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P> void injectPresenter(BaseFragment<P> instance, P presenter) {
    // This direct write to a protected field compiles only because this class is in BaseFragment's
    // package.
    instance.presenter = presenter;
  }
}
