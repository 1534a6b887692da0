/*
 * Application base that owns the root component. Its manager builds DaggerAppComponent around this
 * application's context, and onCreate injects App before the platform onCreate runs.
 */
package app.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.syravel.chat.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    /**
     * The supplier is run by the manager when it needs the component. ApplicationContextModule
     * must receive this application, or context bindings have no source.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    // Provides an instance of the Application component that is installed in this Application
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
                            builder.applicationContextModule(new ApplicationContextModule(BaseApplication.this));
                            return builder.build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // This cast succeeds because AppComponent implements AppInjector.
        AppInjector appInjector=(AppInjector)(generatedComponent());
        UnsafeCasts.unsafeCast(this);
        // The cast to App throws ClassCastException unless the running application is an App.
        appInjector.inject((App) this);
        // Injection comes first so that fields are set before the platform onCreate runs.
        super.onCreate();
    }
}
