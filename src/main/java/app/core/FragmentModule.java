package app.core;

import dagger.hilt.migration.DisableInstallInCheck;

/**
 * ActivityComponent lists this module, so each fragment graph hangs off its activity graph.
 */
@dagger.Module(
    subcomponents = FragmentComponent.class
)
@DisableInstallInCheck
public interface FragmentModule {
}
