/*
 * Subcomponent for views tied to a fragment, which FragmentComponent builds under Hilt's view
 * scope.
 */
package app.core;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;

import dagger.hilt.internal.GeneratedComponent;

@ViewScoped
@Subcomponent
public abstract class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {

    /**
     * Its methods come from Hilt's ViewWithFragmentComponentBuilder.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    }
}
