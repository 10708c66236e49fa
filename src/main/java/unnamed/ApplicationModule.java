/*
 * Provides AdvisorApi to ApplicationComponent by returning the service held by LegacyApiManager's
 * shared instance.
 */
package unnamed;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    @Provides
    AdvisorApi provideAdvisorApi() {
        return LegacyApiManager.getInstance().getApiService();
    }
}
