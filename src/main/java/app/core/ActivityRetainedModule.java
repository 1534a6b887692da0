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
}
