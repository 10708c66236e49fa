/*
 * Wires the password login screen. The builder collects an ActivityModule and an
 * ApplicationComponent, and the constructor chains providers from them: first the Activity, then
 * the API from the application component, then the presenter factory over both. inject hands a
 * PasswordLoginFragment to the members injector built over the presenter provider. The providers
 * are set up once, in the constructor, so every injection through one component shares them.
 */
package unnamed;

import android.app.Activity;

import cn.fennevik.ui.loginandregist.login.PasswordLoginFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<AdvisorApi> advisorApiProvider;

  private Provider<PasswordLoginPresenter> passwordLoginPresenterProvider;

  private MembersInjector<PasswordLoginFragment> passwordLoginFragmentMembersInjector;

  private DaggerLoginComponent(final ActivityModule activityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck caches the first Activity returned, so every injection through this component
    // gets the same one. A null from the module throws NullPointerException.
    this.provideActivityProvider = DoubleCheck.provider(new Provider<Activity>() {
      @Override
      public Activity get() {
        return Preconditions.checkNotNull(activityModuleParam.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // This provider is not cached: each get asks the application component again, and a null
    // result throws.
    this.advisorApiProvider = new Provider<AdvisorApi>() {
      @Override
      public AdvisorApi get() {
        return Preconditions.checkNotNull(applicationComponentParam.advisorApi(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.passwordLoginPresenterProvider = PasswordLoginPresenter_Factory.create(provideActivityProvider, advisorApiProvider);
    this.passwordLoginFragmentMembersInjector = PasswordLoginFragment_MembersInjector.create(passwordLoginPresenterProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PasswordLoginFragment fragment) {
    passwordLoginFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both setters must have been called first. checkBuilderRequirement throws
     * IllegalStateException naming the missing class, and the setters themselves reject null.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLoginComponent(activityModule, applicationComponent);
    }
  }
}
