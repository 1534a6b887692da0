/*
 * Reports no plugin classes, returning a shared immutable empty list.
 */
package app.plugin.classes;

import java.util.Collections;
import java.util.List;

public final class EmptyClassProvider implements ClassProvider {
    public static List<Class<?>> getPluginClasses() {
        return Collections.emptyList();
    }
}
