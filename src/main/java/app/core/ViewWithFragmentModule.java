/*
 * Declares ViewWithFragmentComponent as a subcomponent that FragmentComponent can build.
 */
package app.core;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ViewWithFragmentComponent.class
)
@DisableInstallInCheck
public interface ViewWithFragmentModule {
}
