package app.core;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ActivityComponent.class
)
@DisableInstallInCheck
public interface ActivityModule {
}
