package app.plugin.classes;

/**
 * Marker for the suppliers of plugin classes; each supplier offers its list through a static
 * getPluginClasses().
 */
public interface ClassProvider {
}
