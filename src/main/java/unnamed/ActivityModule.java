package unnamed;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the host Activity to the components of one screen.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity provideActivity() {
        return activity;
    }
}
