package unnamed;

import dagger.Component;

/**
 * Application-wide object graph; components of single screens depend on it.
 */
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    AdvisorApi advisorApi();
}
