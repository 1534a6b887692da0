package app.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.syravel.chat.App;

import j.a.b.b.c.c;
import j.a.d.b;

public abstract class BaseApplication extends Application implements b {
    /**
     * The supplier builds the root component, passing this application to the context module.
     */
    public final c componentManager =
            new c(
                    // Provides an instance of the Application component that is installed in this Application
                    new j.a.b.b.c.d() {
                        @Override
                        public Object get() {
                            AppComponentImpl.Builder builder = AppComponentImpl.builder();
                            builder.appContextModule(new j.a.b.b.d.b(BaseApplication.this));
                            return builder.build();
                        }
                    });

    public final c getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // The component is fetched and App injected before super.onCreate, so the fields are set
        // before any later startup code reads them.
        AppInjector appInjector=(AppInjector)(d());
        j.a.d.d.a(this);
        // Only App may extend this class, since this cast throws for any other subclass.
        appInjector.inject((App) this);
        super.onCreate();
    }
}
