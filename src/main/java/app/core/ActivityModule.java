package app.core;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ActivityComponent.class
)
@DisableInstallInCheck
public interface ActivityModule {
    /**
     * Hands the ActivityComponent's builder out as Hilt's ActivityComponentBuilder, which the component managers ask for.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bindActivityComponentBuilder(ActivityComponent.Builder builder);
}
