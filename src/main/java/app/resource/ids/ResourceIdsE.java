/*
 * Two int id constants whose values differ by one.
 */
package app.resource.ids;

public final class ResourceIdsE {
  public static final int idPrimary = 2132017983;

  public static final int idSecondary = 2132017984;
}
