/*
 * Subcomponent made per view under Hilt's view scope, with no modules of its own.
 */
package app.core;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;

import dagger.hilt.internal.GeneratedComponent;

@ViewScoped
@Subcomponent
public abstract class ViewComponent implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {

    /**
     * Its methods come from Hilt's ViewComponentBuilder.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
    }
}
