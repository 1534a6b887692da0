/*
 * Declares ServiceComponent as a subcomponent of whichever component installs it.
 */
package app.core;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ServiceComponent.class
)
@DisableInstallInCheck
public interface ServiceModule {
}
