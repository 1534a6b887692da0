package app.core;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;

import j.a.d.a;

/**
 * Graph for views inside fragments. FragmentComponent is its parent through
 * ViewWithFragmentModule.
 */
@ViewScoped
@Subcomponent
public abstract class ViewWithFragmentComponent implements a {
}
