/*
 * Subcomponent made per service under Hilt's service scope, with no modules of its own.
 */
package app.core;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;

import dagger.hilt.internal.GeneratedComponent;

@ServiceScoped
@Subcomponent
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {

    /**
     * Its methods come from Hilt's ServiceComponentBuilder.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    }
}
