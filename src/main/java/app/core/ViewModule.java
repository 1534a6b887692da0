/*
 * Declares ViewComponent as a subcomponent that ActivityComponent can build.
 */
package app.core;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ViewComponent.class
)
@DisableInstallInCheck
public interface ViewModule {
}
