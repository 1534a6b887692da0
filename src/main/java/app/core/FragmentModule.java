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
    /**
     * Hands the FragmentComponent's builder out as Hilt's FragmentComponentBuilder, which the component managers ask for.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bindFragmentComponentBuilder(FragmentComponent.Builder builder);
}
