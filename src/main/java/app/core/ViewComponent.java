package app.core;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;

import j.a.d.a;

/**
 * Graph for views hosted directly in an activity. ActivityComponent reaches it through ViewModule.
 */
@ViewScoped
@Subcomponent
public abstract class ViewComponent implements a {
}
