package app.core;

import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Registers ActivityRetainedComponent. AppComponent lists this module, which makes it the parent.
 */
@dagger.Module(
    subcomponents = ActivityRetainedComponent.class
)
@DisableInstallInCheck
public interface ActivityRetainedModule {
    /**
     * Hands the ActivityRetainedComponent's builder out as Hilt's ActivityRetainedComponentBuilder, which the component managers ask for.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bindActivityRetainedComponentBuilder(ActivityRetainedComponent.Builder builder);
}
