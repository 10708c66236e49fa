/*
 * Builds a PasswordLoginPresenter from an activity provider and an AdvisorApi provider.
 */
package unnamed;

import android.app.Activity;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PasswordLoginPresenter_Factory implements Factory<PasswordLoginPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<AdvisorApi> apiServiceProvider;

  public PasswordLoginPresenter_Factory(
      Provider<Activity> activityProvider,
      Provider<AdvisorApi> apiServiceProvider) {
    this.activityProvider = activityProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PasswordLoginPresenter get() {
    // Each call asks both providers and creates a new presenter, so sharing one instance is up to
    // the scope of whoever holds this factory.
    return new PasswordLoginPresenter(activityProvider.get(), apiServiceProvider.get());
  }

  public static PasswordLoginPresenter_Factory create(
      Provider<Activity> activityProvider,
      Provider<AdvisorApi> apiServiceProvider) {
    // A static shortcut that does the same as the constructor.
    return new PasswordLoginPresenter_Factory(activityProvider, apiServiceProvider);
  }
}
