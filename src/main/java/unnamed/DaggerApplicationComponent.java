/*
 * Implements ApplicationComponent on top of one ApplicationModule. advisorApi calls the module
 * each time it is asked, with no caching, and rejects a null result. The Builder accepts an
 * optional module and creates a default one when none is given.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private final ApplicationModule applicationModule;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ApplicationComponent create() {
    return new Builder().build();
  }

  @Override
  public AdvisorApi advisorApi() {
    // A null from provideAdvisorApi throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(applicationModule.provideAdvisorApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected at once instead of later inside build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // With no module supplied, a new ApplicationModule is created, which is what create() relies
      // on.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
