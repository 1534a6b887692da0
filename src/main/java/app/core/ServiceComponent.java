package app.core;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;

import j.a.d.a;

/**
 * One instance per service. It is created from AppComponent through ServiceModule.
 */
@ServiceScoped
@Subcomponent
public abstract class ServiceComponent implements a {
}
