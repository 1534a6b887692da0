/*
 * Declares the root singleton component. It joins the network, database and repository modules
 * with Hilt's application-context module, and it can build the retained and service subcomponents.
 */
package app.core;

import dagger.Component;

import app.di.module.DatabaseModule;
import app.di.module.NetworkModule;
import app.di.module.RepositoryModule;

import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {
        ActivityRetainedModule.class,
        ServiceModule.class,
        ApplicationContextModule.class,
        NetworkModule.class,
        DatabaseModule.class,
        RepositoryModule.class
    }
)
public abstract class AppComponent implements AppInjector, HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint, ApplicationComponent, GeneratedComponent {
}
