package app.core;

import dagger.Component;

import app.di.module.DatabaseModule;
import app.di.module.NetworkModule;
import app.di.module.RepositoryModule;

import j.a.b.b.d.b;
import j.a.c.a;

import javax.inject.Singleton;

/**
 * Root singleton graph. Network, database and repository bindings live here and are shared by
 * every child graph.
 */
@Singleton
@Component(
    modules = {
        ActivityRetainedModule.class,
        ServiceModule.class,
        b.class,
        NetworkModule.class,
        DatabaseModule.class,
        RepositoryModule.class
    }
)
public abstract class AppComponent implements AppInjector, j.a.b.b.c.b.c, a, j.a.d.a {
}
